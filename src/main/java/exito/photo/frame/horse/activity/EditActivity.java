/*
 * Drives a photo-frame editor: a photo is loaded from the FINAL_URI extra on a background task,
 * cut to a shape and placed on the edit layer, together with a chosen frame image and optional
 * clip art and text stickers. Twenty frame bitmaps are loaded at start and listed in a horizontal
 * list, and shape icons and effects get lists of their own, each in a panel that replaces the
 * navigation menu. More photos come through a storage-permission request, the image picker and a
 * square crop, and each returns through onActivityResult into addShape. Every added photo is
 * recorded in the static BitmapUtils.shapeItems list, which caps photos at three and is cleared in
 * onDestroy. The flags hasShape, hasClipArt and hasText gate hideAllControls, which hides the
 * handles of the layers' child views when something is added or the empty edit area is tapped.
 */
package exito.photo.frame.horse.activity;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import carnival.MitUtils.BitmapDecoder;
import carnival.MitUtils.BitmapUtils;
import carnival.MitUtils.EditClipArtClickListener;
import carnival.MitUtils.EditConfirmDialogListener;
import carnival.MitUtils.EditDialogDismissListener;
import carnival.MitUtils.EditEffectListener;
import carnival.MitUtils.EditEffectIndexListener;
import carnival.MitUtils.EditShapeClickListener;
import carnival.MitUtils.EditTextClickListener;
import carnival.MitUtils.EffectAdapter;
import carnival.MitUtils.EffectConfig;
import carnival.MitUtils.FrameItemClickListener;
import carnival.MitUtils.ImageLoader;
import carnival.MitUtils.ImagePicker;
import carnival.MitUtils.PathUtils;
import carnival.MitUtils.ResourceUtils;
import carnival.MitUtils.ShapeItem;
import carnival.MitUtils.ShapeItemClickListener;
import carnival.MitUtils.SmileyResources;
import carnival.MitUtils.ToastUtils;

import com.bumptech.glide.Glide;
import com.lyrebirdstudio.lyrebirdlibrary.EffectFragment;

import exito.photo.frame.horse.R;
import exito.photo.frame.horse.ImagePicker.model.Image;
import exito.photo.frame.horse.ShapeUtils.ShapeView;
import exito.photo.frame.horse.StickUtils.ClipArt;
import exito.photo.frame.horse.StickUtils.StickerTextView;
import exito.photo.frame.horse.StickUtils.StickerView;
import exito.photo.frame.horse.crop.CropImage;
import exito.photo.frame.horse.crop.CropImageView;

import java.io.File;
import java.util.ArrayList;

public class EditActivity extends RuntimePermissionsActivity implements View.OnClickListener {
    public Activity activity;
    public RelativeLayout editLayer, stickerLayer;
    public ImageLoader bitmapLoader;
    /**
     * shapeCount is incremented before use, so shape view ids start at 1, while clipArtCount and
     * textCount are post-incremented and start sticker ids at 0. newShapeIndex picks the shape
     * that maskBitmap applies to each new photo.
     */
    public int frameIndex = 0, newShapeIndex = 0, shapeCount = 0, clipArtCount = 0, textCount = 0;
    /**
     * selectedShapeId is set to -1 after a tap on the empty edit area.
     */
    public int selectedShapeId = 0, selectedShapeIndex = 0, stateCode = 0;
    /**
     * The has* flags turn true on the first add of each kind and let hideAllControls skip work
     * while nothing has been added; imageSelected must be true before the shape or effect panel
     * will open.
     */
    public boolean hasShape = false, hasClipArt = false, hasText = false, imageSelected = false;
    public RecyclerView shapeRecycler, frameRecycler, effectRecycler;
    public FrameAdapter frameAdapter;
    public ShapeAdapter shapeAdapter;
    public EffectAdapter effectAdapter;
    public ShapeView shapeView;
    public ClipArt clipArt;
    public StickerTextView stickerTextView;
    /**
     * Frame images, filled by loadBitmaps, which LoadImageTask runs on its worker thread, and read
     * by showBitmap and FrameAdapter.
     */
    public ArrayList<Bitmap> bitmaps;
    /**
     * originalBitmap is the latest added photo and editedBitmap its mutable copy for effects;
     * maskedBitmap and shapeMaskBitmap hold the last output and the scaled shape from maskBitmap.
     */
    public Bitmap originalBitmap, editedBitmap, maskedBitmap, shapeMaskBitmap, cachedBitmap;
    public SeekBar opacitySeekBar;
    public LinearLayout navigationMenu, shapeLayout, frameLayout, effectLayout, opacityShapeLayout;
    public LinearLayout addButton, shapeButton, frameButton, effectButton, stickerButton, textButton, confirmButton;
    public ImageView backShape, backFrame, backEffect, frameImage;
    public Uri imageUri;
    public int selectedIndex;
    /**
     * Images returned by the picker; they are handed back to it as preselected images on the next
     * pick.
     */
    public ArrayList<Image> selectedImages = new ArrayList<>();

    /**
     * Lists shape icons given as drawable resource ids. Glide loads each id into the row's image,
     * and a tap goes to ShapeItemClickListener with this adapter and the holder.
     */
    public class ShapeAdapter extends RecyclerView.Adapter<ShapeAdapter.ShapeViewHolder> {
        public Context context;
        public Integer[] shapeIcons;

        public ShapeAdapter(Context context, Integer[] shapeIcons) {
            this.context = context;
            this.shapeIcons = shapeIcons;
        }

        @Override
        public ShapeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ShapeViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.gallery_shape_row, parent, false));
        }

        @Override
        public void onBindViewHolder(ShapeViewHolder holder, int position) {
            Glide.with(context).load(shapeIcons[position]).into(holder.imageView);
            holder.itemView.setOnClickListener(new ShapeItemClickListener(this, holder));
        }

        @Override
        public int getItemCount() {
            return this.shapeIcons.length;
        }

        public class ShapeViewHolder extends RecyclerView.ViewHolder {
            public ImageView imageView;

            public ShapeViewHolder(View itemView) {
                super(itemView);
                this.imageView = itemView.findViewById(R.id.gallery_shape_imageview);
            }
        }
    }

    /**
     * Lists frame thumbnails. It keeps the activity's bitmaps list reference taken at
     * construction, so it has to be built after loadBitmaps has assigned its new list; a later
     * reload assigns another list, which an existing adapter would not see.
     */
    public class FrameAdapter extends RecyclerView.Adapter<FrameAdapter.FrameViewHolder> {
        public Context context;
        public ArrayList<Bitmap> bitmaps;

        public FrameAdapter(Context context) {
            this.context = context;
            this.bitmaps = EditActivity.this.bitmaps;
        }

        @Override
        public void onBindViewHolder(FrameViewHolder holder, int position) {
            // A new 250x100 thumbnail is scaled on every bind without filtering, whatever the
            // frame's own size; the click listener receives the row position.
            Bitmap thumb = Bitmap.createScaledBitmap(bitmaps.get(position),
                    250, 100, false);
            holder.imageView.setImageBitmap(thumb);
            holder.itemView.setOnClickListener(new FrameItemClickListener(this, position));
        }

        @Override
        public int getItemCount() {
            return this.bitmaps.size();
        }

        @Override
        public FrameViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new FrameViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.gallery_frame_row, parent, false));
        }

        public class FrameViewHolder extends RecyclerView.ViewHolder {
            public ImageView imageView;

            public FrameViewHolder(View itemView) {
                super(itemView);
                this.imageView = itemView.findViewById(R.id.gallery_frame_imageview);
            }
        }
    }

    // Static access to the private members.
    public static void callLoadBitmaps(EditActivity activity) {
        activity.loadBitmaps();
    }

    public static void callHideAllControls(EditActivity activity) {
        activity.hideAllControls();
    }

    public static void callShowBitmap(EditActivity activity, int position) {
        activity.showBitmap(position);
    }

    public static void callAddShape(EditActivity activity, Bitmap bitmap) {
        activity.addShape(bitmap);
    }

    public static Bitmap callMaskBitmap(EditActivity activity, int index, Bitmap bitmap) {
        return activity.maskBitmap(index, bitmap);
    }

    /**
     * Wraps a drawable in a ClipArt view on the sticker layer, handing it the opacity seek bar and
     * the panel layouts it shares with shapes and text. hideAllControls runs after hasClipArt is
     * set, so the handles of every clip art are hidden, the new one included. Any exception is
     * printed and leaves earlier items as they are.
     */
    private void addClipArt(Drawable drawable) {
        try {
            clipArt = new ClipArt(this, drawable, opacitySeekBar, navigationMenu, opacityShapeLayout, shapeLayout, frameLayout, effectLayout);
            stickerLayer.addView(clipArt);
            imageSelected = false;
            hasClipArt = true;
            clipArt.setId(clipArtCount++);
            hideAllControls();
            clipArt.setOnClickListener(new EditClipArtClickListener(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps the category string "1" to "8" from the smiley screen to one of eight resource arrays
     * and indexes it with position. Any other name leaves resourceId null, so the unboxing throws,
     * the catch prints the trace and no clip art is added; an out-of-range position ends the same
     * way.
     */
    private void addClipArtByCategory(String categoryName, int position) {
        try {
            Integer resourceId = null;
            if (categoryName.equalsIgnoreCase("1")) {
                resourceId = SmileyResources.cakeSmileys[position];
            } else if (categoryName.equalsIgnoreCase("2")) {
                resourceId = SmileyResources.cartoonSmileys[position];
            } else if (categoryName.equalsIgnoreCase("3")) {
                resourceId = SmileyResources.comicSmileys[position];
            } else if (categoryName.equalsIgnoreCase("4")) {
                resourceId = SmileyResources.emojiSmileys[position];
            } else if (categoryName.equalsIgnoreCase("5")) {
                resourceId = SmileyResources.faceSmileys[position];
            } else if (categoryName.equalsIgnoreCase("6")) {
                resourceId = SmileyResources.flowerSmileys[position];
            } else if (categoryName.equalsIgnoreCase("7")) {
                resourceId = SmileyResources.glassSmileys[position];
            } else if (categoryName.equalsIgnoreCase("8")) {
                resourceId = SmileyResources.loveSmileys[position];
            }
            addClipArt(ResourceUtils.getDrawable(getApplicationContext(), resourceId.intValue()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds a photo as a shape view: it is masked with the shape at newShapeIndex, put on editLayer
     * and recorded in BitmapUtils.shapeItems with its view id, original, masked bitmap and shape
     * index. originalBitmap is replaced by each new photo, and setupEffects reads it. The item's
     * edited bitmap starts as the original photo itself.
     */
    private void addShape(Bitmap bitmap) {
        clearShapeControls();
        try {
            if (editLayer.getChildCount() != 0) {
                clearShapeControls();
            }
            originalBitmap = bitmap;
            // A null photo or an OutOfMemoryError inside maskBitmap leaves the previous
            // maskedBitmap field, null before the first call, to be passed to ShapeView.
            Bitmap maskedBitmap = maskBitmap(newShapeIndex, bitmap);
            shapeView = new ShapeView(getApplicationContext(), maskedBitmap, opacitySeekBar, opacityShapeLayout, navigationMenu, shapeLayout, frameLayout, effectLayout);
            editLayer.addView(shapeView);
            shapeCount++;
            shapeView.setId(shapeCount);
            ShapeItem shapeItem = new ShapeItem();
            shapeItem.setImageView(this.shapeView.getImageView());
            shapeItem.setViewId(shapeCount);
            shapeItem.setOriginalBitmap(bitmap);
            shapeItem.setMasked(maskedBitmap);
            shapeItem.setShapeIndex(newShapeIndex);
            shapeItem.setEdited(originalBitmap);
            BitmapUtils.shapeItems.add(shapeItem);
            hasShape = true;
            hideAllControls();
            shapeView.setOnClickListener(new EditShapeClickListener(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a text sticker from the values returned by the text screen. fontPos indexes
     * BitmapUtils.styleFonts, and the font file is read from the "style/" asset folder. The sticker
     * gets a fixed 400x250 pixel box centred in the sticker layer.
     */
    private void addStickerText(String text, int color, int fontPos,
                                int patternPos, boolean patternStatus, int shaderPos, boolean shaderStatus) {
        try {

            stickerTextView = new StickerTextView(this, opacitySeekBar,
                    opacityShapeLayout, navigationMenu, shapeLayout, frameLayout, effectLayout);
            stickerTextView.settext(text);
            stickerTextView.settextcolor(color);
            stickerTextView.settypeface(Typeface.createFromAsset(getAssets(),
                    "style/" + BitmapUtils.styleFonts[fontPos]));
            stickerTextView.setshader(patternPos, patternStatus);
            stickerTextView.setColorCombinationShaderAddText(shaderPos,
                    shaderStatus);
            // The box is given in pixels, not density units, so its size on screen differs between
            // displays.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(400, 250);
            params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
            stickerLayer.addView(this.stickerTextView, params);
            this.stickerTextView.setId(textCount++);
            hasText = true;
            imageSelected = false;
            hideAllControls();
            stickerTextView
                    .setOnClickListener(new EditTextClickListener(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hides the handles of each ClipArt child; other children of the sticker layer are skipped by
     * the instanceof check.
     */
    public void clearClipArtControls() {
        for (int i = 0; i < stickerLayer.getChildCount(); i++) {
            if (stickerLayer.getChildAt(i) instanceof ClipArt) {
                ((ClipArt) stickerLayer.getChildAt(i)).hideHandles();
            }
        }
    }

    /**
     * Does the same for the ShapeView children of editLayer.
     */
    public void clearShapeControls() {
        for (int i = 0; i < editLayer.getChildCount(); i++) {
            if (editLayer.getChildAt(i) instanceof ShapeView) {
                ((ShapeView) editLayer.getChildAt(i)).hideHandles();
            }
        }
    }

    /**
     * Hides the controls of each StickerView child; unlike the two methods above, any exception is
     * caught and printed.
     */
    public void hideStickerControls() {
        try {
            for (int i = 0; i < stickerLayer.getChildCount(); i++) {
                if (stickerLayer.getChildAt(i) instanceof StickerView) {
                    ((StickerView) stickerLayer.getChildAt(i)).setControlItemsHidden();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing until at least one shape, clip art or text has been added, then hides the
     * handles in both layers.
     */
    private void hideAllControls() {
        if (hasText || hasShape || hasClipArt) {
            clearShapeControls();
            clearClipArtControls();
            hideStickerControls();
        }
    }

    // Loads the bitmaps shown in the frame list.
    private void loadBitmaps() {
        // Loads frames 0 to 19 from bitmapLoader into a fresh list, so each call replaces the
        // list, which holds 20 entries once the loop completes.
        bitmaps = new ArrayList<>();
        if (bitmaps.size() == 0) {
            for (int i = 0; i < 20; i++) {
                Bitmap bitmap = bitmapLoader.loadImage(i);
                bitmaps.add(bitmap);
            }
        }
    }

    /**
     * Looks up every view and registers this activity as their click handler; it has to run right
     * after setContentView, before onCreate sets layout managers on the lists it finds.
     */
    private void initViews() {
        frameImage = findViewById(R.id.imageFrame);
        editLayer = findViewById(R.id.relative_edit);
        stickerLayer = findViewById(R.id.relative_stickerview);
        frameRecycler = findViewById(R.id.recyclerViewFrame);
        shapeRecycler = findViewById(R.id.recyclerViewShape);
        effectRecycler = findViewById(R.id.recyclerViewEffect);
        navigationMenu = findViewById(R.id.layout_navigation_menu);
        shapeLayout = findViewById(R.id.layout_shape);
        frameLayout = findViewById(R.id.layout_frame);
        effectLayout = findViewById(R.id.layout_effect);
        opacityShapeLayout = findViewById(R.id.layout_opacity_shape);
        addButton = findViewById(R.id.btn_addNAVMENU);
        shapeButton = findViewById(R.id.btn_shapeNAVMENU);
        frameButton = findViewById(R.id.btn_frameNAVMENU);
        effectButton = findViewById(R.id.btn_effectNAVMENU);
        stickerButton = findViewById(R.id.btn_stickerNAVMENU);
        textButton = findViewById(R.id.btn_textNAVMENU);
        confirmButton = findViewById(R.id.btn_confirmNAVMENU);
        backShape = findViewById(R.id.btn_back_shape);
        backFrame = findViewById(R.id.btn_back_frame);
        backEffect = findViewById(R.id.btn_back_effect);
        opacitySeekBar = findViewById(R.id.seekbar_opacity_shape);
        addButton.setOnClickListener(this);
        shapeButton.setOnClickListener(this);
        frameButton.setOnClickListener(this);
        effectButton.setOnClickListener(this);
        stickerButton.setOnClickListener(this);
        textButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        backShape.setOnClickListener(this);
        backFrame.setOnClickListener(this);
        backEffect.setOnClickListener(this);
        navigationMenu.setOnClickListener(this);
        shapeLayout.setOnClickListener(this);
        frameLayout.setOnClickListener(this);
        editLayer.setOnClickListener(this);
    }

    /**
     * An empty frame list shows nothing, and an out-of-range position ends in the error toast.
     */
    private void showBitmap(int position) {
        try {
            if (bitmaps.size() != 0) {
                frameImage.setImageBitmap(bitmaps.get(position));
            }
        } catch (Exception e) {
            ToastUtils.show(getApplicationContext(), R.string.error_went_wrong);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 100 && resultCode == RESULT_OK && data != null) {
            selectedImages = data.getParcelableArrayListExtra("ImagePickerImages");
            // The picker runs in single mode, so only the first entry is used.
            Image image = selectedImages.get(0);
            startCrop(Uri.fromFile(new File(image.getPath())));
        }

        else if (requestCode == 2) {
            if (resultCode == RESULT_OK) {
                String text = data.getStringExtra("TEXT");
                int color = data.getIntExtra("TEXT_COLOR", 0);
                int fontPos = data.getIntExtra("TEXT_TYPEFACE_POS", 0);
                int patternPos = data.getIntExtra("TEXT_PATTERN_POS", 0);
                boolean patternStatus = data.getBooleanExtra("TEXT_PATTERN_ENABLED", false);
                int shaderPos = data.getIntExtra("TEXT_SHADER_POS", 0);
                boolean shaderStatus = data.getBooleanExtra("TEXT_SHADER_ENABLED", false);
                addStickerText(text, color, fontPos, patternPos, patternStatus, shaderPos, shaderStatus);
            }
        } else if (requestCode == 3) {
            if (resultCode == RESULT_OK) {
                String categoryName = data.getStringExtra("CATAGORY_NAME");
                int selectedSmileyPos = data.getIntExtra("SELECT_SMILEY_POSITION", 0);
                addClipArtByCategory(categoryName, selectedSmileyPos);

            }
        }
        if (requestCode == CropImage.REQUEST_CODE) {
            CropImageView.CropResult result = CropImage.getActivityResult(data);

            if (resultCode == RESULT_OK) {
                try {
                    final Uri resultUri = result.getUri();
                    // The cropped file is resolved to a real path and decoded the same way
                    // LoadImageTask decodes the starting photo.
                    String path = PathUtils.getRealPath(getApplicationContext(), resultUri.getPath());
                    Bitmap bitmap = BitmapDecoder.decode(Uri.parse(path));
                    addShape(bitmap);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (resultCode == CropImage.ERROR_CODE) {
                ToastUtils.show(this, R.string.error_went_wrong);
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Each back button rewinds its list to the start, closes its panel and shows the
            // navigation menu again.
            case R.id.btn_back_effect:
                effectRecycler.scrollToPosition(0);
                effectLayout.setVisibility(View.GONE);
                navigationMenu.setVisibility(View.VISIBLE);

                return;
            case R.id.btn_back_frame:
                frameRecycler.scrollToPosition(0);
                frameLayout.setVisibility(View.GONE);
                navigationMenu.setVisibility(View.VISIBLE);

                return;
            case R.id.btn_back_shape:
                shapeRecycler.scrollToPosition(0);
                shapeLayout.setVisibility(View.GONE);
                navigationMenu.setVisibility(View.VISIBLE);

                return;
            case R.id.btn_addNAVMENU:
                imageSelected = false;
                selectedShapeIndex = 0;
                // Because addShape records the photo loaded at start too, this check leaves room
                // for two more photos.
                if (BitmapUtils.shapeItems.size() == 3) {
                    ToastUtils.show(getApplicationContext(),
                            "Sorry, you can't add more than 3 photos");
                    return;
                }
                // The picker opens only once the permission callback reports request code 200.
                requestStoragePermissions();

                return;
            case R.id.btn_confirmNAVMENU:
                try {
                    // Builds a custom confirmation dialog; setCancelable(false) blocks the back
                    // key and outside taps, so YES or CANCEL decides, each handled by its own
                    // listener.
                    AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertNativeStyle);
                    View dialogView = LayoutInflater.from(this).inflate(R.layout.native_dialoglayout, null);
                    CheckBox deleteOldFileCheck = dialogView.findViewById(R.id.chk_deletecreation);
                    TextView title = dialogView.findViewById(R.id.txt_titleAlert);
                    TextView message = dialogView.findViewById(R.id.txt_titleMessage);
                    title.setText(R.string.native_confirmationtitle);
                    message.setText(R.string.native_confirmmessage);
                    deleteOldFileCheck.setVisibility(View.GONE);
                    // The same params object is shared by all three views.
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    params.leftMargin = 35;
                    params.topMargin = 2;
                    params.bottomMargin = 2;
                    title.setLayoutParams(params);
                    message.setLayoutParams(params);
                    deleteOldFileCheck.setLayoutParams(params);
                    builder.setView(dialogView);
                    builder.setCancelable(false);
                    builder.setPositiveButton("YES", new EditConfirmDialogListener(this));
                    builder.setNegativeButton("CANCEL", new EditDialogDismissListener(this));
                    builder.show();
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            case R.id.btn_effectNAVMENU:
                // With exactly one child on editLayer the effect panel stays closed; otherwise a
                // shape must be selected first.
                if (editLayer.getChildCount() == 1) {
                    ToastUtils.show(getApplicationContext(),
                            "Please Add More Shape");
                    return;
                } else if (!imageSelected) {
                    ToastUtils.show(getApplicationContext(),
                            "Please Tap to Select Image");
                    return;
                }
                navigationMenu.setVisibility(View.GONE);
                effectLayout.setVisibility(View.VISIBLE);
                return;
            case R.id.btn_frameNAVMENU:
                navigationMenu.setVisibility(View.GONE);
                frameLayout.setVisibility(View.VISIBLE);
                return;
            case R.id.btn_shapeNAVMENU:
                // The same two checks guard the shape panel.
                if (editLayer.getChildCount() == 1) {
                    ToastUtils.show(getApplicationContext(), "Please Add More Shape");
                    return;
                } else if (!imageSelected) {
                    ToastUtils.show(getApplicationContext(), "Please Tap to Select Image");
                    return;
                }
                navigationMenu.setVisibility(View.GONE);
                shapeLayout.setVisibility(View.VISIBLE);
                return;
            case R.id.btn_stickerNAVMENU:
                // The chosen smiley comes back under request code 3.
                Intent stickerIntent = new Intent(getApplicationContext(), SmileyActivity.class);
                startActivityForResult(stickerIntent, 3);
                return;
            case R.id.btn_textNAVMENU:
                // Handles are hidden before the text screen opens; the text comes back under
                // request code 2.
                clearShapeControls();
                clearClipArtControls();
                hideStickerControls();
                startActivityForResult(new Intent(getApplicationContext(), AddtextActivity.class), 2);
                return;
            // A tap on the empty edit area deselects everything. -1 means no current position. The
            // navigation menu stays hidden while the shape or frame panel is open.
            case R.id.relative_edit:
                opacityShapeLayout.setVisibility(View.GONE);
                if (shapeLayout.getVisibility() == View.VISIBLE || frameLayout.getVisibility() == View.VISIBLE) {
                    navigationMenu.setVisibility(View.GONE);
                } else {
                    navigationMenu.setVisibility(View.VISIBLE);
                }
                imageSelected = false;
                hideAllControls();
                setSelectedShapeId(-1);
                return;
            case R.id.relative_stickerview:
                clearClipArtControls();
                return;
            default:
                return;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_edit);
        initViews();
        this.activity = this;
        this.bitmapLoader = new ImageLoader(this.activity);
        try {
            Intent intent = getIntent();
            if (intent != null) {
                imageUri = Uri.parse(intent.getStringExtra("FINAL_URI"));
                Log.e("TAG", "onCreate: " + imageUri);
                new EditActivity.LoadImageTask(imageUri).execute();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        LinearLayoutManager shapeLayoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false);
        LinearLayoutManager frameLayoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false);
        this.shapeRecycler.setLayoutManager(shapeLayoutManager);
        this.frameRecycler.setLayoutManager(frameLayoutManager);
        LinearLayoutManager effectLayoutManager = new LinearLayoutManager(this);
        effectLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        this.effectRecycler.setLayoutManager(effectLayoutManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (BitmapUtils.shapeItems.size() != 0) {
            BitmapUtils.shapeItems.clear();
            this.bitmaps.clear();
            this.originalBitmap = null;
            this.editedBitmap = null;
            this.imageSelected = false;
            this.selectedShapeIndex = 0;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            this.frameAdapter = new FrameAdapter(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode) {
        if (requestCode == 200) {
            ImagePicker.with(this)
                    .setShowCamera(true)
                    .setMultipleMode(false)
                    .setFolderLabel("Album")
                    .setFreeCrop(false)
                    .setSelectedImages(selectedImages)
                    .setLimit(10)
                    .setLimitMessage("#455A64")
                    .setPath("#ffffff")
                    .setCropEnabled(true)
                    .setRequestCode(100)
                    .setFolderMode(true)
                    .start();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode) {
    }

    public void requestStoragePermissions() {
        requestAppPermissions(new String[]{
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,}, 200);
    }

    public int getSelectedShapeId() {
        return selectedShapeId;
    }

    public void setSelectedShapeId(int selectedShapeId) {
        this.selectedShapeId = selectedShapeId;
    }

    /**
     * Cuts the photo to a shape. The shape picked by shapeIndex is stretched to the photo's exact
     * size, e.g. an 800x600 photo gets an 800x600 shape. DST_IN keeps each photo pixel only as far
     * as the shape pixel over it is opaque, so fully transparent shape areas come out transparent.
     * The result is also stored in the maskedBitmap and shapeMaskBitmap fields.
     */
    private Bitmap maskBitmap(int shapeIndex, Bitmap photo) {
        // A null photo skips all work and returns the previous maskedBitmap, null before the first
        // call.
        if (photo != null) {
            try {
                int width = photo.getWidth();
                int height = photo.getHeight();
                maskedBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                shapeMaskBitmap = Bitmap.createScaledBitmap(
                        BitmapFactory.decodeResource(getResources(), SmileyResources.shapes[shapeIndex].intValue()), width, height, true);
                Canvas canvas = new Canvas(maskedBitmap);
                Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
                // The photo is drawn first as the destination; the scaled shape then acts as the
                // source whose alpha DST_IN keeps.
                canvas.drawBitmap(photo, 0.0F, 0.0F, null);
                canvas.drawBitmap(this.shapeMaskBitmap, 0.0F, 0.0F, paint);
                paint.setXfermode(null);
                paint.setStyle(Paint.Style.STROKE);
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
            }
        }
        return this.maskedBitmap;
    }

    /**
     * Prepares the effect list for the latest photo. The mutable ARGB_8888 copy is made only while
     * editedBitmap is null, so a later photo does not get a new copy here. Nothing is created
     * before a photo has been added, and an OutOfMemoryError from the copy is caught and printed,
     * leaving effectAdapter as it was.
     */
    public void setupEffects() {
        try {
            if (this.originalBitmap != null) {
                if (this.editedBitmap == null) {
                    this.editedBitmap = this.originalBitmap.copy(Bitmap.Config.ARGB_8888, true);
                }

                if (EffectFragment.e_2 == null) {
                    EffectFragment.d();
                }
                this.effectAdapter = new EffectAdapter(EffectConfig.effects, new EditEffectListener(this),
                        R.color.colorWhite, R.color.colorWhite, 100, false);
                this.effectAdapter.setIndexListener(new EditEffectIndexListener(this));
            }
        } catch (OutOfMemoryError error) {
            error.printStackTrace();
        }
    }

    /**
     * Loads the frame list and the starting photo off the main thread behind a modal progress
     * dialog, then builds the editor on the main thread. onPreExecute runs before doInBackground,
     * so the dialog is up before loading starts, and onPostExecute dismisses it whether or not a
     * bitmap came back.
     */
    private class LoadImageTask extends AsyncTask<Object, Void, Bitmap> {
        public ProgressDialog progressDialog;
        public Uri imageUri;

        public LoadImageTask(Uri imageUri) {
            this.imageUri = imageUri;
        }

        @Override
        public void onPostExecute(Bitmap bitmap) {
            // A null bitmap means loading or decoding failed in doInBackground; only the error
            // toast is shown and no list gets an adapter.
            if (bitmap != null) {
                // frameIndex starts at 0, so the first frame is shown with the first photo.
                showBitmap(EditActivity.this.frameIndex);
                // addShape must run before setupEffects, which does its work only once
                // originalBitmap has been set.
                addShape(bitmap);
                if (bitmaps.size() != 0) {
                    EditActivity.this.frameAdapter = new FrameAdapter(EditActivity.this);
                    EditActivity.this.frameRecycler.setAdapter(frameAdapter);
                }
                if (SmileyResources.shapes.length > 0) {
                    EditActivity.this.shapeAdapter = new ShapeAdapter(getApplicationContext(), SmileyResources.shapes);
                    EditActivity.this.shapeRecycler.setAdapter(shapeAdapter);
                }
                EditActivity.this.setupEffects();
                EditActivity.this.effectRecycler.setAdapter(effectAdapter);
            } else {
                ToastUtils.show(EditActivity.this.getApplicationContext(), R.string.error_went_wrong);
            }

            if ((this.progressDialog != null) && (this.progressDialog.isShowing())) {
                this.progressDialog.dismiss();
            }
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            this.progressDialog = new ProgressDialog(EditActivity.this);
            this.progressDialog.setMessage("Please wait while loading image...");
            this.progressDialog.show();
            this.progressDialog.setCancelable(false);
            this.progressDialog.setCanceledOnTouchOutside(false);
        }

        @Override
        public Bitmap doInBackground(Object... params) {
            Bitmap bitmap = null;
            try {
                // Frames are loaded first, so the bitmaps list exists before onPostExecute shows
                // frame 0; an exception here skips the photo decode and returns null.
                loadBitmaps();
                String path = PathUtils.getRealPath(getApplicationContext(), imageUri.getPath());
                bitmap = BitmapDecoder.decode(Uri.parse(path));
            } catch (Exception e) {
                e.printStackTrace();
            }
            return bitmap;
        }
    }

    /**
     * Opens the cropper with a fixed 1:1 ratio, guidelines shown and auto zoom off; the result
     * returns to onActivityResult under CropImage.REQUEST_CODE.
     */
    public void startCrop(Uri imageUri) {
        CropImage.activity(imageUri).setGuidelines(CropImageView.Guidelines.ON).setAutoZoomEnabled(false).setFixAspectRatio(true).setAspectRatio(1, 1).start(this);
    }
}
