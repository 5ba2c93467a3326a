/*
 * Runs the image picker screen. onCreate reads the Config from the "ImagePickerConfig" extra,
 * wires the views, adapters and listeners, then checks storage permission; a grant leads to
 * loadImages and the PickerImageLoader. Load results come back through the static bridges, which
 * switch the one RecyclerView between a two-column album grid and a three-column image grid and
 * keep inFolder in step. Camera capture runs through ImagePickerLauncher with RC_CAPTURE, and
 * captured images either end the screen or join the selection. returnImages is the single exit
 * that sets the result and finishes.
 */
package exito.photo.frame.horse.ImagePicker.ui.imagepicker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import carnival.MitUtils.Album;
import carnival.MitUtils.AlbumAdapter;
import carnival.MitUtils.BackClickListener;
import carnival.MitUtils.CameraHelper;
import carnival.MitUtils.CapturedImagesTask;
import carnival.MitUtils.FolderSelectHandler;
import carnival.MitUtils.ImageCaptureContract;
import carnival.MitUtils.ImageObserver;
import carnival.MitUtils.ImagePickerAdListener;
import carnival.MitUtils.ImagePickerAdapter;
import carnival.MitUtils.ImagePickerCameraPermissionCallback;
import carnival.MitUtils.ImagePickerClickListener;
import carnival.MitUtils.ImagePickerLauncher;
import carnival.MitUtils.ImagePickerPermissionCallback;
import carnival.MitUtils.ImagePickerSelectionListener;
import carnival.MitUtils.ImagePickerTouchFilterImpl;
import carnival.MitUtils.ImagesReceiver;
import carnival.MitUtils.PermissionHelper;
import carnival.MitUtils.PickerCallback;
import carnival.MitUtils.PickerCallbackImpl;
import carnival.MitUtils.PickerClickListener;
import carnival.MitUtils.PickerImageLoader;
import carnival.MitUtils.SelectionManager;
import carnival.MitUtils.ThumbnailLoader;
import carnival.MitUtils.ToastUtils;
import exito.photo.frame.horse.ImagePicker.model.Config;
import exito.photo.frame.horse.ImagePicker.model.Image;
import exito.photo.frame.horse.ImagePicker.widget.ProgressWheel;
import exito.photo.frame.horse.ImagePicker.widget.SnackBarView;
import exito.photo.frame.horse.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Shows the device's images (first their folders if the config says so) and returns the picked or
 * captured ones under "ImagePickerImages". Listeners reach it through the static bridges.
 */
public class ImagePickerActivity extends AppCompatActivity implements ImagesReceiver, View.OnClickListener {
    /**
     * Request code handed to the launcher when the camera starts; onActivityResult passes a result
     * to the launcher only when it has this code and RESULT_OK.
     */
    public static final int RC_CAPTURE = 2000;

    private Config config;
    private RecyclerView recyclerView;
    private GridLayoutManager layoutManager;
    private ProgressWheel progressWheel;
    private TextView emptyText, doneText;
    private Button doneButton;
    private SnackBarView snackBarView;
    private ImagePickerAdapter imageAdapter;
    private AlbumAdapter albumAdapter;
    private SelectionManager selectionManager;
    private ImagePickerLauncher launcher;
    private PickerImageLoader loader;
    private ImageObserver observer;
    private ImagePickerPermissionCallback storageCallback;
    private ImagePickerCameraPermissionCallback cameraCallback;
    // True while a folder's images are shown in folder mode: back then returns to the folders.
    private boolean inFolder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The intent must carry this extra: a null config makes the doneText setup below throw.
        config = getIntent().getParcelableExtra("ImagePickerConfig");
        setContentView(R.layout.imagepicker_activity_picker);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new BackClickListener(this));
        recyclerView = findViewById(R.id.recyclerView);
        // Starts at three columns; onImagesLoaded switches to two for albums and showImages back
        // to three for images.
        layoutManager = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(layoutManager);
        progressWheel = findViewById(R.id.progressWheel);
        emptyText = findViewById(R.id.text_empty);
        snackBarView = findViewById(R.id.snackbar);
        doneText = findViewById(R.id.text_toolbar_done);
        doneText.setText(config.getDoneLabel());
        doneText.setOnClickListener(new ImagePickerClickListener(this));
        doneButton = findViewById(R.id.button_done);
        doneButton.setOnClickListener(new PickerClickListener(this));
        View cameraView = findViewById(R.id.text_toolbar_camera);
        cameraView.setVisibility(config.isShowCamera() ? View.VISIBLE : View.GONE);
        cameraView.setOnClickListener(this);

        // One thumbnail loader is shared by the image adapter and the album adapter.
        ThumbnailLoader thumbnails = new ThumbnailLoader();
        imageAdapter = new ImagePickerAdapter(this, thumbnails, config.getSelectedImages(),
                new ImagePickerTouchFilterImpl(this));
        imageAdapter.setListener(new ImagePickerSelectionListener(this));
        albumAdapter = new AlbumAdapter(this, thumbnails, new FolderSelectHandler(this));
        selectionManager = new SelectionManager(this, config, imageAdapter);
        launcher = new ImagePickerLauncher();
        launcher.attachView(this);
        // Restores the capture state that onSaveInstanceState wrote, so the launcher keeps it when
        // the activity is recreated.
        if (savedInstanceState != null) {
            launcher.imageCapture = (ImageCaptureContract) savedInstanceState.getSerializable("imageCapture");
        }
        loader = new PickerImageLoader(this);
        // A main-looper Handler makes the observer's change callbacks run on the UI thread.
        observer = new ImageObserver(this, new Handler(Looper.getMainLooper()));
        // notifyForDescendants is true, so changes under any child URI of the external images
        // table also count.
        getContentResolver().registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, observer);

        AdView adView = findViewById(R.id.adView);
        adView.setAdListener(new ImagePickerAdListener(this));
        adView.loadAd(new AdRequest.Builder().build());

        storageCallback = new ImagePickerPermissionCallback(this, PermissionHelper.STORAGE_PERMISSIONS);
        cameraCallback = new ImagePickerCameraPermissionCallback(this, PermissionHelper.CAMERA_PERMISSIONS);
        // Must run after the adapter, the selection manager and the done views exist; it sets the
        // done views from the starting selection before any images load.
        refreshSelectionState(this);
        // Images load only after this check; onRequestPermissionsResult calls loadImages on a
        // grant.
        PermissionHelper.checkPermission(this, PermissionHelper.STORAGE_PERMISSIONS, storageCallback);
    }

    /** The camera button. */
    @Override
    public void onClick(View v) {
        // Without an app to handle the capture, the button does nothing and camera permission is
        // not even requested.
        if (!CameraHelper.hasCameraApp(this)) {
            return;
        }
        PermissionHelper.checkPermission(this, PermissionHelper.CAMERA_PERMISSIONS, cameraCallback);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Both request codes share one rule: every result must be granted.
        boolean granted = PermissionHelper.allGranted(grantResults);
        // Code 102 is handled as the storage request and 103 as the camera request; any other code
        // is ignored.
        if (requestCode == 102) {
            if (granted) {
                loadImages(this);
            } else {
                storageCallback.onPermissionDenied();
            }
        } else if (requestCode == 103) {
            if (granted) {
                onCameraPermissionGranted(this);
            } else {
                cameraCallback.onPermissionDenied();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed capture falls through and leaves the screen unchanged.
        if (requestCode == RC_CAPTURE && resultCode == RESULT_OK) {
            launcher.handleCameraResult(this, data, config);
        }
    }

    /**
     * Captured images arrive on the media scanner's thread. Without a confirm button they are the
     * result at once; otherwise they join the selection, in multiple mode only below the limit.
     */
    @Override
    public void showCapturedImages(List<Image> images) {
        // Off the main thread, the work is posted to the UI thread through CapturedImagesTask;
        // views are touched only in the main-thread branches.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            runOnUiThread(new CapturedImagesTask(this, images));
        } else if (images != null) {
            if (!selectionManager.showsConfirmButton()) {
                returnImages(this, images);
            } else {
                // In single mode the images are added without asking the selection manager;
                // because of the short-circuit, selectImage() is called only in multiple mode.
                if (!config.isMultipleMode() || selectionManager.selectImage()) {
                    imageAdapter.addSelectedImages(images);
                }
                // The grid reloads in both cases, so new captures appear even when they were not
                // added to the selection.
                loadImages(this);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // A fresh callback is built on each press; which of its two paths runs depends only on
        // inFolder, which onImagesLoaded clears and showImages sets.
        PickerCallback callback = new PickerCallbackImpl(this);
        if (inFolder) {
            callback.onReady();
        } else {
            callback.onCancel();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Pairs with the restore in onCreate; a null imageCapture is saved as null.
        outState.putSerializable("imageCapture", (Serializable) launcher.imageCapture);
    }

    @Override
    protected void onDestroy() {
        // Releases the loader, the launcher's view and the content observer registered in onCreate
        // before the framework teardown in super.onDestroy().
        loader.abort();
        launcher.detachView();
        getContentResolver().unregisterContentObserver(observer);
        super.onDestroy();
    }

    /** RESULT_OK with the images under "ImagePickerImages"; none: RESULT_CANCELED. Then finishes. */
    public static void returnImages(Activity activity, List<Image> images) {
        // Null and empty lists both cancel, so confirming with nothing selected returns
        // RESULT_CANCELED with no data.
        if (images == null || images.isEmpty()) {
            activity.setResult(RESULT_CANCELED);
        } else {
            // Copied into a new ArrayList because putParcelableArrayListExtra takes an ArrayList,
            // whatever List type the caller passed.
            activity.setResult(RESULT_OK,
                    new Intent().putParcelableArrayListExtra("ImagePickerImages", new ArrayList<>(images)));
        }
        // Finishes in every case, so each call ends the picker.
        activity.finish();
    }

    public static void loadImages(ImagePickerActivity a) {
        // Shows the progress and hides the empty text before the load; onImagesLoaded and
        // onLoadError each hide the progress again.
        a.progressWheel.setVisibility(View.VISIBLE);
        a.emptyText.setVisibility(View.GONE);
        a.loader.load(a.config.isFolderMode());
    }

    public static void onImagesLoaded(ImagePickerActivity a, List<Image> images, List<Album> albums) {
        a.progressWheel.setVisibility(View.GONE);
        // Null albums means a flat list, so the images are shown under the grid title.
        if (albums == null) {
            showImages(a, images, a.config.getImageGridTitle());
            return;
        }
        // Album view: inFolder is false, so back takes the cancel path; two columns; the empty
        // text shows only when there are no albums.
        a.inFolder = false;
        a.albumAdapter.setAlbums(albums);
        a.layoutManager.setSpanCount(2);
        a.recyclerView.setAdapter(a.albumAdapter);
        a.setTitle(a.config.getFolderLabel());
        a.emptyText.setVisibility(albums.isEmpty() ? View.VISIBLE : View.GONE);
    }

    public static void onLoadError(ImagePickerActivity a, Throwable error) {
        a.progressWheel.setVisibility(View.GONE);
        // Shows only a toast: the error object is not displayed, and the grid keeps whatever it
        // showed before.
        ToastUtils.show(a, R.string.error_went_wrong);
    }

    public static void showImages(ImagePickerActivity a, List<Image> images, String title) {
        // In folder mode an image grid means a folder is open; in flat mode inFolder stays false.
        // images must not be null, because isEmpty is called on it.
        a.inFolder = a.config.isFolderMode();
        a.imageAdapter.setItems(images);
        a.layoutManager.setSpanCount(3);
        a.recyclerView.setAdapter(a.imageAdapter);
        a.setTitle(title);
        a.emptyText.setVisibility(images.isEmpty() ? View.VISIBLE : View.GONE);
    }

    public static void onImagesChanged(ImagePickerActivity a) {
        // A media change runs the same full reload as the first load.
        loadImages(a);
    }

    public static void onStoragePermissionGranted(ImagePickerActivity a) {
        loadImages(a);
    }

    public static void onCameraPermissionGranted(ImagePickerActivity a) {
        // Passes RC_CAPTURE so onActivityResult can recognise the capture result.
        a.launcher.launchCamera(a, a.config, RC_CAPTURE);
    }

    public static SnackBarView getMessageBar(ImagePickerActivity a) {
        return a.snackBarView;
    }

    public static SelectionManager getSelectionManager(ImagePickerActivity a) {
        return a.selectionManager;
    }

    public static void confirmSelection(ImagePickerActivity a) {
        returnImages(a, a.imageAdapter.getSelectedImages());
    }

    public static void onDoneClick(ImagePickerActivity a) {
        confirmSelection(a);
    }

    /** Done views: shown when the config has a confirm button and something is selected. */
    public static void refreshSelectionState(ImagePickerActivity a) {
        // Example: with done label "Done", two images selected and the confirm button enabled,
        // both done views show and the button reads "Done (2)". With none selected, both hide,
        // though the button text is still updated.
        int count = a.imageAdapter.getSelectedImages().size();
        int visibility = a.selectionManager.showsConfirmButton() && count > 0 ? View.VISIBLE : View.GONE;
        a.doneText.setVisibility(visibility);
        a.doneButton.setVisibility(visibility);
        a.doneButton.setText(a.config.getDoneLabel() + " (" + count + ")");
    }
}
