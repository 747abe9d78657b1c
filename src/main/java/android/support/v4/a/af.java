package android.support.v4.a;

import android.support.v4.view.ViewCompat;

class af implements Runnable {
    final ae a;

    af(ae outer) {
        a = outer;
    }

    @Override
    public void run() {
        // Layer type 2 is a hardware layer, applied to the view in the outer object's field b.
        ViewCompat.setLayerType(((ae) a).b, 2, null);
    }
}
