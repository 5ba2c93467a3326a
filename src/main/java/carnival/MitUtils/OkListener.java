package carnival.MitUtils;

import android.content.DialogInterface;

import exito.photo.frame.horse.activity.AddtextActivity;

/**
 * OK of the add-text dialog: the entered text becomes the preview text.
 */
public class OkListener implements DialogInterface.OnClickListener {
    public final AddtextActivity activity;

    public OkListener(AddtextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        AddtextActivity.setPreviewTextFrom(activity, activity.textInput.getText().toString());
        dialog.dismiss();
    }
}
