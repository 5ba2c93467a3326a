/*
 * Runs a screen where the user edits one line of preview text by entering it in a dialog and
 * choosing a font, a flat color, a gradient or a pattern, then returns those choices to the
 * calling activity as Intent extras. onCreate binds the views, sets up an interstitial ad, and
 * fills three horizontal pickers (fonts, flat colors, pattern thumbnails) from static lists in
 * BitmapUtils and ColorPalette. Clicks on the fixed buttons all go through the single onClick
 * switch, which either toggles which panel is visible or switches on a gradient. Clicks on the
 * generated picker items go to separate listener objects that are given this activity, and the
 * public static helpers and public fields give that outside code access to private steps and
 * state. The confirm button packs the state fields into the result.
 */
package exito.photo.frame.horse.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import carnival.MitUtils.AddtextAdListener;
import carnival.MitUtils.AddtextTagClickListener;
import carnival.MitUtils.BitmapUtils;
import carnival.MitUtils.CancelListener;
import carnival.MitUtils.ColorPalette;
import carnival.MitUtils.OkListener;
import carnival.MitUtils.PatternClickListener;
import carnival.MitUtils.PatternItem;
import carnival.MitUtils.TypefaceClickListener;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import exito.photo.frame.horse.R;

/**
 * The type Addtext activity.
 */
public class AddtextActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Values stored in pendingAction just before the ad is shown, recording whether back or
     * confirm started it.
     */
    public static final int BACK_ACTION = 1;
    public static final int CONFIRM_ADD_TEXT_ACTION = 2;

    /**
     * Plain starting text held as a public field; the layout defines the preview's actual initial
     * text.
     */
    public String defaultText = "hello";
    /**
     * Written only by onBackPressed and onClick, always before an ad may be shown, and never read
     * inside this class.
     */
    public int pendingAction;
    /**
     * When true, applyGradient paints the preview with a gradient shader. Any gradient button sets
     * it, and applyTextColor clears it.
     */
    public boolean shaderEnabled = false;
    /**
     * Cleared by applyTextColor; nothing in this class sets it to true. Sent back as
     * TEXT_PATTERN_ENABLED.
     */
    public boolean patternEnabled = false;
    /**
     * Index into BitmapUtils.patterns. It is not assigned in this class and is returned as
     * TEXT_PATTERN_POS.
     */
    public int patternPos;
    /**
     * Gradient index from 0 to 13, matching the branches in applyGradient. It starts at 0
     * (rainbow) and is returned as TEXT_SHADER_POS.
     */
    public int shaderPos = 0;
    /**
     * Last flat color applied. It keeps the int default 0 until a color is chosen, so confirming
     * without one sends 0 (fully transparent black in ARGB).
     */
    public int textColor;
    /**
     * Font index into BitmapUtils.styleFonts. It defaults to 0, the same font onCreate puts on the
     * preview, and is not assigned in this class.
     */
    public int typefacePos;
    /**
     * Set to this in onCreate so outside code holding the activity can reach it through a plain
     * Activity reference.
     */
    public Activity activity;
    /**
     * Reassigned each time the add-text dialog opens, so it always points at the EditText of the
     * most recent dialog.
     */
    public EditText textInput;
    /**
     * Toolbar buttons, panel navigation buttons and one button per gradient preset. The gradient
     * buttons' click order maps onto shaderPos 0 to 13 in onClick.
     */
    public ImageView addTextButton,
            styleButton,
            colorButton,
            patternButton,
            backButton,
            confirmButton,
            backColorPanelButton,
            backMultiColorPanelButton,
            multiColorSelectButton,
            rainbowColorButton,
            yellowOrangeColorButton,
            redBlueColorButton,
            orangePinkColorButton,
            tealGreyColorButton,
            cyanBlueColorButton,
            yellowGreenColorButton,
            ltBlueGreenColorButton,
            dpOrangeBlueGreyColorButton,
            dpOrangePurpleColorButton,
            tealPinkColorButton,
            purpleOrangeColorButton,
            tealLightBlueColorButton,
            cyanLightGreenColorButton;
    /**
     * The single text view that every style, color and gradient choice is applied to, and whose
     * text is returned on confirm.
     */
    public TextView previewTextView;
    /**
     * Scroll containers that onCreate fills with generated font, flat color and pattern items.
     * Only one picker panel is visible at a time after a toolbar click.
     */
    public HorizontalScrollView stylePanelScroll,
            colorPicker,
            patternPicker;
    /**
     * The flat color panel and the gradient preset panel; multiColorSelectButton and
     * backMultiColorPanelButton swap between them.
     */
    public LinearLayout colorPanel,
            multiColorPanel;
    /**
     * Always created in onCreate, even when ads are switched off, so isLoaded() can be called
     * safely on back and confirm.
     */
    public InterstitialAd adInterstitial;

    /**
     * These static wrappers give code outside the class a public path into the private methods
     * below, each taking the activity to act on.
     */
    public static void applyTextColorFrom(AddtextActivity activity, int color) {
        activity.applyTextColor(color);
    }

    public static void setPreviewTextFrom(AddtextActivity activity, String text) {
        activity.updatePreviewText(text);
    }

    public static void openTextDialog(AddtextActivity activity) {
        activity.showAddTextDialog();
    }

    public static void requestInterstitial(AddtextActivity activity) {
        activity.loadInterstitial();
    }

    /**
     * Order matters here. Views must be bound before the pickers are filled into them, and the
     * pattern list must be loaded before its thumbnails are built.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Full-screen is requested before setContentView so the window flags apply when the
        // content is first laid out.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_addtext);
        bindViews();
        activity = this;
        adInterstitial = new InterstitialAd(this);
        // Ads are configured and requested only when the isAdVisible resource is true. Otherwise
        // the ad is never loaded, so isLoaded() stays false and back and confirm skip straight to
        // finishing.
        if (getResources().getBoolean(R.bool.isAdVisible)) {
            adInterstitial.setAdUnitId(this.getString(R.string.INTERSTIAL_ID));
            adInterstitial.setAdListener(new AddtextAdListener(this));

            loadInterstitial();
        }
        populateStyleViews();
        populateColorViews();
        loadPatternList();
        populatePatternViews();
        // Starts the preview in font 0, matching typefacePos's default. A missing asset would
        // throw here, because this line is not inside a try block.
        this.previewTextView.setTypeface(Typeface.createFromAsset(this.getAssets(), "style/" + BitmapUtils.styleFonts[0]));
    }

    /**
     * Looks up every fixed view from activity_addtext and routes all of their clicks to this
     * activity's onClick. It must run before any method that touches these fields.
     */
    private void bindViews() {
        backButton = this.findViewById(R.id.btn_back);
        confirmButton = this.findViewById(R.id.btn_confirm);
        colorPanel = this.findViewById(R.id.layout_colorplatteADDTEXT);
        multiColorPanel = this.findViewById(R.id.layout_multicolorplatteADDTEXT);
        backColorPanelButton = this.findViewById(R.id.btn_backcolorplatterADDTEXT);
        backMultiColorPanelButton = this.findViewById(R.id.btn_backmulticolorplatterADDTEXT);
        multiColorSelectButton = this.findViewById(R.id.btn_multicolorcolorselectADDTEXT);
        rainbowColorButton = this.findViewById(R.id.btn_rainbowcolorADDTEXT);
        yellowOrangeColorButton = this.findViewById(R.id.btn_yelloworangecolorADDTEXT);
        redBlueColorButton = this.findViewById(R.id.btn_redbluecolorADDTEXT);
        orangePinkColorButton = this.findViewById(R.id.btn_orangepinkcolorADDTEXT);
        tealGreyColorButton = this.findViewById(R.id.btn_tealgreycolorADDTEXT);
        cyanBlueColorButton = this.findViewById(R.id.btn_cyanbluecolorADDTEXT);
        yellowGreenColorButton = this.findViewById(R.id.btn_yellowgreencolorADDTEXT);
        ltBlueGreenColorButton = this.findViewById(R.id.btn_ltbluegreencolorADDTEXT);
        dpOrangeBlueGreyColorButton = this.findViewById(R.id.btn_dporangebluegreycolorADDTEXT);
        dpOrangePurpleColorButton = this.findViewById(R.id.btn_dporangepurplecolorADDTEXT);
        tealPinkColorButton = this.findViewById(R.id.btn_tealpinkcolorADDTEXT);
        purpleOrangeColorButton = this.findViewById(R.id.btn_purpleorangecolorADDTEXT);
        tealLightBlueColorButton = this.findViewById(R.id.btn_teallightbluecolorADDTEXT);
        cyanLightGreenColorButton = this.findViewById(R.id.btn_cyanlightgreencolorADDTEXT);
        rainbowColorButton.setOnClickListener(this);
        yellowOrangeColorButton.setOnClickListener(this);
        redBlueColorButton.setOnClickListener(this);
        orangePinkColorButton.setOnClickListener(this);
        tealGreyColorButton.setOnClickListener(this);
        cyanBlueColorButton.setOnClickListener(this);
        yellowGreenColorButton.setOnClickListener(this);
        ltBlueGreenColorButton.setOnClickListener(this);
        dpOrangeBlueGreyColorButton.setOnClickListener(this);
        dpOrangePurpleColorButton.setOnClickListener(this);
        tealPinkColorButton.setOnClickListener(this);
        purpleOrangeColorButton.setOnClickListener(this);
        tealLightBlueColorButton.setOnClickListener(this);
        cyanLightGreenColorButton.setOnClickListener(this);
        addTextButton = this.findViewById(R.id.btn_addnewtext);
        styleButton = this.findViewById(R.id.btn_setstyletext);
        colorButton = this.findViewById(R.id.btn_setcolortext);
        patternButton = this.findViewById(R.id.btn_setpatterntext);
        previewTextView = this.findViewById(R.id.txt_previewtext);
        patternPicker = this.findViewById(R.id.hscrollview_pattern);
        colorPicker = this.findViewById(R.id.hscrollview_color);
        stylePanelScroll = this.findViewById(R.id.hscrollview_style);
        backButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        addTextButton.setOnClickListener(this);
        styleButton.setOnClickListener(this);
        colorButton.setOnClickListener(this);
        patternButton.setOnClickListener(this);
        backColorPanelButton.setOnClickListener(this);
        backMultiColorPanelButton.setOnClickListener(this);
        multiColorSelectButton.setOnClickListener(this);
    }

    /**
     * Builds an ad request that carries a test-device entry and starts loading it. Load results go
     * to the AddtextAdListener attached in onCreate.
     */
    private void loadInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID")
                .build();

        adInterstitial.loadAd(adRequest);
    }

    /**
     * Builds one tinted swatch per entry in ColorPalette.getColors() and adds them in a single
     * horizontal row to colorPicker. An empty palette adds nothing.
     */
    private void populateColorViews() {
        try {
            if (!ColorPalette.getColors().isEmpty()) {
                LinearLayout layout = new LinearLayout(this);
                layout.setOrientation(LinearLayout.HORIZONTAL);
                for (int i = 0; i < ColorPalette.getColors().size(); i++) {
                    ImageView view = new ImageView(this);
                    // The swatch's id is its list index, and its tag is the color int itself.
                    // AddtextTagClickListener gets the view and can read the color from the tag
                    // rather than from any field.
                    view.setId(i);
                    view.setTag(ColorPalette.getColors().get(i));
                    view.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    view.setImageResource(R.drawable.img_color);
                    // MULTIPLY tints the shared img_color drawable. For example, a white pixel
                    // multiplied by a red palette entry shows as red, while black parts stay
                    // black.
                    view.setColorFilter(new PorterDuffColorFilter(ColorPalette.getColors().get(i), PorterDuff.Mode.MULTIPLY));
                    layout.addView(view);
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                    view.setLayoutParams(lp);
                    view.setOnClickListener(new AddtextTagClickListener(this));
                }
                // The row is attached only after the loop finishes. If an exception interrupts the
                // loop, the catch leaves the picker empty instead of half-filled.
                colorPicker.addView(layout);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills the shared static BitmapUtils.patterns list with the 52 pattern drawables in order, so
     * index 0 is pattern1 and index 51 is pattern52.
     */
    private void loadPatternList() {
        try {
            // The isEmpty guard means the list is filled only once for the whole process.
            // Reopening this screen does not append a second set of 52 entries.
            if (BitmapUtils.patterns.isEmpty()) {
                BitmapUtils.patterns.add(new PatternItem(R.drawable.pattern1));
                BitmapUtils.patterns.add(new PatternItem(R.drawable.pattern2));
                BitmapUtils.patterns.add(new PatternItem(R.drawable.pattern3));
                BitmapUtils.patterns.add(new PatternItem(R.drawable.pattern4));
                BitmapUtils.patterns.add(new PatternItem(R.drawable.pattern5));
                BitmapUtils.patterns.add(new PatternItem(R.drawable.pattern6));
                BitmapUtils.patterns.add(new PatternItem(R.drawable.pattern7));
                BitmapUtils.patterns.add(new PatternItem(R.drawable.pattern8));
                BitmapUtils.patterns.add(new PatternItem(R.drawable.pattern9));
                BitmapUtils.patterns.add(new PatternItem(R.drawable.pattern10));
                BitmapUtils.patterns.add(new PatternItem(R.drawable.pattern11));
                BitmapUtils.patterns.add(new PatternItem(R.drawable.pattern12));
                BitmapUtils.patterns.add(new PatternItem(R.drawable.pattern13));
                BitmapUtils.patterns.add(new PatternItem(R.drawable.pattern14));
                BitmapUtils.patterns.add(new PatternItem(R.drawable.pattern15));
                BitmapUtils.patterns.add(new PatternItem(R.drawable.pattern16));
                BitmapUtils.patterns.add(new PatternItem(R.drawable.pattern17));
                BitmapUtils.patterns.add(new PatternItem(R.drawable.pattern18));
                BitmapUtils.patterns.add(new PatternItem(R.drawable.pattern19));
                BitmapUtils.patterns.add(new PatternItem(R.drawable.pattern20));
                BitmapUtils.patterns.add(new PatternItem(R.drawable.pattern21));
                BitmapUtils.patterns.add(new PatternItem(R.drawable.pattern22));
                BitmapUtils.patterns.add(new PatternItem(R.drawable.pattern23));
                BitmapUtils.patterns.add(new PatternItem(R.drawable.pattern24));
                BitmapUtils.patterns.add(new PatternItem(R.drawable.pattern25));
                BitmapUtils.patterns.add(new PatternItem(R.drawable.pattern26));
                BitmapUtils.patterns.add(new PatternItem(R.drawable.pattern27));
                BitmapUtils.patterns.add(new PatternItem(R.drawable.pattern28));
                BitmapUtils.patterns.add(new PatternItem(R.drawable.pattern29));
                BitmapUtils.patterns.add(new PatternItem(R.drawable.pattern30));
                BitmapUtils.patterns.add(new PatternItem(R.drawable.pattern31));
                BitmapUtils.patterns.add(new PatternItem(R.drawable.pattern32));
                BitmapUtils.patterns.add(new PatternItem(R.drawable.pattern33));
                BitmapUtils.patterns.add(new PatternItem(R.drawable.pattern34));
                BitmapUtils.patterns.add(new PatternItem(R.drawable.pattern35));
                BitmapUtils.patterns.add(new PatternItem(R.drawable.pattern36));
                BitmapUtils.patterns.add(new PatternItem(R.drawable.pattern37));
                BitmapUtils.patterns.add(new PatternItem(R.drawable.pattern38));
                BitmapUtils.patterns.add(new PatternItem(R.drawable.pattern39));
                BitmapUtils.patterns.add(new PatternItem(R.drawable.pattern40));
                BitmapUtils.patterns.add(new PatternItem(R.drawable.pattern41));
                BitmapUtils.patterns.add(new PatternItem(R.drawable.pattern42));
                BitmapUtils.patterns.add(new PatternItem(R.drawable.pattern43));
                BitmapUtils.patterns.add(new PatternItem(R.drawable.pattern44));
                BitmapUtils.patterns.add(new PatternItem(R.drawable.pattern45));
                BitmapUtils.patterns.add(new PatternItem(R.drawable.pattern46));
                BitmapUtils.patterns.add(new PatternItem(R.drawable.pattern47));
                BitmapUtils.patterns.add(new PatternItem(R.drawable.pattern48));
                BitmapUtils.patterns.add(new PatternItem(R.drawable.pattern49));
                BitmapUtils.patterns.add(new PatternItem(R.drawable.pattern50));
                BitmapUtils.patterns.add(new PatternItem(R.drawable.pattern51));
                BitmapUtils.patterns.add(new PatternItem(R.drawable.pattern52));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a clickable thumbnail for each entry in BitmapUtils.patterns. It depends on
     * loadPatternList having run first, or the row is empty.
     */
    private void populatePatternViews() {
        try {
            LinearLayout layout = new LinearLayout(this);
            layout.setOrientation(LinearLayout.HORIZONTAL);
            for (int i = 0; i < BitmapUtils.patterns.size(); i++) {
                ImageView view = new ImageView(this);
                view.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // Decodes each drawable downsampled against a 90 by 90 request, so a large pattern
                // image is not loaded at full size just to fill a small thumbnail.
                view.setImageBitmap(BitmapUtils.decodeSampled(getResources(), BitmapUtils.patterns.get(i).getResourceId(), 90, 90));
                layout.addView(view);
                // The thumbnail is sized at 100 by 100 pixels, not dp, so its physical size varies
                // with screen density. CENTER_CROP fills the square from the decoded bitmap.
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(100, 100);
                view.setLayoutParams(lp);
                // The listener receives the position i, which is the same index into
                // BitmapUtils.patterns used for the thumbnail.
                view.setOnClickListener(new PatternClickListener(this, i));
            }
            patternPicker.addView(layout);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds one sample word per font in BitmapUtils.styleFonts, each drawn in its own font. A tap
     * passes that font's index to TypefaceClickListener.
     */
    private void populateStyleViews() {
        try {
            LinearLayout layout = new LinearLayout(this);
            layout.setOrientation(LinearLayout.HORIZONTAL);
            layout.setGravity(Gravity.CENTER);
            for (int i = 0; i < BitmapUtils.styleFonts.length; i++) {
                TextView view = new TextView(this);
                layout.addView(view);
                view.setText("Style");
                view.setTextColor(Color.BLACK);
                view.setTextSize(24);
                // Fonts are read from the assets folder under style/. If any name is missing,
                // createFromAsset throws, the catch runs, and the style row is never attached.
                view.setTypeface(Typeface.createFromAsset(getAssets(), "style/" + BitmapUtils.styleFonts[i]));
                view.setPadding(20, 8, 20, 8);
                // Sets the whole row's background and is repeated on every pass with the same
                // value. With no fonts, the row is neither colored nor given any children.
                layout.setBackgroundColor(Color.parseColor("#bcbcbc"));
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                view.setLayoutParams(lp);
                view.setOnClickListener(new TypefaceClickListener(this, i));
            }
            stylePanelScroll.addView(layout);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens a dialog with an EditText for new text. OkListener and CancelListener receive this
     * activity and handle the two buttons.
     */
    private void showAddTextDialog() {
        try {
            // Inflated with a null parent because the dialog supplies the container once setView
            // attaches it.
            View customView = LayoutInflater.from(this).inflate(R.layout.addtext_edittext, null);
            AlertDialog.Builder dialog = new AlertDialog.Builder(this, R.style.AlertNativeStyle);
            dialog.setTitle("Add New Text");
            dialog.setView(customView);
            textInput = customView.findViewById(R.id.edt_addtext);
            // Focus is requested before the dialog is shown so the field is already focused when
            // it appears.
            textInput.requestFocus();
            textInput.setHint("Enter Text");
            textInput.setTextColor(Color.parseColor("#4d6571"));
            dialog.setPositiveButton("OK", new OkListener(this));
            dialog.setNegativeButton("CANCEL", new CancelListener(this));
            dialog.create().show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Looks up the color array for the given gradient index and sets it as the preview paint's
     * shader. It does nothing unless shaderEnabled is already true, so callers set the flag first.
     */
    public void applyGradient(int shaderPos) {
        // Starts as an empty array. An index outside 0 to 13 leaves it empty, LinearGradient
        // rejects fewer than two colors, and the resulting exception is caught and printed with no
        // change to the preview.
        int[] colors = new int[]{};
        try {
            if (shaderEnabled) {
                // Index to palette mapping, which must match the numbers onClick passes: 0
                // rainbow, 1 yellow-orange, 2 red-blue, and so on through 13 cyan-light-green.
                if (shaderPos == 0) colors = ColorPalette.getRainbowColors();
                else if (shaderPos == 1)
                    colors = ColorPalette.getYellowOrangeColors();
                else if (shaderPos == 2) colors = ColorPalette.getRedBlueColors();
                else if (shaderPos == 3) colors = ColorPalette.getOrangePinkColors();
                else if (shaderPos == 4) colors = ColorPalette.getTealGreyColors();
                else if (shaderPos == 5) colors = ColorPalette.getCyanBlueColors();
                else if (shaderPos == 6) colors = ColorPalette.getYellowGreenColors();
                else if (shaderPos == 7) colors = ColorPalette.getLtBlueGreenColors();
                else if (shaderPos == 8) colors = ColorPalette.getDpOrangeBlueGreyColors();
                else if (shaderPos == 9) colors = ColorPalette.getDpOrangePurpleColors();
                else if (shaderPos == 10) colors = ColorPalette.getTealPinkColors();
                else if (shaderPos == 11) colors = ColorPalette.getPurpleOrangeColors();
                else if (shaderPos == 12) colors = ColorPalette.getTealLightBlueColors();
                else if (shaderPos == 13) colors = ColorPalette.getCyanLightGreenColors();

                // A vertical gradient from y=0 to y=150 pixels in the view's coordinates. MIRROR
                // reflects it beyond that span, so taller text keeps cycling through the colors.
                Shader shader = new LinearGradient(0, 0, 0, 150, colors, null, Shader.TileMode.MIRROR);
                Matrix matrix = new Matrix();
                // The 180-degree rotation is about the origin and is applied through the shader's
                // local matrix, not to the view.
                matrix.setRotate(180);
                shader.setLocalMatrix(matrix);

                // Draws the preview in a software layer using its own paint, so the shader set
                // below is used when the text is drawn.
                this.previewTextView.setLayerType(View.LAYER_TYPE_SOFTWARE, this.previewTextView.getPaint());
                // Sets the text back to its current value. Because updatePreviewText treats empty
                // and non-empty text the same way here, the visible text never changes.
                setPreviewTextFrom(this, this.previewTextView.getText().toString());
                // The shader goes on last and stays on the paint until applyTextColor clears it.
                this.previewTextView.getPaint().setShader(shader);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Applies a flat color and records it in textColor. If a gradient or pattern was active, it
     * first removes the shader and clears both flags so the result reports a plain color.
     */
    private void applyTextColor(int color) {
        try {
            if (shaderEnabled || patternEnabled) {
                // Clearing the shader is required because a paint shader overrides the text color;
                // without this, the new color would not show.
                this.previewTextView.getPaint().setShader(null);
                this.previewTextView.setTextColor(color);
                textColor = color;
                shaderEnabled = false;
                patternEnabled = false;
            } else {
                this.previewTextView.setTextColor(color);
                textColor = color;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets the preview text unless the input is empty, in which case the current text is put back
     * and stays as it was. A null argument throws on equals, and the exception is caught and
     * printed.
     */
    private void updatePreviewText(String text) {
        try {
            if (!text.equals("")) this.previewTextView.setText(text);
            else {
                String copyDefaultText = this.previewTextView.getText().toString();
                this.previewTextView.setText(copyDefaultText);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Back tries to show an interstitial before leaving. With no loaded ad it finishes immediately
     * without setting a result, so the caller sees a cancelled result.
     */
    @Override
    public void onBackPressed() {
        // Recorded before show() so the action is already stored when the ad opens.
        pendingAction = BACK_ACTION;
        if (adInterstitial.isLoaded())
            adInterstitial.show();
        else finish();
    }

    /**
     * A single handler for every fixed button. Generated picker items use their own listeners and
     * never reach this switch.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                pendingAction = BACK_ACTION;
                if (adInterstitial.isLoaded())
                    adInterstitial.show();
                else finish();
                break;
            case R.id.btn_confirm:
                // With a loaded ad, the ad is shown and no result is set or finish called in this
                // branch. The extras below are sent only when no ad is ready.
                pendingAction = CONFIRM_ADD_TEXT_ACTION;
                if (adInterstitial.isLoaded())
                    adInterstitial.show();
                else {
                    Intent intent = new Intent();
                    // Extra keys the caller reads back. The text is whatever the preview currently
                    // shows, and both enabled flags are sent along with their positions so the
                    // caller can tell which effect applies.
                    intent.putExtra("TEXT", previewTextView.getText().toString());
                    intent.putExtra("TEXT_COLOR", textColor);
                    intent.putExtra("TEXT_TYPEFACE_POS", typefacePos);
                    intent.putExtra("TEXT_PATTERN_POS", patternPos);
                    intent.putExtra("TEXT_PATTERN_ENABLED", patternEnabled);
                    intent.putExtra("TEXT_SHADER_POS", shaderPos);
                    intent.putExtra("TEXT_SHADER_ENABLED", shaderEnabled);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
                break;
            case R.id.btn_addnewtext:
                showAddTextDialog();
                break;
            // Each toolbar toggle opens its own panel and hides the others. Pressing it again
            // while open hides the style, color and pattern panels.
            case R.id.btn_setstyletext:
                if (stylePanelScroll.getVisibility() == View.GONE) {
                    patternPicker.setVisibility(View.GONE);
                    colorPanel.setVisibility(View.GONE);
                    multiColorPanel.setVisibility(View.GONE);
                    stylePanelScroll.setVisibility(View.VISIBLE);
                } else {
                    stylePanelScroll.setVisibility(View.GONE);
                    colorPanel.setVisibility(View.GONE);
                    multiColorPanel.setVisibility(View.GONE);
                    patternPicker.setVisibility(View.GONE);
                }
                break;
            case R.id.btn_setcolortext:
                // Opening the color panel also hides the gradient panel. The closing branch leaves
                // multiColorPanel as it is.
                if (colorPanel.getVisibility() == View.GONE) {
                    colorPanel.setVisibility(View.VISIBLE);
                    multiColorPanel.setVisibility(View.GONE);
                    patternPicker.setVisibility(View.GONE);
                    stylePanelScroll.setVisibility(View.GONE);
                } else {
                    colorPanel.setVisibility(View.GONE);
                    patternPicker.setVisibility(View.GONE);
                    stylePanelScroll.setVisibility(View.GONE);
                }
                break;
            case R.id.btn_setpatterntext:
                if (patternPicker.getVisibility() == View.GONE) {
                    patternPicker.setVisibility(View.VISIBLE);
                    colorPanel.setVisibility(View.GONE);
                    multiColorPanel.setVisibility(View.GONE);
                    stylePanelScroll.setVisibility(View.GONE);
                } else {
                    patternPicker.setVisibility(View.GONE);
                    colorPanel.setVisibility(View.GONE);
                    multiColorPanel.setVisibility(View.GONE);
                    stylePanelScroll.setVisibility(View.GONE);
                }
                break;
            // Closes only the flat color panel and leaves the other panels untouched.
            case R.id.btn_backcolorplatterADDTEXT:
                colorPanel.setVisibility(View.GONE);
                break;
            // Returns from the gradient presets to the flat color panel. It acts only when the
            // preset panel is showing.
            case R.id.btn_backmulticolorplatterADDTEXT:
                if (multiColorPanel.getVisibility() == View.VISIBLE) {
                    multiColorPanel.setVisibility(View.GONE);
                    colorPanel.setVisibility(View.VISIBLE);
                }
                break;
            // Switches from the flat color panel to the gradient presets. It acts only when the
            // flat color panel is showing.
            case R.id.btn_multicolorcolorselectADDTEXT:
                if (colorPanel.getVisibility() == View.VISIBLE) {
                    colorPanel.setVisibility(View.GONE);
                    multiColorPanel.setVisibility(View.VISIBLE);
                }
                break;
            // Each gradient case sets shaderEnabled before calling applyGradient, which does
            // nothing while the flag is false. It also stores the index in shaderPos for the
            // result. The number passed must match the chain in applyGradient, for example 1 for
            // yellow-orange.
            case R.id.btn_yelloworangecolorADDTEXT:
                shaderEnabled = true;
                shaderPos = 1;
                applyGradient(1);
                break;
            case R.id.btn_rainbowcolorADDTEXT:
                shaderEnabled = true;
                shaderPos = 0;
                applyGradient(0);
                break;
            case R.id.btn_redbluecolorADDTEXT:
                shaderEnabled = true;
                shaderPos = 2;
                applyGradient(2);
                break;
            case R.id.btn_orangepinkcolorADDTEXT:
                shaderEnabled = true;
                shaderPos = 3;
                applyGradient(3);
                break;
            case R.id.btn_tealgreycolorADDTEXT:
                shaderEnabled = true;
                shaderPos = 4;
                applyGradient(4);
                break;
            case R.id.btn_cyanbluecolorADDTEXT:
                shaderEnabled = true;
                shaderPos = 5;
                applyGradient(5);
                break;
            case R.id.btn_yellowgreencolorADDTEXT:
                shaderEnabled = true;
                shaderPos = 6;
                applyGradient(6);
                break;
            case R.id.btn_ltbluegreencolorADDTEXT:
                shaderEnabled = true;
                shaderPos = 7;
                applyGradient(7);
                break;
            case R.id.btn_dporangebluegreycolorADDTEXT:
                shaderEnabled = true;
                shaderPos = 8;
                applyGradient(8);
                break;
            case R.id.btn_dporangepurplecolorADDTEXT:
                shaderEnabled = true;
                shaderPos = 9;
                applyGradient(9);
                break;
            case R.id.btn_tealpinkcolorADDTEXT:
                shaderEnabled = true;
                shaderPos = 10;
                applyGradient(10);
                break;
            case R.id.btn_purpleorangecolorADDTEXT:
                shaderEnabled = true;
                shaderPos = 11;
                applyGradient(11);
                break;
            case R.id.btn_teallightbluecolorADDTEXT:
                shaderEnabled = true;
                shaderPos = 12;
                applyGradient(12);
                break;
            case R.id.btn_cyanlightgreencolorADDTEXT:
                shaderEnabled = true;
                shaderPos = 13;
                applyGradient(13);
                break;
            // Ids not listed here, such as views that only borrowed this listener, are ignored.
            default:
                break;
        }
    }
}
