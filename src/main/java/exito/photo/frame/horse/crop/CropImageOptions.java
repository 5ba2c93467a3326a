/*
 * Holds the crop settings a caller puts in the intent and CropImageActivity reads. The view and
 * the overlay keep the same instance, so writes to its public fields show on both. The Parcel
 * constructor must read the fields in exactly the order and widths writeToParcel writes them: the
 * guidelines ordinal as an int, two booleans as bytes, then three ints.
 */
package exito.photo.frame.horse.crop;

import android.os.Parcel;
import android.os.Parcelable;

import carnival.MitUtils.CropImageOptionsCreator;

/** Options of the crop screen, passed to it as an intent extra. */
public class CropImageOptions implements Parcelable {
    public static final Parcelable.Creator<CropImageOptions> CREATOR = new CropImageOptionsCreator();

    public CropImageView.Guidelines guidelines = CropImageView.Guidelines.ON_TOUCH;
    public boolean autoZoomEnabled = true;
    public boolean fixAspectRatio;
    public int aspectRatioX = 1;
    public int aspectRatioY = 1;
    public int cropMode;

    public CropImageOptions() {
    }

    public CropImageOptions(Parcel in) {
        // The stored ordinal indexes values(), so reordering the Guidelines constants changes what
        // an existing parcel decodes to.
        guidelines = CropImageView.Guidelines.values()[in.readInt()];
        autoZoomEnabled = in.readByte() != 0;
        fixAspectRatio = in.readByte() != 0;
        aspectRatioX = in.readInt();
        aspectRatioY = in.readInt();
        cropMode = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(guidelines.ordinal());
        dest.writeByte((byte) (autoZoomEnabled ? 1 : 0));
        dest.writeByte((byte) (fixAspectRatio ? 1 : 0));
        dest.writeInt(aspectRatioX);
        dest.writeInt(aspectRatioY);
        dest.writeInt(cropMode);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
