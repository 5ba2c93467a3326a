/*
 * Shows a message with one action and hides itself before that action runs; each showMessage call
 * replaces both the text and the button's listener.
 */
package exito.photo.frame.horse.ImagePicker.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import carnival.MitUtils.SnackBarAction;
import carnival.MitUtils.SnackBarClickListener;
import exito.photo.frame.horse.R;

/**
 * A message bar with one action button; hidden until showMessage, hidden again when the action runs.
 */
public class SnackBarView extends LinearLayout {
    private final TextView messageText;
    private final Button actionButton;

    public SnackBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflates the bar's children into this layout so the lookups below find them.
        inflate(context, R.layout.imagepicker_snackbar, this);
        messageText = findViewById(R.id.text_snackbar_message);
        actionButton = findViewById(R.id.button_snackbar_action);
        setVisibility(GONE);
    }

    public void showMessage(int textResId, View.OnClickListener listener) {
        messageText.setText(textResId);
        actionButton.setOnClickListener(new SnackBarClickListener(this, listener));
        setVisibility(VISIBLE);
    }

    public static void runAction(SnackBarView view, SnackBarAction action) {
        // Hidden before the action runs, so an action that calls showMessage again leaves the bar
        // shown.
        view.setVisibility(GONE);
        action.run();
    }
}
