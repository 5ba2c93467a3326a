/*
 * Refreshes the creation viewer's photo counter whenever the pager settles on a new page; scroll
 * progress and scroll state changes are ignored.
 */
package carnival.MitUtils;

import androidx.viewpager.widget.ViewPager;

import exito.photo.frame.horse.activity.CreationViewActivity;

public class CreationPageChangeListener implements ViewPager.OnPageChangeListener {
    public final CreationViewActivity activity;

    public CreationPageChangeListener(final CreationViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        try {
            // The counter is refreshed only when the shared static files array is non-empty; the
            // selected position is not used, and a null array throws inside the try and is only
            // logged.
            if (CreationViewActivity.files.length > 0) {
                // update counter
                CreationViewActivity.callUpdateCounter(activity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
