/*
 * Factory Android uses to rebuild LockPatternViewSavedState from a Parcel and to allocate arrays
 * of it.
 */
package carol.viyu.lockpattern;

import android.os.Parcel;
import android.os.Parcelable;

class LockPatternViewSavedStateCreator implements Parcelable.Creator {
    @Override
    public LockPatternViewSavedState createFromParcel(Parcel parcel) {
        return new LockPatternViewSavedState(parcel);
    }

    @Override
    public LockPatternViewSavedState[] newArray(int i) {
        return new LockPatternViewSavedState[i];
    }
}
