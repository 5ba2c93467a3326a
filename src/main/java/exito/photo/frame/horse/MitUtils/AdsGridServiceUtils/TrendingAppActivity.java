/*
 * Wires the close, privacy and grid item listeners, then creates an AdsListLoader with this
 * activity as its AdsLoadListener; onAdsLoaded fills the grid.
 */
package exito.photo.frame.horse.MitUtils.AdsGridServiceUtils;

import android.content.Context;
import android.os.Bundle;
import android.widget.GridView;

import androidx.appcompat.app.AppCompatActivity;

import carnival.MitUtils.ActivityCloseListener;
import carnival.MitUtils.AdsListLoader;
import carnival.MitUtils.AppGridAdapter;
import carnival.MitUtils.TrendingPrivacyClickListener;
import carnival.MitUtils.TrendingItemClickListener;

import exito.photo.frame.horse.R;

/**
 * Trending apps from the service; a tap opens the app's store page.
 */
public class TrendingAppActivity extends AppCompatActivity implements AdsListLoader.AdsLoadListener {

    public AppsData appsData = new AppsData();
    public AdsListLoader adsLoader;
    public GridView appsGridView;

    public static Context getContext(TrendingAppActivity activity) {
        return activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trending);
        findViewById(R.id.btn_trending_close).setOnClickListener(new ActivityCloseListener(this));
        findViewById(R.id.btn_trending_privacy).setOnClickListener(new TrendingPrivacyClickListener(this));
        appsGridView = findViewById(R.id.trending_gridview);
        appsGridView.setOnItemClickListener(new TrendingItemClickListener(this));
        // Created last, after appsGridView is set, because onAdsLoaded reads that field.
        adsLoader = new AdsListLoader(this);
    }

    @Override
    public void onAdsLoaded() {
        // The loader's own list object becomes trendingApps and backs the new adapter; each call
        // replaces the grid's adapter.
        appsData.trendingApps = adsLoader.adsList;
        appsGridView.setAdapter(new AppGridAdapter(this, R.layout.ads_griditem, appsData.trendingApps));
    }
}
