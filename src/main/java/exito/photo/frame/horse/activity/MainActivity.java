/*
 * Each button press is routed through MainAdCloseListener. A loaded interstitial is shown first
 * and runs the listener when it closes. Otherwise onAdClosed is called directly, so both paths
 * reach the same routing on pendingAction. The image path runs through onActivityResult in two
 * rounds. A pick under request 100 opens the square crop screen. Its result under
 * CropImage.REQUEST_CODE opens EditActivity with the cropped URI.
 */
package exito.photo.frame.horse.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import carnival.MitUtils.MainAdCloseListener;
import carnival.MitUtils.MainAdListener;
import exito.photo.frame.horse.ImagePicker.model.Image;
import exito.photo.frame.horse.R;
import exito.photo.frame.horse.crop.CropImage;
import exito.photo.frame.horse.crop.CropImageView;

import java.io.File;
import java.util.ArrayList;

/**
 * Main screen. Each button shows a loaded interstitial, then MainAdCloseListener opens what
 * pendingAction names (1 creations, 2 settings, 3 picker); with no ad it opens it at once.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Written in onClick before the ad shows, and read when the ad closes.
     */
    public int pendingAction;
    public InterstitialAd interstitialAd;
    public MainAdCloseListener adCloseListener;
    public ArrayList<Image> selectedImages = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        AdView adView = findViewById(R.id.adView);
        adView.setAdListener(new MainAdListener(this));
        adView.loadAd(new AdRequest.Builder().build());
        adCloseListener = new MainAdCloseListener(this);
        interstitialAd = new InterstitialAd(this);
        if (getResources().getBoolean(R.bool.isAdVisible)) {
            interstitialAd.setAdUnitId(getString(R.string.INTERSTIAL_ID));
            interstitialAd.setAdListener(adCloseListener);
            loadInterstitial(this);
        }
        findViewById(R.id.btn_creation).setOnClickListener(this);
        findViewById(R.id.btn_settings).setOnClickListener(this);
        findViewById(R.id.btn_start).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Any id other than creation or settings becomes 3. For example, btn_start gives 3.
        pendingAction = id == R.id.btn_creation ? 1 : id == R.id.btn_settings ? 2 : 3;
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        } else {
            // With no ad ready, the close handler is run directly, so the screen opens at once.
            adCloseListener.onAdClosed();
        }
    }

    /** Picked image (100) → crop screen; cropped file (203) → editor. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the first picked image is cropped. The list arrives under the "ImagePickerImages"
        // extra.
        if (requestCode == 100 && resultCode == RESULT_OK && data != null) {
            selectedImages = data.getParcelableArrayListExtra("ImagePickerImages");
            Uri imageUri = Uri.fromFile(new File(selectedImages.get(0).getPath()));
            // A square crop: setAspectRatio(1, 1) fixes the window at 1:1, with guidelines shown
            // and auto zoom off.
            CropImage.activity(imageUri).setGuidelines(CropImageView.Guidelines.ON).setAutoZoomEnabled(false).setFixAspectRatio(true).setAspectRatio(1, 1).start(this);
        } else if (requestCode == CropImage.REQUEST_CODE && resultCode == RESULT_OK) {
            CropImageView.CropResult result = CropImage.getActivityResult(data);
            Intent intent = new Intent(this, EditActivity.class);
            // The cropped URI is passed as a string under "FINAL_URI".
            intent.putExtra("FINAL_URI", result.getUri().toString());
            startActivity(intent);
        }
    }

    public static ArrayList<Image> getSelectedImages(MainActivity activity) {
        return activity.selectedImages;
    }

    /**
     * Checks the ad flag again, so a reload after an ad closes only happens when ads are enabled.
     */
    public static void loadInterstitial(MainActivity activity) {
        if (activity.getResources().getBoolean(R.bool.isAdVisible)) {
            activity.interstitialAd.loadAd(new AdRequest.Builder().build());
        }
    }
}
