/*
 * Fills each grid cell with an app item's icon, loaded by URL through the shared Volley image
 * loader, and with its name. getView reuses recycled rows by keeping their child views in a holder
 * stored as the row's tag, so findViewById runs only when a row is first inflated.
 */
package carnival.MitUtils;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;

import exito.photo.frame.horse.MitUtils.AdsGridServiceUtils.AppController;
import exito.photo.frame.horse.R;

import java.util.ArrayList;

/**
 * Grid Adapter for the App Grid
 */
public class AppGridAdapter extends ArrayAdapter<AppItem> {

    public int layoutResId;
    public ArrayList<AppItem> items = new ArrayList<>();
    public Context context;

    public AppGridAdapter(Context context, int layoutResourceId,
                          ArrayList<AppItem> items) {
        super(context, layoutResourceId, items);
        layoutResId = layoutResourceId;
        this.context = context;
        // The same list reference is handed to the ArrayAdapter superclass, so the count it
        // reports and the items getView reads come from one list.
        this.items = items;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View row = convertView;
        AppViewHolder appViewHolder = null;
        if (row == null) {

            // The context must be an Activity, since it is cast to one to get its inflater; any
            // other context throws ClassCastException.
            LayoutInflater inflater = ((Activity) context).getLayoutInflater();
            row = inflater.inflate(layoutResId, parent, false);

            appViewHolder = new AppViewHolder();

            appViewHolder.icon = row.findViewById(R.id.appicon);
            appViewHolder.appName = row.findViewById(R.id.txt_grid_appname);
            // Marks the name as selected, which a TextView needs before its marquee ellipsizing
            // will scroll.
            appViewHolder.appName.setSelected(true);

            // Storing the holder as the tag is what lets the else branch recover the child views
            // of a recycled row.
            row.setTag(appViewHolder);

        } else {
            appViewHolder = (AppViewHolder) row.getTag();
        }

        AppItem item = items.get(position);


        appViewHolder.icon.setImageUrl(item.getIconUrl(), AppController.getInstance().getImageLoader());
        appViewHolder.appName.setText(item.getName());


        return row;
    }

    /*
     * @purpose : store view objects
     */
    private class AppViewHolder {
        public NetworkImageView icon;
        public TextView appName;
    }

}
