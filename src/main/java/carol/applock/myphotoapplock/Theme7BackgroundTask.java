/*
 * AsyncTask whose background step only prepares a Looper on its worker thread and returns null,
 * and whose post-execute step just calls the superclass.
 */
package carol.applock.myphotoapplock;

import android.os.AsyncTask;
import android.os.Looper;

class Theme7BackgroundTask extends AsyncTask<Void, Void, Void> {
  final AppLockTheme7 theme;
  
  Theme7BackgroundTask(AppLockTheme7 theme) {
    this.theme = theme;
  }
  
  @Override
  protected Void doInBackground(Void... params) {
    // The null check is needed because Looper.prepare throws if the thread already has a Looper.
    if (Looper.myLooper() == null)
      Looper.prepare(); 
    return null;
  }
  
  @Override
  protected void onPostExecute(Void result) {
    super.onPostExecute(result);
  }
}
