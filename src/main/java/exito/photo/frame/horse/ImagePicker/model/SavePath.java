/*
 * Immutable pair of a path and an absolute flag, written to a parcel as a string and then a byte,
 * and read back in that order.
 */
package exito.photo.frame.horse.ImagePicker.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Where captured images are saved: an absolute directory, or one relative to the public Pictures
 * directory.
 */
public class SavePath implements Parcelable {
    /**
     * Shared constant: the relative folder "Camera", with isAbsolute false.
     */
    public static final SavePath DEFAULT = new SavePath("Camera", false);

    public static final Creator<SavePath> CREATOR = new Creator<SavePath>() {
        @Override
        public SavePath createFromParcel(Parcel in) {
            // The flag travels as one byte, 1 for true and 0 for false; any non-zero byte reads
            // back as true.
            return new SavePath(in.readString(), in.readByte() != 0);
        }

        @Override
        public SavePath[] newArray(int size) {
            return new SavePath[size];
        }
    };

    private final String path;
    private final boolean isAbsolute;

    public SavePath(String path, boolean isAbsolute) {
        this.path = path;
        this.isAbsolute = isAbsolute;
    }

    public String getPath() {
        return path;
    }

    public boolean isAbsolute() {
        return isAbsolute;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
        dest.writeByte((byte) (isAbsolute ? 1 : 0));
    }
}
