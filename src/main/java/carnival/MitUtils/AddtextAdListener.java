/*
 * Handles the close of an interstitial ad shown from AddtextActivity by acting on the activity's
 * pendingAction field. A back action finishes the activity. A confirm action first packs the
 * preview text and the current color, typeface, pattern and shader choices into a result Intent,
 * then finishes. After either branch, and also when pendingAction matches neither,
 * requestInterstitial is called on the same activity.
 */
package carnival.MitUtils;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.ads.AdListener;

import exito.photo.frame.horse.activity.AddtextActivity;

public class AddtextAdListener extends AdListener {

    /**
     * Fields of this activity are read directly, so their values at close time are what goes into
     * the result.
     */
    public final AddtextActivity activity;

    public AddtextAdListener(AddtextActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        // A back press finishes without a result; a confirm returns the text and its styling as
        // extras.
        if (activity.pendingAction == AddtextActivity.BACK_ACTION) {
            // Discard lor...
            activity.finish();
        } else if (activity.pendingAction == AddtextActivity.CONFIRM_ADD_TEXT_ACTION) {
            // Add lor...
            Intent intent = new Intent();
            // The text is copied from the preview view, not from an input field, so the returned
            // text is whatever the preview shows.
            intent.putExtra("TEXT", activity.previewTextView.getText().toString());
            intent.putExtra("TEXT_COLOR", activity.textColor);
            intent.putExtra("TEXT_TYPEFACE_POS", activity.typefacePos);
            intent.putExtra("TEXT_PATTERN_POS", activity.patternPos);
            intent.putExtra("TEXT_PATTERN_ENABLED", activity.patternEnabled);
            intent.putExtra("TEXT_SHADER_POS", activity.shaderPos);
            intent.putExtra("TEXT_SHADER_ENABLED", activity.shaderEnabled);
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        }

        // This runs even after finish() was called above.
        AddtextActivity.requestInterstitial(activity);
    }

    @Override
    public void onAdLoaded() {
        // Nothing
    }

}
