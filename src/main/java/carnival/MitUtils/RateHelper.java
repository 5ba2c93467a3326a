package carnival.MitUtils;

import android.content.Context;

/**
 * Rate-us action of FinalActivity: opens this app's store page. The source tag the caller passes
 * ("3") is not needed to open the page.
 */
public class RateHelper {
    public void rate(Context context, String source) {
        ExternalLinkUtils.rateApp(context);
    }
}
