package carnival.MitUtils;

import exito.photo.frame.horse.activity.EditActivity;

/**
 * A tap on a text sticker does what a tap on clip art does.
 */
public class EditTextClickListener extends EditClipArtClickListener {

    public EditTextClickListener(final EditActivity activity) {
        super(activity);
    }
}
