/*
 * Acts on SmileyActivity's pendingAction when an interstitial closes. Action 1 finishes the
 * screen. Action 2 returns the category and chosen position as a result if a smiley is selected,
 * and otherwise shows a toast and leaves the screen open.
 */
package carnival.MitUtils;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.ads.AdListener;

import exito.photo.frame.horse.activity.SmileyActivity;

public class SmileyCloseAdListener extends AdListener {

    public final SmileyActivity activity;

    public SmileyCloseAdListener(SmileyActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        // The actions are compared as plain numbers 1 and 2; any other value only reaches the ad
        // request below.
        if (activity.pendingAction == 1) {
            // Discard lor...
            activity.finish();
        } else if (activity.pendingAction == 2) {
            // isselect is set by SmileyItemClickListener, so this branch needs at least one grid
            // tap.
            if (activity.isselect) {
                // Smiley selected
                Intent intent = new Intent();
                intent.putExtra("CATAGORY_NAME", activity.category);
                intent.putExtra("SELECT_SMILEY_POSITION", activity.selectposition);
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
            } else {
                ToastUtils.show(activity.getApplicationContext(), "Select Atleast 1 Smiley");
            }
        }

        // This runs on every close, whichever branch ran.
        SmileyActivity.requestInterstitialAd(activity);
    }

    @Override
    public void onAdLoaded() {
        // do nothing
    }
}
