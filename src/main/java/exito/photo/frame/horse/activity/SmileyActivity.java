/*
 * Lets the user pick one smiley from eight categories and hands the choice back to the caller as
 * an activity result. Each category button puts a new SmileyAdapter over that category's
 * resource-id array into the grid and clears the selection. The adapter highlights the cell whose
 * position equals selectposition. Back and confirm first show an interstitial if one is loaded,
 * after storing the requested action in pendingAction. Otherwise back finishes, and confirm
 * returns the category code and position. A banner ad loads only while the network is up, and the
 * interstitial is set up only when ads are enabled in resources.
 */
package exito.photo.frame.horse.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import carnival.MitUtils.BitmapUtils;
import carnival.MitUtils.SmileyAdListener;
import carnival.MitUtils.SmileyCloseAdListener;
import carnival.MitUtils.SmileyItemClickListener;
import carnival.MitUtils.ToastUtils;
import carnival.MitUtils.SmileyResources;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import exito.photo.frame.horse.R;

public class SmileyActivity extends AppCompatActivity implements View.OnClickListener 
{
    /**
     * Extra keys for the result intent; the receiving screen must read the same two strings.
     */
    private static final String CATAGORY_NAME = "CATAGORY_NAME";
    private static final String SELECT_SMILEY_POSITION = "SELECT_SMILEY_POSITION";
    public ImageView btn_back;
    public ImageView btn_confirm;
    /**
     * Category code sent back with the result: "1" cake, "2" cartoon, "3" comic, "4" emoji, "5"
     * face, "6" flower, "7" glass, "8" love, as assigned in onCreate and onClick.
     */
    public String category = "";
    public ImageView cakeButton;
    public ImageView cartoonButton;
    public ImageView comicButton;
    public ImageView emojiButton;
    public ImageView faceButton;
    public ImageView flowerButton;
    public ImageView glassButton;
    public GridView gridview;
    /**
     * This class only clears isselect and selectposition. Confirm returns a result only while
     * isselect is true, and a selectposition of -1 highlights no cell.
     */
    public boolean isselect = false;
    public ImageView loveButton;
    public AdView mAdView;
    public Activity m_act;
    public InterstitialAd mInterstitial;
    public int selectposition = -1;
    public SmileyAdapter smileyAdapter;

    /**
     * Inner class, so getView can read the activity's selectposition directly. A fresh adapter is
     * built per category, so source is never swapped in place.
     */
    public class SmileyAdapter extends BaseAdapter {
        public Context ctx;
        public ImageView img_gridsmiley;
        public LayoutInflater inflater;
        public Integer[] source;

        public SmileyAdapter(Context context, Integer[] smileyResIds) {
            this.inflater = LayoutInflater.from(context);
            this.ctx = context;
            this.source = smileyResIds;
        }

        public int getCount() {
            return this.source.length;
        }

        /**
         * Cells are addressed by position alone, so getItem and getItemId carry no data.
         */
        public Object getItem(int position) {
            return null;
        }

        public long getItemId(int position) {
            return 0;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            // The inflater is set in the constructor; this lookup only covers the case where it is
            // null.
            if (this.inflater == null) {
                this.inflater = (LayoutInflater) this.ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            }
            if (convertView == null) {
                convertView = this.inflater.inflate(R.layout.grid_smiley_row, null);
            }
            // Both branches set background and selected state, because a recycled convertView may still
            // carry the highlight from another position.
            if (SmileyActivity.this.selectposition != position) {
                convertView.setBackgroundColor(Color.TRANSPARENT);
                convertView.setSelected(false);
            } else {
                convertView.setBackgroundResource(R.drawable.smiley_selector);
                convertView.setSelected(true);
            }
            this.img_gridsmiley = convertView.findViewById(R.id.img_gridsmiley);
            // The bitmap is decoded from the resource id on every bind, with a requested size of
            // 160 by 160, and nothing is cached between calls.
            this.img_gridsmiley.setImageBitmap(BitmapUtils.decodeSampled(SmileyActivity.this.getResources(), this.source[position].intValue(), 160, 160));
            return convertView;
        }
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fullscreen flag is set before setContentView so the layout is built without the
        // status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_smiley);
        bindViews();
        this.m_act = this;
        this.mAdView = findViewById(R.id.adView);
        // The banner request is skipped when offline, but its listener is still attached either
        // way.
        if (isNetworkAvailable()) {
            this.mAdView.loadAd(new AdRequest.Builder().build());
        }
        this.mAdView.setAdListener(new SmileyAdListener(this));
        this.mInterstitial = new InterstitialAd(this);
        // If ads are disabled, the interstitial gets no unit id and no load is requested here.
        // Back and confirm then take their non-ad paths unless something else loads it.
        if (getResources().getBoolean(R.bool.isAdVisible)) {
            this.mInterstitial.setAdUnitId(getString(R.string.INTERSTIAL_ID));
            this.mInterstitial.setAdListener(new SmileyCloseAdListener(this));
            requestInterstitialAd();
        }
        // The starting state matches the cake button: category "1" with the cake array.
        this.category = "1";
        this.smileyAdapter = new SmileyAdapter(getApplicationContext(), SmileyResources.cakeSmileys);
        this.gridview.setAdapter(this.smileyAdapter);
        this.gridview.setOnItemClickListener(new SmileyItemClickListener(this));
    }

    private void bindViews() {
        this.btn_back = findViewById(R.id.btn_back);
        this.btn_confirm = findViewById(R.id.btn_confirm);
        this.gridview = findViewById(R.id.gridview_smiley);
        this.cakeButton = findViewById(R.id.btn_cakeSMILEY);
        this.cartoonButton = findViewById(R.id.btn_cartoonSMILEY);
        this.comicButton = findViewById(R.id.btn_comicSMILEY);
        this.emojiButton = findViewById(R.id.btn_emojiSMILEY);
        this.faceButton = findViewById(R.id.btn_faceSMILEY);
        this.flowerButton = findViewById(R.id.btn_flowerSMILEY);
        this.glassButton = findViewById(R.id.btn_glassSMILEY);
        this.loveButton = findViewById(R.id.btn_loveSMILEY);
        this.btn_back.setOnClickListener(this);
        this.btn_confirm.setOnClickListener(this);
        this.cakeButton.setOnClickListener(this);
        this.cartoonButton.setOnClickListener(this);
        this.comicButton.setOnClickListener(this);
        this.emojiButton.setOnClickListener(this);
        this.faceButton.setOnClickListener(this);
        this.flowerButton.setOnClickListener(this);
        this.glassButton.setOnClickListener(this);
        this.loveButton.setOnClickListener(this);
    }

    /**
     * Static bridge so listener classes, given this activity, can request a fresh interstitial
     * load through the private method.
     */
    public static void requestInterstitialAd(SmileyActivity activity) {
        activity.requestInterstitialAd();
    }

    private void requestInterstitialAd() {
        this.mInterstitial.loadAd(new AdRequest.Builder().addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID").build());
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                // pendingAction is set before the ad is shown, so code reading this public field
                // after the ad knows that back was requested.
                pendingAction =1;
                if (this.mInterstitial.isLoaded()) {
                    this.mInterstitial.show();
                    return;
                } else {
                    finish();
                    return;
                }
            case R.id.btn_confirm:
                pendingAction = 2;
                if (this.mInterstitial.isLoaded()) {
                    this.mInterstitial.show();
                    return;
                }
                // Reached only when no interstitial is loaded. For example, with category "5" and
                // selectposition 3, the result carries "5" and 3 with RESULT_OK.
                if (this.isselect) {
                    Intent intent = new Intent();
                    intent.putExtra(CATAGORY_NAME, this.category);
                    intent.putExtra(SELECT_SMILEY_POSITION, this.selectposition);
                    setResult(RESULT_OK, intent);
                    finish();
                    return;
                }
                // With nothing selected the screen stays open and only a toast is shown.
                ToastUtils.show(getApplicationContext(), "Select Atleast 1 Smiley");
                return;
            case R.id.btn_cartoonSMILEY:
                this.category = "2";
                // The selection is cleared on every category switch; otherwise a position from the
                // previous array would stay highlighted and could be returned under the new
                // category.
                this.selectposition = -1;
                this.isselect = false;
                this.gridview.setAdapter(new SmileyAdapter(getApplicationContext(), SmileyResources.cartoonSmileys));
                return;
            case R.id.btn_cakeSMILEY:
                this.category = "1";
                this.selectposition = -1;
                this.isselect = false;
                this.gridview.setAdapter(new SmileyAdapter(getApplicationContext(), SmileyResources.cakeSmileys));
                return;
            case R.id.btn_comicSMILEY:
                this.category = "3";
                this.selectposition = -1;
                this.isselect = false;
                this.gridview.setAdapter(new SmileyAdapter(getApplicationContext(), SmileyResources.comicSmileys));
                return;
            case R.id.btn_emojiSMILEY:
                this.category = "4";
                this.selectposition = -1;
                this.isselect = false;
                this.gridview.setAdapter(new SmileyAdapter(getApplicationContext(), SmileyResources.emojiSmileys));
                return;
            case R.id.btn_faceSMILEY:
                this.category = "5";
                this.selectposition = -1;
                this.isselect = false;
                this.gridview.setAdapter(new SmileyAdapter(getApplicationContext(), SmileyResources.faceSmileys));
                return;
            case R.id.btn_flowerSMILEY:
                this.category = "6";
                this.selectposition = -1;
                this.isselect = false;
                this.gridview.setAdapter(new SmileyAdapter(getApplicationContext(), SmileyResources.flowerSmileys));
                return;
            case R.id.btn_glassSMILEY:
                this.category = "7";
                this.selectposition = -1;
                this.isselect = false;
                this.gridview.setAdapter(new SmileyAdapter(getApplicationContext(), SmileyResources.glassSmileys));
                return;
            case R.id.btn_loveSMILEY:
                this.category = "8";
                this.selectposition = -1;
                this.isselect = false;
                this.gridview.setAdapter(new SmileyAdapter(getApplicationContext(), SmileyResources.loveSmileys));
                return;
            default:
                return;
        }
    }

    /**
     * Same path as the back button: store action 1, then show the ad if loaded, or else finish.
     */
    public void onBackPressed() {
        pendingAction = 1;
        if (this.mInterstitial.isLoaded()) {
            this.mInterstitial.show();
        } else {
            finish();
        }
    }

    /**
     * A connection that is still connecting counts as available; no active network means false.
     */
    public boolean isNetworkAvailable() {
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    /**
     * 0 until a button is pressed, then 1 for back and 2 for confirm.
     */
    public int pendingAction = 0;
}
