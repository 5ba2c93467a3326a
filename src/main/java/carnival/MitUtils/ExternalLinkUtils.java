/*
 * Builds a URI, mostly from string resources, and opens it with an ACTION_VIEW intent. Every
 * method ends in openLink, directly or through another method.
 */
package carnival.MitUtils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import exito.photo.frame.horse.R;

/**
 * Opens outside pages (store, privacy policy, feedback mail) through ACTION_VIEW intents.
 */
public final class ExternalLinkUtils {

    private ExternalLinkUtils() {
    }

    public static void openLink(Context context, String url) {
        // If no installed app can view the URI, ActivityNotFoundException reaches the caller,
        // since nothing here catches it.
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    public static void openPrivacyPolicy(Context context) {
        openLink(context, context.getString(R.string.privacy_url));
    }

    public static void openDefaultLink(Context context) {
        openPrivacyPolicy(context);
    }

    public static void openAppPage(Context context, String packageName) {
        // The package name is appended directly to store_url, so rateApp yields store_url followed
        // by this app's own package.
        openLink(context, context.getString(R.string.store_url) + packageName);
    }

    public static void rateApp(Context context) {
        openAppPage(context, context.getPackageName());
    }

    public static void openMoreApps(Context context) {
        openLink(context, context.getString(R.string.more_apps_url));
    }

    public static void openFeedback(Context context) {
        // Only the subject is encoded; an app name of "My Frames" becomes subject=My%20Frames.
        openLink(context, "mailto:" + context.getString(R.string.feedback_email)
                + "?subject=" + Uri.encode(context.getString(R.string.app_name)));
    }
}
