package carnival.MitUtils;

import android.os.Parcel;
import android.os.Parcelable;

import exito.photo.frame.horse.crop.CropImageOptions;

/**
 * Delegates to CropImageOptions(Parcel), which must read fields in the order that writeToParcel
 * writes them.
 */
public final class CropImageOptionsCreator implements Parcelable.Creator<CropImageOptions> {
    @Override
    public CropImageOptions createFromParcel(Parcel in) {
        return new CropImageOptions(in);
    }

    @Override
    public CropImageOptions[] newArray(int size) {
        return new CropImageOptions[size];
    }
}
