package carnival.MitUtils;

import exito.photo.frame.horse.R;

public class SmileyResources {
    /** Sticker categories "1".."8" of SmileyActivity; the editor adds the item at the returned index. */
    public static final Integer[] cakeSmileys = {R.drawable.smiley_cake1, R.drawable.smiley_cake2, R.drawable.smiley_cake3};
    public static final Integer[] cartoonSmileys = {R.drawable.smiley_cartoon1, R.drawable.smiley_cartoon2, R.drawable.smiley_cartoon3};
    public static final Integer[] comicSmileys = {R.drawable.smiley_comic1, R.drawable.smiley_comic2, R.drawable.smiley_comic3};
    public static final Integer[] emojiSmileys = {R.drawable.smiley_emoji1, R.drawable.smiley_emoji2, R.drawable.smiley_emoji3};
    public static final Integer[] faceSmileys = {R.drawable.smiley_face1, R.drawable.smiley_face2, R.drawable.smiley_face3};
    public static final Integer[] flowerSmileys = {R.drawable.smiley_flower1, R.drawable.smiley_flower2, R.drawable.smiley_flower3};
    public static final Integer[] glassSmileys = {R.drawable.smiley_glass1, R.drawable.smiley_glass2, R.drawable.smiley_glass3};
    public static final Integer[] loveSmileys = {R.drawable.smiley_love1, R.drawable.smiley_love2, R.drawable.smiley_love3};
    /** Masks a photo is cut with in the editor (opaque where the photo shows). */
    public static final Integer[] shapes = {R.drawable.shape_circle, R.drawable.shape_square,
            R.drawable.shape_heart, R.drawable.shape_triangle,
            R.drawable.shape_star, R.drawable.shape_diamond};
    /** Folder under external storage where FinalActivity saves and the creation screens list. */
    public static final String FOLDER_NAME = "Horse Photo Frame";
    public static final String SHARE_TEXT = "Made with Horse Photo Frame: https://play.google.com/store/apps/details?id=exito.photo.frame.horse";
}
