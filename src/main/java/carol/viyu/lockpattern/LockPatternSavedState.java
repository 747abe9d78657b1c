/*
 * Carries a pattern view's state across Android's view save and restore: the pattern string, an
 * int display mode and the enabled, stealth and input-enabled flags, stacked on the superclass
 * state. The six-argument constructor packs the values when saving, writeToParcel flattens them,
 * and CREATOR rebuilds an instance through the Parcel constructor.
 */
package carol.viyu.lockpattern;

import android.os.Parcel;
import android.os.Parcelable;

class LockPatternSavedState extends android.view.View.BaseSavedState {

    /**
     * Android finds this public static field by name when unparceling, so it must keep this name
     * and stay static.
     */
    public static final Parcelable.Creator CREATOR = new LockPatternSavedStateCreator();
    private final boolean enabled;
    private final boolean inputEnabled;
    private final String pattern;
    private final int displayMode;
    private final boolean stealthMode;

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

    LockPatternSavedState(Parcel parcel) {
        super(parcel);
        pattern = parcel.readString();
        displayMode = parcel.readInt();
        // Reads follow writeToParcel's order exactly; the flags arrive as Boolean objects and are
        // unboxed in enabled, stealthMode, inputEnabled order.
        enabled = (Boolean) parcel.readValue(null);
        stealthMode = (Boolean) parcel.readValue(null);
        inputEnabled = (Boolean) parcel.readValue(null);
    }

    LockPatternSavedState(Parcelable parcelable, String pattern, int displayMode, boolean isEnabled, boolean isStealthMode, boolean isInputEnabled) {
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
