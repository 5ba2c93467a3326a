package carnival.MitUtils;

import android.content.Context;
import android.net.Uri;

public final class PathUtils {

    private PathUtils() {
    }

    /**
     * Takes the decoded path of a file uri and returns it encoded, so that Uri.parse(result).getPath()
     * gives the same file path back (spaces and '#' included).
     */
    public static String getRealPath(Context context, String path) {
        return Uri.encode(path, "/");
    }
}
