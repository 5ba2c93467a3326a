/*
 * Each button gets its own listener object built with this activity. The promoted-app grid fills
 * in onAdsLoaded from the loader's adsList. Until then it has no adapter, so it shows nothing.
 */
package exito.photo.frame.horse.activity;

import android.content.Context;
import android.os.Bundle;
import android.widget.GridView;

import androidx.appcompat.app.AppCompatActivity;

import carnival.MitUtils.AdsListLoader;
import carnival.MitUtils.AppGridAdapter;
import carnival.MitUtils.FeedbackClickListener;
import carnival.MitUtils.PrivacyClickListener;
import carnival.MitUtils.SettingsBackListener;
import carnival.MitUtils.SettingsItemClickListener;

import exito.photo.frame.horse.R;

/**
 * Settings: back, feedback mail, privacy policy and the promoted-app list.
 */
public class SettingsActivity extends AppCompatActivity implements AdsListLoader.AdsLoadListener {

    public Context context;
    public AppGridAdapter appsAdapter;
    public AdsListLoader adsLoader;
    public GridView appsGridView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        context = this;
        findViewById(R.id.btn_settings_back).setOnClickListener(new SettingsBackListener(this));
        findViewById(R.id.btn_feedback).setOnClickListener(new FeedbackClickListener(this));
        findViewById(R.id.btn_settings_privacy).setOnClickListener(new PrivacyClickListener(this));
        appsGridView = findViewById(R.id.settings_gridview);
        appsGridView.setOnItemClickListener(new SettingsItemClickListener(this));
        // Created after the grid and its listener are set up, so onAdsLoaded can use appsGridView.
        adsLoader = new AdsListLoader(this);
    }

    @Override
    public void onAdsLoaded() {
        // A new adapter is built from the loader's list each time the callback runs. The field
        // keeps the current one.
        appsAdapter = new AppGridAdapter(this, R.layout.ads_griditem, adsLoader.adsList);
        appsGridView.setAdapter(appsAdapter);
    }
}
