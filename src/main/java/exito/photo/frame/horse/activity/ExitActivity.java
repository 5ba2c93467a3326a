/*
 * Wires each button to its own listener object, except yes and no, which are routed through this
 * activity's onClick. An AdsListLoader is built with this activity, which implements
 * AdsListLoader.AdsLoadListener. The exit grid stays without an adapter until onAdsLoaded runs.
 */
package exito.photo.frame.horse.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;

import androidx.appcompat.app.AppCompatActivity;

import carnival.MitUtils.AdsListLoader;
import carnival.MitUtils.AppGridAdapter;
import carnival.MitUtils.ExitButtonListener;
import carnival.MitUtils.ExitItemClickListener;
import carnival.MitUtils.MoreAppsMenuListener;

import exito.photo.frame.horse.MitUtils.AdsGridServiceUtils.AppsData;
import exito.photo.frame.horse.R;

/**
 * Asks before leaving: shows the exit app list, privacy policy and the more-apps menu. "Yes" closes the
 * start screen through SplashActivity.CLOSE_ACTION and this screen; "No" only closes this screen.
 */
public class ExitActivity extends AppCompatActivity implements View.OnClickListener, AdsListLoader.AdsLoadListener {

    public Context context;
    public AppsData appsData = new AppsData();
    public AdsListLoader adsLoader;
    public GridView appsGridView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exit);
        context = this;
        appsGridView = findViewById(R.id.exit_gridview);
        appsGridView.setOnItemClickListener(new ExitItemClickListener(this));
        findViewById(R.id.btn_exit_privacy).setOnClickListener(new ExitButtonListener(this));
        findViewById(R.id.btn_exit_more).setOnClickListener(new MoreAppsMenuListener(this));
        findViewById(R.id.btn_exit_yes).setOnClickListener(this);
        findViewById(R.id.btn_exit_no).setOnClickListener(this);
        // Created last, after appsGridView is assigned, so onAdsLoaded finds the grid even if the
        // loader calls back right away.
        adsLoader = new AdsListLoader(this);
    }

    @Override
    public void onAdsLoaded() {
        // The list is kept in appsData.exitApps as well as handed to the adapter.
        appsData.exitApps = adsLoader.adsList;
        appsGridView.setAdapter(new AppGridAdapter(this, R.layout.ads_griditem, appsData.exitApps));
    }

    @Override
    public void onClick(View v) {
        // Only the yes and no buttons use this listener, so any other id is ignored.
        switch (v.getId()) {
            case R.id.btn_exit_yes:
                // setPackage limits the broadcast to receivers in this app. finish() then closes
                // this screen too.
                sendBroadcast(new Intent(SplashActivity.CLOSE_ACTION).setPackage(getPackageName()));
                finish();
                return;
            case R.id.btn_exit_no:
                finish();
                return;
            default:
                return;
        }
    }
}
