/*
 * Rebuilds a progress wheel's saved state from a parcel through its two-argument constructor,
 * passing null as the second argument, and creates arrays of that state type for the Parcelable
 * framework.
 */
package carnival.MitUtils;

import android.os.Parcel;
import android.os.Parcelable;

import exito.photo.frame.horse.ImagePicker.widget.ProgressWheel;

public final class WheelSavedStateCreator implements Parcelable.Creator<ProgressWheel.WheelSavedState> {
    @Override
    public ProgressWheel.WheelSavedState createFromParcel(Parcel in) {
        return new ProgressWheel.WheelSavedState(in, null);
    }

    @Override
    public ProgressWheel.WheelSavedState[] newArray(int size) {
        return new ProgressWheel.WheelSavedState[size];
    }
}
