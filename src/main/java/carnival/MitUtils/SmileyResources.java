package carnival.MitUtils;

public class SmileyResources {
    /** Sticker categories "1".."8" of SmileyActivity; the editor adds the item at the returned index. */
    public static final Integer[] cakeSmileys = {exito.photo.frame.horse.R.drawable.smiley_cake1, exito.photo.frame.horse.R.drawable.smiley_cake2, exito.photo.frame.horse.R.drawable.smiley_cake3};
    public static final Integer[] cartoonSmileys = {exito.photo.frame.horse.R.drawable.smiley_cartoon1, exito.photo.frame.horse.R.drawable.smiley_cartoon2, exito.photo.frame.horse.R.drawable.smiley_cartoon3};
    public static final Integer[] comicSmileys = {exito.photo.frame.horse.R.drawable.smiley_comic1, exito.photo.frame.horse.R.drawable.smiley_comic2, exito.photo.frame.horse.R.drawable.smiley_comic3};
    public static final Integer[] emojiSmileys = {exito.photo.frame.horse.R.drawable.smiley_emoji1, exito.photo.frame.horse.R.drawable.smiley_emoji2, exito.photo.frame.horse.R.drawable.smiley_emoji3};
    public static final Integer[] faceSmileys = {exito.photo.frame.horse.R.drawable.smiley_face1, exito.photo.frame.horse.R.drawable.smiley_face2, exito.photo.frame.horse.R.drawable.smiley_face3};
    public static final Integer[] flowerSmileys = {exito.photo.frame.horse.R.drawable.smiley_flower1, exito.photo.frame.horse.R.drawable.smiley_flower2, exito.photo.frame.horse.R.drawable.smiley_flower3};
    public static final Integer[] glassSmileys = {exito.photo.frame.horse.R.drawable.smiley_glass1, exito.photo.frame.horse.R.drawable.smiley_glass2, exito.photo.frame.horse.R.drawable.smiley_glass3};
    public static final Integer[] loveSmileys = {exito.photo.frame.horse.R.drawable.smiley_love1, exito.photo.frame.horse.R.drawable.smiley_love2, exito.photo.frame.horse.R.drawable.smiley_love3};
    /** Masks a photo is cut with in the editor (opaque where the photo shows). */
    public static final Integer[] shapes = {exito.photo.frame.horse.R.drawable.shape_circle, exito.photo.frame.horse.R.drawable.shape_square,
            exito.photo.frame.horse.R.drawable.shape_heart, exito.photo.frame.horse.R.drawable.shape_triangle,
            exito.photo.frame.horse.R.drawable.shape_star, exito.photo.frame.horse.R.drawable.shape_diamond};
    /** Folder under external storage where FinalActivity saves and the creation screens list. */
    public static final String FOLDER_NAME = "Horse Photo Frame";
    public static final String SHARE_TEXT = "Made with Horse Photo Frame: https://play.google.com/store/apps/details?id=exito.photo.frame.horse";
}
