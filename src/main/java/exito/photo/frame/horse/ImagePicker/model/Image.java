/*
 * Parcelable value of an id, a name and a path; the creator reads the three fields in the order
 * writeToParcel writes them: long id, then name, then path.
 */
package exito.photo.frame.horse.ImagePicker.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One picked or captured image: its media store id (0 for a capture), file name and file path.
 */
public class Image implements Parcelable {
    public static final Creator<Image> CREATOR = new Creator<Image>() {
        @Override
        public Image createFromParcel(Parcel in) {
            // Java evaluates arguments left to right, so the first readString gives the name and
            // the second the path, matching the write order.
            return new Image(in.readLong(), in.readString(), in.readString());
        }

        @Override
        public Image[] newArray(int size) {
            return new Image[size];
        }
    };

    private final long id;
    private final String name;
    private final String path;

    public Image(long id, String name, String path) {
        this.id = id;
        this.name = name;
        this.path = path;
    }

    public long getId() {
        return id;
    }

    public String getPath() {
        return path;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(name);
        dest.writeString(path);
    }
}
