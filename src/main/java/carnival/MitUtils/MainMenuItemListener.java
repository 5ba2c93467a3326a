/*
 * Handles the popup menu built by MoreAppsMenuListener and reaches the ExitActivity through that
 * listener's activity field. More apps and rate us act only when ConnectivityReceiver.isConnected
 * reports a connection, while privacy policy opens regardless. Every branch, and any unknown item,
 * returns true, so the click counts as handled.
 */
package carnival.MitUtils;

import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;

import exito.photo.frame.horse.MitUtils.AdsGridServiceUtils.ConnectivityReceiver;
import exito.photo.frame.horse.R;

public class MainMenuItemListener implements PopupMenu.OnMenuItemClickListener {
    public final MoreAppsMenuListener menuListener;

    public MainMenuItemListener(MoreAppsMenuListener menuListener) {
        this.menuListener = menuListener;
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        switch (menuItem.getItemId()) {

            case R.id.menu_moreapp:
                if (ConnectivityReceiver.isConnected()) {
                    ExternalLinkUtils.openMoreApps(menuListener.activity.context);
                }
                return true;
            case R.id.menu_privacy_policy:
                // Here the activity itself is passed, not its context field.
                ExternalLinkUtils.openPrivacyPolicy(menuListener.activity);
                return true;
            case R.id.menu_rateus:
                if (ConnectivityReceiver.isConnected()) {
                    ExternalLinkUtils.rateApp(menuListener.activity.context);
                }
                return true;
        }
        return true;
    }
}
