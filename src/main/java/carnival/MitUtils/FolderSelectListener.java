/*
 * Called with the album the user taps in AlbumAdapter's list.
 */
package carnival.MitUtils;

public interface FolderSelectListener {
    void onFolderSelected(Album folder);
}
