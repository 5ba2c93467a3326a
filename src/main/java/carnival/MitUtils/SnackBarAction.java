package carnival.MitUtils;

import android.view.View;

/**
 * Runs a snack bar's action listener with the clicked view.
 */
public class SnackBarAction implements Runnable {
    public final SnackBarClickListener owner;
    public final View view;

    public SnackBarAction(SnackBarClickListener owner, View view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public void run() {
        owner.listener.onClick(view);
    }
}
