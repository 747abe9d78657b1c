/*
 * Rebuilds LockPatternSavedState from a Parcel and allocates typed arrays of it for Android's
 * unparceling.
 */
package carol.viyu.lockpattern;

import android.os.Parcel;
import android.os.Parcelable;

class LockPatternSavedStateCreator implements Parcelable.Creator {
    @Override
    public LockPatternSavedState createFromParcel( Parcel parcel )
    {
        return new LockPatternSavedState( parcel );
    }

    @Override
    public LockPatternSavedState[] newArray( int i )
    {
        return new LockPatternSavedState[ i ];
    }
}
