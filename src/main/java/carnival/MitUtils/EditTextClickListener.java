package carnival.MitUtils;

import android.view.View;

import exito.photo.frame.horse.activity.EditActivity;

public class EditTextClickListener implements View.OnClickListener {
    public final EditActivity activity;

    public EditTextClickListener(final EditActivity activity) {
        this.activity = activity;
    }

    /**
     * Hides the controls of every shape and sticker; the tapped one shows its own again on the
     * next touch event. An open opacity panel gives way to the navigation menu.
     */
    @Override
    public void onClick(final View view) {
        EditActivity.callHideAllControls(activity);
        if (activity.opacityShapeLayout.getVisibility() == View.VISIBLE) {
            activity.opacityShapeLayout.setVisibility(View.GONE);
            activity.navigationMenu.setVisibility(View.VISIBLE);
        }
    }
}
