package carnival.MitUtils;

import android.view.View;

import exito.photo.frame.horse.ImagePicker.widget.SnackBarView;

/**
 * Wraps a snack bar button click: instead of calling the given listener directly, it packs this
 * wrapper and the clicked view into a SnackBarAction and hands it to SnackBarView.runAction.
 */
public class SnackBarClickListener implements View.OnClickListener {
    public final View.OnClickListener listener;
    public final SnackBarView view;

    public SnackBarClickListener(final SnackBarView view, final View.OnClickListener listener) {
        this.view = view;
        this.listener = listener;
    }

    @Override
    public void onClick(final View v) {
        SnackBarView.runAction(view, new SnackBarAction(this, v));
    }
}
