package carnival.MitUtils;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * "Update" button of the update dialog: opens this app's store page.
 */
public class UpdateClickListener implements DialogInterface.OnClickListener {

    public final Activity activity;

    public UpdateClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ExternalLinkUtils.rateApp(activity);
    }
}
