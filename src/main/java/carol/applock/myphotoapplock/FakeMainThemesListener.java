package carol.applock.myphotoapplock;

import android.content.Intent;
import android.view.View;

class FakeMainThemesListener implements View.OnClickListener {
    final AppLockWhatsAppFakeMainActivity activity;

    FakeMainThemesListener(AppLockWhatsAppFakeMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(activity.getApplicationContext(), AppLockLockThemesActivity.class);
        // The flags are passed as a raw integer and ORed into any flags already on the intent.
        i.addFlags(67141632);
        activity.startActivity(i);
    }
}
