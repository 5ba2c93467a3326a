/*
 * Click handler on the exit screen that pops up main_page_menu anchored to the tapped view and
 * retitles the more-apps entry. Item taps go to a MainMenuItemListener, which reads the activity
 * back through this listener.
 */
package carnival.MitUtils;

import android.graphics.Typeface;
import android.text.Html;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.PopupMenu;

import exito.photo.frame.horse.R;
import exito.photo.frame.horse.activity.ExitActivity;

public class MoreAppsMenuListener implements View.OnClickListener {

    public final ExitActivity activity;


    public MoreAppsMenuListener(ExitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        PopupMenu popup = new PopupMenu(activity, v);
        popup.getMenuInflater().inflate(R.menu.main_page_menu, popup.getMenu());

        SpannableString adsText = new SpannableString("More Apps" + "<font color='#EE0000'>(Ads)</font>");
        adsText.setSpan(new StyleSpan(Typeface.BOLD), 0, adsText.length(), 0);
        MenuItem menuItem = popup.getMenu().findItem(R.id.menu_moreapp);
        // Html.fromHtml turns the two &nbsp; entities into spaces and shows "(Ads)" in the #EE0000
        // font colour after the label.
        menuItem.setTitle(Html.fromHtml("More Apps" + "&nbsp;&nbsp;" + "<font color='#EE0000'>(Ads)</font>"));

        // The new listener holds this instance, not the activity, so it must reach the context
        // through this.activity.
        popup.setOnMenuItemClickListener(new MainMenuItemListener(this));

        popup.show();
    }
}
