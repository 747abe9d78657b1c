package android.support.v4.a;

import android.support.v4.view.ViewCompat;

class ag implements Runnable {
    final ae a;

    ag(ae outer) {
        a = outer;
    }

    @Override
    public void run() {
        // Layer type 0 removes any layer from the view in the outer object's field b.
        ViewCompat.setLayerType(((ae) a).b, 0, null);
    }
}
