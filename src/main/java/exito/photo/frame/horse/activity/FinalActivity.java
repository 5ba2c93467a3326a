/*
 * Reads the picture from the static BitmapUtils.finalBitmap. If it is missing, the screen leaves
 * at once. Otherwise it writes the picture as a JPEG, unless the saved state already holds a path.
 * The path is kept in savedFile and put back into the Bundle in onSaveInstanceState. Share reads
 * that file through a FileProvider. The back arrow and the back key both open the leave dialog. A
 * confirmed leave shows a loaded interstitial, or else finishes.
 */
package exito.photo.frame.horse.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import carnival.MitUtils.BitmapUtils;
import carnival.MitUtils.DialogCancelListener;
import carnival.MitUtils.DialogDismissListener;
import carnival.MitUtils.FinalAdCloseListener;
import carnival.MitUtils.FinalAdListener;
import carnival.MitUtils.FinalDialogConfirmListener;
import carnival.MitUtils.RateHelper;
import carnival.MitUtils.RateUsDialogListener;
import carnival.MitUtils.SmileyResources;
import carnival.MitUtils.ToastUtils;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import exito.photo.frame.horse.R;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Shows the picture confirmed in EditActivity (BitmapUtils.finalBitmap), saves it once into the
 * creations folder, and offers share and rating. Leaving asks first and may show an interstitial.
 */
public class FinalActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Bundle key for the absolute path of the file written, read back in onCreate.
     */
    public static final String SAVED_FILE_KEY = "saved_file";

    public RateHelper rateHelper = new RateHelper();
    public Context rateContext;
    /**
     * Null until a save completes without an exception. sharePicture refuses while it is null.
     */
    public File savedFile;
    public ImageView finalImage, backButton, shareButton, rateButton;
    public AdView adView;
    public InterstitialAd interstitialAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, so these two calls come first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_final);
        rateContext = this;

        // The bitmap lives only in memory, so it is gone after the process was restarted.
        if (BitmapUtils.finalBitmap == null) {
            ToastUtils.show(getApplicationContext(), R.string.error_img_not_found);
            finish();
            return;
        }
        finalImage = findViewById(R.id.img_final);
        backButton = findViewById(R.id.img_backFinal);
        shareButton = findViewById(R.id.btn_shareFinal);
        rateButton = findViewById(R.id.btn_rateFinal);
        finalImage.setImageBitmap(BitmapUtils.finalBitmap);
        backButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        rateButton.setOnClickListener(this);

        adView = findViewById(R.id.adView);
        // The banner is requested only with a connection. Its listener is set either way.
        if (isNetworkAvailable()) {
            adView.loadAd(new AdRequest.Builder().build());
        }
        adView.setAdListener(new FinalAdListener(this));

        // Created even when ads are turned off. In that case isLoaded() stays false, and
        // onDialogConfirmed simply finishes.
        interstitialAd = new InterstitialAd(this);
        if (getResources().getBoolean(R.bool.isAdVisible)) {
            interstitialAd.setAdUnitId(getString(R.string.INTERSTIAL_ID));
            interstitialAd.setAdListener(new FinalAdCloseListener(this));
            loadInterstitial();
        }

        // Saved once: a recreated screen (e.g. after rotation) keeps the file it already wrote.
        String saved = savedInstanceState == null ? null : savedInstanceState.getString(SAVED_FILE_KEY);
        if (saved != null) {
            savedFile = new File(saved);
        } else {
            savePicture();
        }
    }

    private void savePicture() {
        File folder = new File(Environment.getExternalStorageDirectory(), SmileyResources.FOLDER_NAME);
        folder.mkdirs();
        // The name carries System.currentTimeMillis(), so saves made in different milliseconds get
        // different files.
        File file = new File(folder, "Horse_" + System.currentTimeMillis() + ".jpg");
        // try-with-resources closes the stream on success and on failure alike.
        try (FileOutputStream out = new FileOutputStream(file)) {
            BitmapUtils.finalBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            // Reached only if compress did not throw. The boolean that compress returns is not
            // checked.
            savedFile = file;
            // Indexed so that the MediaStore deletion of the creation screens removes it later.
            MediaScannerConnection.scanFile(this, new String[]{file.getAbsolutePath()}, null, null);
            ToastUtils.show(getApplicationContext(), getString(R.string.final_saved));
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.show(getApplicationContext(), getString(R.string.error_went_wrong));
        }
    }

    private void sharePicture() {
        // Also catches a file deleted since it was saved.
        if (savedFile == null || !savedFile.exists()) {
            ToastUtils.show(getApplicationContext(), getString(R.string.error_img_not_found));
            return;
        }
        // The authority string must match the FileProvider declared in the manifest, or
        // getUriForFile throws.
        Uri uri = FileProvider.getUriForFile(this, "exito.photo.frame.horse.provider", savedFile);
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("image/*");
        shareIntent.putExtra(Intent.EXTRA_TEXT, SmileyResources.SHARE_TEXT);
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        // The content URI is only readable by the receiving app through this grant.
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(shareIntent, "Share photo"));
    }

    private void showRateDialog() {
        new AlertDialog.Builder(this, R.style.AlertNativeStyle)
                .setTitle(R.string.final_rate_title)
                .setMessage(R.string.final_rate_message)
                .setPositiveButton("RATE", new RateUsDialogListener(this))
                .setNegativeButton("LATER", new DialogDismissListener(this))
                .show();
    }

    /**
     * Shared by the back arrow and the back key. Only the dialog's YES leads to onDialogConfirmed.
     */
    private void showLeaveDialog() {
        new AlertDialog.Builder(this, R.style.AlertNativeStyle)
                .setTitle(R.string.native_confirmationtitle)
                .setMessage(R.string.final_leave_message)
                .setPositiveButton("YES", new FinalDialogConfirmListener(this))
                .setNegativeButton("CANCEL", new DialogCancelListener(this))
                .show();
    }

    /** Leave confirmed: the interstitial if one is ready (its close finishes), else finish now. */
    public void onDialogConfirmed() {
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        } else {
            finish();
        }
    }

    private void loadInterstitial() {
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Asks for a new interstitial. loadInterstitial is private, so code outside this class goes
     * through this method.
     */
    public static void afterAdClosed(FinalActivity activity) {
        activity.loadInterstitial();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_backFinal:
                showLeaveDialog();
                break;
            case R.id.btn_shareFinal:
                sharePicture();
                break;
            case R.id.btn_rateFinal:
                showRateDialog();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // The back key does not finish here. It asks first, like the back arrow.
        showLeaveDialog();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Without a saved path, a recreated screen runs savePicture again.
        if (savedFile != null) {
            outState.putString(SAVED_FILE_KEY, savedFile.getAbsolutePath());
        }
        super.onSaveInstanceState(outState);
    }

    public boolean isNetworkAvailable() {
        // getActiveNetworkInfo returns null when there is no active network, which counts as
        // offline.
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnectedOrConnecting();
    }
}
