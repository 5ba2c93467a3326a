/*
 * Runs the crop screen. onCreate reads the CropImageOptions and the source uri from the intent. It
 * decodes the source at a reduced size, hands it to CropImageView, and wires the banner, the
 * interstitial and the two buttons. cropAndFinish writes the cut bitmap to the cache and calls
 * finishWith. finishWith stores the code and a CropResult intent in fields, then returnCropResult
 * applies them and finishes. The done flag makes every later cropAndFinish call return at once, so
 * a second click or callback cannot write another file or set another result.
 */
package exito.photo.frame.horse.crop;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import carnival.MitUtils.BitmapDecoder;
import carnival.MitUtils.CropActionClickListener;
import carnival.MitUtils.CropAdCloseListener;
import carnival.MitUtils.CropAdListener;
import carnival.MitUtils.CropAdOrSkipClickListener;
import carnival.MitUtils.CropClickListener;
import exito.photo.frame.horse.R;

/**
 * The crop screen: shows the source image with the crop window; the done button crops (after the
 * interstitial when ads are on), saves the result as a JPEG in the cache and returns its file:// uri.
 * A failure returns CropImage.ERROR_CODE; back returns RESULT_CANCELED.
 */
public class CropImageActivity extends AppCompatActivity {
    /**
     * Limit handed to BitmapDecoder.sampleSize when decode picks inSampleSize; it bounds the
     * bitmap that the view holds and that getCroppedImage cuts from.
     */
    private static final int MAX_SIZE = 2048;

    /** Always created; only loaded when ads are on. */
    public InterstitialAd interstitialAd;
    private CropImageView cropImageView;
    private CropImageOptions options;
    /**
     * Set by finishWith on success and on failure alike. It is checked first in cropAndFinish, so
     * after a load error in onCreate the crop never runs.
     */
    private boolean done;
    /**
     * Stays RESULT_CANCELED with null resultData until finishWith runs, so a returnCropResult call
     * before any crop finishes as a cancel.
     */
    private int resultCode = RESULT_CANCELED;
    private Intent resultData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop);
        cropImageView = findViewById(R.id.cropImageView);
        // The same object goes to the view, which passes it to the overlay. A change to its public
        // fields, as in onCropModeSelected, reaches both without another setOptions call.
        options = getIntent().getParcelableExtra(CropImage.EXTRA_OPTIONS);
        cropImageView.setOptions(options);

        AdView adView = findViewById(R.id.adView);
        adView.setAdListener(new CropAdListener(this));
        interstitialAd = new InterstitialAd(this);
        // A resource flag picks one of two setups. With ads, the banner and the interstitial are
        // loaded and done goes through CropAdOrSkipClickListener. Without ads, the interstitial
        // gets no unit id and is never loaded, and done uses CropActionClickListener.
        boolean adVisible = getResources().getBoolean(R.bool.isAdVisible);
        if (adVisible) {
            adView.loadAd(new AdRequest.Builder().build());
            interstitialAd.setAdUnitId(getString(R.string.INTERSTIAL_ID));
            interstitialAd.setAdListener(new CropAdCloseListener(this));
            interstitialAd.loadAd(new AdRequest.Builder().build());
        }
        findViewById(R.id.btn_crop_mode).setOnClickListener(new CropClickListener(this));
        findViewById(R.id.btn_crop_done).setOnClickListener(
                adVisible ? new CropAdOrSkipClickListener(this) : new CropActionClickListener(this));

        // Decoding comes after the layout, options and listeners are set. A failure here finishes
        // the activity during onCreate with ERROR_CODE and the exception inside the CropResult.
        try {
            cropImageView.setImageBitmap(decode(getIntent().getParcelableExtra(CropImage.EXTRA_SOURCE)));
        } catch (Exception e) {
            finishWith(CropImage.ERROR_CODE, null, e);
        }
    }

    /**
     * Static access to the shared options object, so changes made through it are seen by the view
     * and the overlay.
     */
    public static CropImageOptions getOptions(CropImageActivity activity) {
        return activity.options;
    }

    /** Stores the mode and animates the window back to its centred start. */
    public void onCropModeSelected(int cropMode) {
        // Changes only the shared options object; the reset that follows redraws the window from
        // it.
        options.cropMode = cropMode;
        cropImageView.resetCropWindow(true);
    }

    /**
     * Same effect as cropAndFinish, including the run-once guard.
     */
    public void performCrop() {
        cropAndFinish();
    }

    /** Crops, saves and finishes with the result; runs once. */
    public void cropAndFinish() {
        if (done) {
            return;
        }
        try {
            Bitmap cropped = cropImageView.getCroppedImage();
            // The millisecond timestamp gives crops made at different milliseconds different cache
            // files.
            File file = new File(getCacheDir(), "crop_" + System.currentTimeMillis() + ".jpg");
            OutputStream out = new FileOutputStream(file);
            try {
                // JPEG at quality 95 of 100. The stream is closed in finally even if compress
                // throws, and any IOException ends in the outer catch as an ERROR_CODE result.
                cropped.compress(Bitmap.CompressFormat.JPEG, 95, out);
            } finally {
                out.close();
            }
            finishWith(RESULT_OK, Uri.fromFile(file), null);
        } catch (Exception e) {
            finishWith(CropImage.ERROR_CODE, null, e);
        }
    }

    /** Sets the stored result again and finishes; harmless after cropAndFinish. */
    public static void returnCropResult(CropImageActivity activity) {
        activity.setResult(activity.resultCode, activity.resultData);
        activity.finish();
    }

    private void finishWith(int code, Uri uri, Exception error) {
        done = true;
        resultCode = code;
        // Exactly one of uri and error is non-null. The exception travels inside the parcelable
        // CropResult through Serializable.
        resultData = new Intent().putExtra(CropImage.EXTRA_RESULT, new CropImageView.CropResult(uri, error));
        returnCropResult(this);
    }

    /** Decodes the image, halving its size until its longer side is at most MAX_SIZE. */
    private Bitmap decode(Uri uri) throws IOException {
        // Two passes. The bounds-only pass fills outWidth and outHeight and returns no bitmap,
        // which is why its result is ignored. The uri is then opened again for the real decode,
        // because the first stream has been consumed.
        BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
        decodeOptions.inJustDecodeBounds = true;
        read(uri, decodeOptions);
        decodeOptions.inSampleSize = BitmapDecoder.sampleSize(decodeOptions, MAX_SIZE);
        decodeOptions.inJustDecodeBounds = false;
        Bitmap bitmap = read(uri, decodeOptions);
        // decodeStream gives null for data it cannot decode. The IOException sends that case to
        // onCreate's ERROR_CODE path instead of handing the view a null bitmap.
        if (bitmap == null) {
            throw new IOException("Cannot decode " + uri);
        }
        return bitmap;
    }

    private Bitmap read(Uri uri, BitmapFactory.Options decodeOptions) throws IOException {
        // A missing or unreadable uri throws here; the exception propagates as an IOException to
        // decode's caller.
        InputStream in = getContentResolver().openInputStream(uri);
        try {
            return BitmapFactory.decodeStream(in, null, decodeOptions);
        } finally {
            in.close();
        }
    }
}
