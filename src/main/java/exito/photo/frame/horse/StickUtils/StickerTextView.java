package exito.photo.frame.horse.StickUtils;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import carnival.MitUtils.BitmapUtils;
import carnival.MitUtils.ColorPalette;
import carnival.MitUtils.StickerTextColorListener;

/**
 * A text sticker: the text of the text screen with its colour, font, pattern or gradient, sized
 * to fill the sticker box.
 */
public class StickerTextView extends StickerView {
    /** The opacity panel and the navigation menu the delete handle switches between. */
    public static View sharedOpacityPanel, sharedNavigationMenu;

    private final AutoResizeTextView textView;
    private final SeekBar opacitySeekBar;
    private final View opacityPanel;
    private final View[] otherPanels;

    public StickerTextView(Context context, SeekBar opacitySeekBar, LinearLayout opacityLayout, LinearLayout navigationMenu,
                           LinearLayout shapeLayout, LinearLayout frameLayout, LinearLayout effectLayout) {
        super(context);
        sharedOpacityPanel = opacityLayout;
        sharedNavigationMenu = navigationMenu;
        this.opacitySeekBar = opacitySeekBar;
        this.opacityPanel = opacityLayout;
        this.otherPanels = new View[]{navigationMenu, shapeLayout, frameLayout, effectLayout};
        textView = new AutoResizeTextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(Color.BLACK);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        params.setMargins(HANDLE / 2, HANDLE / 2, HANDLE / 2, HANDLE / 2);
        addView(textView, 0, params);
    }

    public static TextView getTextView(StickerTextView view) {
        return view.textView;
    }

    public void settext(String text) {
        textView.setText(text);
    }

    /** 0 is what the text screen sends when no colour was picked: the text stays black. */
    public void settextcolor(int color) {
        if (color != 0) {
            textView.setTextColor(color);
        }
    }

    public void settypeface(Typeface typeface) {
        textView.setTypeface(typeface);
    }

    /** Tiles pattern patternPos of BitmapUtils.patterns over the text. */
    public void setshader(int patternPos, boolean enabled) {
        if (enabled) {
            setTextShader(new BitmapShader(BitmapFactory.decodeResource(getResources(),
                    BitmapUtils.patterns.get(patternPos).getResourceId()), Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
        }
    }

    /** Fills the text with gradient shaderPos, drawn as on the text screen's preview. */
    public void setColorCombinationShaderAddText(int shaderPos, boolean enabled) {
        if (enabled) {
            int[][] gradients = {ColorPalette.getRainbowColors(), ColorPalette.getYellowOrangeColors(),
                    ColorPalette.getRedBlueColors(), ColorPalette.getOrangePinkColors(), ColorPalette.getTealGreyColors(),
                    ColorPalette.getCyanBlueColors(), ColorPalette.getYellowGreenColors(), ColorPalette.getLtBlueGreenColors(),
                    ColorPalette.getDpOrangeBlueGreyColors(), ColorPalette.getDpOrangePurpleColors(),
                    ColorPalette.getTealPinkColors(), ColorPalette.getPurpleOrangeColors(),
                    ColorPalette.getTealLightBlueColors(), ColorPalette.getCyanLightGreenColors()};
            Shader shader = new LinearGradient(0, 0, 0, 150, gradients[shaderPos], null, Shader.TileMode.MIRROR);
            Matrix matrix = new Matrix();
            matrix.setRotate(180);
            shader.setLocalMatrix(matrix);
            setTextShader(shader);
        }
    }

    private void setTextShader(Shader shader) {
        textView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        textView.getPaint().setShader(shader);
        textView.invalidate();
    }

    /** Shows the opacity panel alone, its seek bar now setting the text's alpha. */
    @Override
    public void setTextOpacity() {
        for (View panel : otherPanels) {
            panel.setVisibility(GONE);
        }
        opacityPanel.setVisibility(VISIBLE);
        opacitySeekBar.setOnSeekBarChangeListener(new StickerTextColorListener(this));
    }
}
