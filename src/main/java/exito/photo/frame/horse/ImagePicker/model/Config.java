/*
 * Parcelable set of picker settings carried between screens. Fields are written and read by
 * position: seven booleans as one array, then request code and limit, then ten strings as one
 * array, then the save path, then the selected images. Because of this, writeToParcel and the
 * parcel constructor must list the fields in the same order. The rest of the class is plain
 * getters and setters.
 */
package exito.photo.frame.horse.ImagePicker.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * The picker's settings ("ImagePickerConfig"). Unread by the picker: limitMessage and path (the
 * callers put colours there), cropEnabled and freeCrop (the callers crop themselves).
 */
public class Config implements Parcelable {
    public static final Creator<Config> CREATOR = new Creator<Config>() {
        @Override
        public Config createFromParcel(Parcel in) {
            return new Config(in);
        }

        @Override
        public Config[] newArray(int size) {
            return new Config[size];
        }
    };

    /**
     * This field order matches the flags array in both writeToParcel and the parcel constructor;
     * adding a flag means growing the array of seven in both places.
     */
    private boolean cameraOnly, folderMode, pickOnce, cropEnabled, multipleMode, showCamera, freeCrop;
    private int requestCode, limit;
    private String doneLabel, folderLabel, limitReachedMessage, path, imageGridTitle, cameraFolder, imageTitle;
    private String limitMessage, doneText, cameraTitle;
    private SavePath savePath;
    private ArrayList<Image> selectedImages;

    public Config() {
    }

    protected Config(Parcel in) {
        // The array must have exactly the written length of seven, or readBooleanArray fails.
        boolean[] flags = new boolean[7];
        in.readBooleanArray(flags);
        cameraOnly = flags[0];
        folderMode = flags[1];
        pickOnce = flags[2];
        cropEnabled = flags[3];
        multipleMode = flags[4];
        showCamera = flags[5];
        freeCrop = flags[6];
        requestCode = in.readInt();
        limit = in.readInt();
        // createStringArray gives back the ten written entries, so texts[0] to texts[9] map back
        // by position; an entry written as null stays null.
        String[] texts = in.createStringArray();
        doneLabel = texts[0];
        folderLabel = texts[1];
        limitReachedMessage = texts[2];
        path = texts[3];
        imageGridTitle = texts[4];
        cameraFolder = texts[5];
        imageTitle = texts[6];
        limitMessage = texts[7];
        doneText = texts[8];
        cameraTitle = texts[9];
        // The SavePath class loader is passed so the nested parcelable can be rebuilt; a savePath
        // written as null reads back as null.
        savePath = in.readParcelable(SavePath.class.getClassLoader());
        // createTypedArrayList returns null when a null list was written, so selectedImages may be
        // null after unparcelling.
        selectedImages = in.createTypedArrayList(Image.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeBooleanArray(new boolean[]{cameraOnly, folderMode, pickOnce, cropEnabled, multipleMode,
                showCamera, freeCrop});
        dest.writeInt(requestCode);
        dest.writeInt(limit);
        // The ten strings are written in the order the constructor reads texts[0] to texts[9];
        // inserting one in the middle shifts every later field on read.
        dest.writeStringArray(new String[]{doneLabel, folderLabel, limitReachedMessage, path, imageGridTitle,
                cameraFolder, imageTitle, limitMessage, doneText, cameraTitle});
        // flags is passed on so the nested parcelable sees the same write flags.
        dest.writeParcelable(savePath, flags);
        dest.writeTypedList(selectedImages);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public boolean isCameraOnly() {
        return cameraOnly;
    }

    public void setCameraOnly(boolean cameraOnly) {
        this.cameraOnly = cameraOnly;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public void setRequestCode(int requestCode) {
        this.requestCode = requestCode;
    }

    public SavePath getSavePath() {
        return savePath;
    }

    public void setSavePath(SavePath savePath) {
        this.savePath = savePath;
    }

    /**
     * In multiple mode, SelectionManager allows a pick only while fewer than limit images are
     * selected, so a limit of 0 blocks every pick.
     */
    public int getLimit() {
        return limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public String getDoneLabel() {
        return doneLabel;
    }

    public void setDoneLabel(String doneLabel) {
        this.doneLabel = doneLabel;
    }

    /** The album list's title. */
    public String getFolderLabel() {
        return folderLabel;
    }

    public void setFolderLabel(String folderLabel) {
        this.folderLabel = folderLabel;
    }

    /** True: the picker first shows the folders (albums), then a folder's images. */
    public boolean isFolderMode() {
        return folderMode;
    }

    public void setFolderMode(boolean folderMode) {
        this.folderMode = folderMode;
    }

    /** The toast shown when the selection limit is reached. */
    public String getLimitReachedMessage() {
        return limitReachedMessage;
    }

    public void setLimitReachedMessage(String limitReachedMessage) {
        this.limitReachedMessage = limitReachedMessage;
    }

    /**
     * With pickOnce set and multiple mode off, SelectionManager reports no confirm button.
     */
    public boolean isPickOnce() {
        return pickOnce;
    }

    public void setPickOnce(boolean pickOnce) {
        this.pickOnce = pickOnce;
    }

    public void setCropEnabled(boolean cropEnabled) {
        this.cropEnabled = cropEnabled;
    }

    /**
     * Returns the stored list itself, or null if none was set.
     */
    public ArrayList<Image> getSelectedImages() {
        return selectedImages;
    }

    public void setSelectedImages(ArrayList<Image> selectedImages) {
        this.selectedImages = selectedImages;
    }

    public void setPath(String path) {
        this.path = path;
    }

    /**
     * Off means single mode, where a new pick clears any current selection.
     */
    public boolean isMultipleMode() {
        return multipleMode;
    }

    public void setMultipleMode(boolean multipleMode) {
        this.multipleMode = multipleMode;
    }

    public boolean isShowCamera() {
        return showCamera;
    }

    public void setShowCamera(boolean showCamera) {
        this.showCamera = showCamera;
    }

    /** The image grid's title. */
    public String getImageGridTitle() {
        return imageGridTitle;
    }

    public void setImageGridTitle(String imageGridTitle) {
        this.imageGridTitle = imageGridTitle;
    }

    public void setFreeCrop(boolean freeCrop) {
        this.freeCrop = freeCrop;
    }

    public void setCameraFolder(String cameraFolder) {
        this.cameraFolder = cameraFolder;
    }

    public void setImageTitle(String imageTitle) {
        this.imageTitle = imageTitle;
    }

    public void setLimitMessage(String limitMessage) {
        this.limitMessage = limitMessage;
    }

    public void setDoneText(String doneText) {
        this.doneText = doneText;
    }

    public void setCameraTitle(String cameraTitle) {
        this.cameraTitle = cameraTitle;
    }
}
