/*
 * Entry screen that sets up ads and offers start, privacy policy and trending-apps buttons.
 * onCreate registers a receiver for CLOSE_ACTION and initializes MobileAds before loading the
 * banner and, if enabled, the interstitial. It also creates an AdsListLoader whose onAdsLoaded
 * callback fills the app grid. It then takes the service base URL from LoadMakSekure and posts a
 * version check through the shared Volley queue, whose listeners may raise the static update
 * dialog. Back shows the interstitial if loaded, or else opens ExitActivity.
 */
package exito.photo.frame.horse.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import carnival.MitUtils.AdsListLoader;
import carnival.MitUtils.AppGridAdapter;
import carnival.MitUtils.ExternalLinkUtils;
import carnival.MitUtils.RemindDialogClickListener;
import carnival.MitUtils.RemoteFlagResponseListener;
import carnival.MitUtils.SplashBannerAdListener;
import carnival.MitUtils.SplashExitAdListener;
import carnival.MitUtils.SplashItemClickListener;
import carnival.MitUtils.SplashNavClickListener;
import carnival.MitUtils.UpdateClickListener;
import carnival.MitUtils.VersionCheckRequest;
import carnival.MitUtils.VersionErrorListener;

import com.android.volley.Request;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import exito.photo.frame.horse.R;
import exito.photo.frame.horse.MitUtils.AdsGridServiceUtils.AppController;
import exito.photo.frame.horse.MitUtils.AdsGridServiceUtils.TrendingAppActivity;
import exito.photo.frame.horse.MitUtils.LoadMakSekure;
import exito.photo.frame.horse.MitUtils.UnderlineTextView;

/**
 * Start screen, opened by NewSplashActivity. It shows banner and interstitial ads and an app grid, runs a version check, and
 * finishes itself on a close broadcast.
 */
public class SplashActivity extends AppCompatActivity implements View.OnClickListener, AdsListLoader.AdsLoadListener
{
    public  UnderlineTextView privacyLink;
    /**
     * Static so static code can reach the dialog without an instance. Only onDestroy of the owning
     * activity clears it.
     */
    public static AlertDialog updateDialog;
    public Boolean remindLater;
    /**
     * Shared through the static getter and setter, so it lives as long as the process rather than
     * one activity instance.
     */
    public static long remindLaterMillis;
    public ImageView privacyButton,startButton,trendingButton;
    public  GridView adsGridView;
    public  LinearLayout adsTextLayout;
    public AdsListLoader adsLoader;
    public  Activity activity;
    public InterstitialAd interstitialAd;
    public AdView adView;
    public static final int RETRY_LIMIT =7;
    public boolean updateFlag;
    /**
     * Broadcast action that makes CloseReceiver finish this activity.
     */
    public static final String CLOSE_ACTION = "ACTION_CLOSE";
    public LoadMakSekure adsService;
    /**
     * Empty until onCreate fills it; checkAppVersion appends its endpoint name to it, so it must
     * be set first.
     */
    public String baseUrl =  "";
    public CloseReceiver closeReceiver;
    /**
     * Static, so the version check's listener can raise it. The dialog is kept in updateDialog
     * until the splash that showed it is destroyed, and is cancelable by back or an outside tap.
     */
    public static void showUpdateDialog(final Activity context)
    {
        updateDialog = new AlertDialog.Builder(context, R.style.MyAlertDialogStyle)
                .setTitle("New update available!")
                .setMessage("New Update Availble to download. \nPlease Update This app to enjoy latest features.We have removed some minor bugs for you. \nThanks you.")
                .setPositiveButton("Update", new UpdateClickListener(context))
                .setNegativeButton("Remind Me Later", new RemindDialogClickListener()).create();
        updateDialog.setCancelable(true);
        updateDialog.setOwnerActivity(context);
        updateDialog.show();
    }

    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // The receiver is registered first and unregistered in onDestroy. The two must stay
        // paired, or the receiver outlives the activity.
        IntentFilter filter = new IntentFilter(CLOSE_ACTION);
        closeReceiver = new CloseReceiver();
        registerReceiver(closeReceiver, filter);
        // Initialization comes before any ad request in this method.
        MobileAds.initialize( this, getString(R.string.APP_ID));
        this.adView = findViewById(R.id.adView);
        if (this.isNetworkAvailable())
        {
            this.adView.loadAd(new AdRequest.Builder().build());
        }
        this.adView.setAdListener(new SplashBannerAdListener(this));
        this.interstitialAd = new InterstitialAd(this);
        if (getResources().getBoolean(R.bool.isAdVisible))
        {
            this.interstitialAd.setAdUnitId(getString(R.string.INTERSTIAL_ID));
            this.interstitialAd.setAdListener(new SplashExitAdListener(this));
            requestInterstitialAd();
        }
        this.activity = this;
        // Views are bound before the loader is created, so adsGridView and adsTextLayout are set
        // whenever onAdsLoaded runs.
        this.bindViews();
        this.adsLoader = new AdsListLoader(this.activity);
        this.privacyLink = findViewById(R.id.privacy);
        this.privacyLink.setOnClickListener(new SplashNavClickListener(this));
        adsService = new LoadMakSekure(this.activity);
        // The base URL is fetched right before checkAppVersion, which builds its request URL from
        // it.
        baseUrl =adsService.MitAdsService();
        checkAppVersion();
    }

    private void bindViews()
    {
        this.adsGridView = findViewById(R.id.ads_gridview);
        this.adsTextLayout = findViewById(R.id.layout_adstext);
        this.startButton = findViewById(R.id.btn_start);
        this.privacyButton = findViewById(R.id.btn_privacypolicy);
        this.trendingButton = findViewById(R.id.btn_trendingapp);
        this.startButton.setOnClickListener(this);
        this.privacyButton.setOnClickListener(this);
        this.trendingButton.setOnClickListener(this);
    }

    // Static bridges let listener classes reach the private request and the remind-later time.
    public static void requestInterstitialAd(SplashActivity activity)
    {
        activity.requestInterstitialAd();
    }

    public static long getRemindLaterMillis()
    {
        return remindLaterMillis;
    }

    public static void setRemindLaterMillis(long millis)
    {
        remindLaterMillis = millis;
    }

    private void requestInterstitialAd()
    {
        this.interstitialAd.loadAd(new AdRequest.Builder().addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID").build());
    }

    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.btn_start:
                // The splash is not finished, so it stays on the back stack under MainActivity.
                startActivity(new Intent(getApplicationContext(), MainActivity.class));
                return;
            case R.id.btn_privacypolicy:
                ExternalLinkUtils.openPrivacyPolicy(this.activity);
                return;
            case R.id.btn_trendingapp:
                startActivity(new Intent(getApplicationContext(), TrendingAppActivity.class));
                return;
            default:
                return;
        }
    }

    @Override
    public void onAdsLoaded()
    {
        // An empty list changes nothing, so the grid and its caption keep the visibility the
        // layout gave them.
        if (this.adsLoader.adsList.size() != 0)
        {
            this.adsGridView.setVisibility(View.VISIBLE);
            this.adsTextLayout.setVisibility(View.VISIBLE);
            this.adsGridView.setAdapter(new AppGridAdapter(this.activity, R.layout.ads_griditem, this.adsLoader.adsList));
            this.adsGridView.setOnItemClickListener(new SplashItemClickListener(this));
        }
    }



    @Override
    public void onDestroy()
    {
        super.onDestroy();
        unregisterReceiver(closeReceiver);
        // The static dialog holds the screen that showed it; it goes with that screen.
        if (updateDialog != null && updateDialog.getOwnerActivity() == this) {
            updateDialog.dismiss();
            updateDialog = null;
        }
    }

    public void onBackPressed()
    {
        // The splash itself is not finished here. ExitActivity is opened on top, and a
        // CLOSE_ACTION broadcast is what finishes this screen.
        if (this.interstitialAd.isLoaded()) {
            this.interstitialAd.show();
        }
        else
        {

            Intent intent = new Intent(this, ExitActivity.class);
            startActivity(intent);
        }
    }

    public boolean isNetworkAvailable()
    {
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }
    public void checkAppVersion() {
        try {
            // For a base URL of "X/" the request goes to "X/check_version_code" as a POST. Success
            // and failure are handled by the two listeners given this activity.
            String uri = baseUrl+"check_version_code";
                       VersionCheckRequest versionCheckRequest = new VersionCheckRequest(this, Request.Method.POST, uri, new RemoteFlagResponseListener(SplashActivity.this), new VersionErrorListener(SplashActivity.this));
                       AppController.getInstance().addToRequestQueue(versionCheckRequest);

                   } catch (Exception e) {
                        e.printStackTrace();
                    }
    }
    class CloseReceiver extends BroadcastReceiver {
        public CloseReceiver() {
        }
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.e("FirstReceiver", "FirstReceiver");
            // The receiver is registered only for CLOSE_ACTION, and matching that action finishes
            // this activity.
            if (intent.getAction().equals(CLOSE_ACTION))
            {
                finish();
            }
        }
    }
}
