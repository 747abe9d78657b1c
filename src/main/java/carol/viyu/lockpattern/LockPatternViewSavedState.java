/*
 * Holds a pattern view's pattern string, int display mode and enabled, stealth and input-enabled
 * flags on top of the parent view state, so they survive save and restore. It uses the same parcel
 * layout as LockPatternSavedState: writeToParcel writes the values, and the Parcel constructor,
 * which CREATOR invokes, reads them back in that order.
 */
package carol.viyu.lockpattern;

import android.os.Parcel;
import android.os.Parcelable;

class LockPatternViewSavedState extends android.view.View.BaseSavedState {
    private final boolean enabled;
    private final boolean inputEnabled;
    private final String pattern;
    private final int displayMode;
    private final boolean stealthMode;
    /**
     * Looked up by name when Android unparcels this class; it returns LockPatternViewSavedState
     * instances.
     */
    public static final android.os.Parcelable.Creator CREATOR = new LockPatternViewSavedStateCreator();

    public String getPattern() {
        return pattern;
    }

    public int getDisplayMode() {
        return displayMode;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isStealthMode() {
        return stealthMode;
    }

    public boolean isInputEnabled() {
        return inputEnabled;
    }

    LockPatternViewSavedState(Parcel parcel) {
        super(parcel);
        pattern = parcel.readString();
        displayMode = parcel.readInt();
        // Each readValue must match the writeValue at the same position in writeToParcel;
        // reordering either side mixes up the three flags.
        enabled = (Boolean) parcel.readValue(null);
        stealthMode = (Boolean) parcel.readValue(null);
        inputEnabled = (Boolean) parcel.readValue(null);
    }

    LockPatternViewSavedState(Parcelable parcelable, String pattern, int displayMode, boolean isEnabled, boolean isStealthMode, boolean isInputEnabled) {
        super(parcelable);
        this.pattern = pattern;
        this.displayMode = displayMode;
        enabled = isEnabled;
        stealthMode = isStealthMode;
        inputEnabled = isInputEnabled;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        parcel.writeString(pattern);
        parcel.writeInt(displayMode);
        parcel.writeValue(Boolean.valueOf(enabled));
        parcel.writeValue(Boolean.valueOf(stealthMode));
        parcel.writeValue(Boolean.valueOf(inputEnabled));
    }
}
