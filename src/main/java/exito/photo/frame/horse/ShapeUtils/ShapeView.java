/*
 * Builds the shape overlay. Its size comes from the screen width and the bitmap's aspect ratio,
 * and the bitmap is inset by half a handle so the four round corner handles overlap its edges.
 * Each handle's listener is chosen by its place in the handles array, and body touches go to the
 * drag listener. Opacity is kept in shapeAlpha, and the handles are always shown or hidden
 * together.
 */
package exito.photo.frame.horse.ShapeUtils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import carnival.MitUtils.ShapeDeleteListener;
import carnival.MitUtils.ShapeDragTouchListener;
import carnival.MitUtils.ShapeResizeTouchListener;
import carnival.MitUtils.ShapeRotateTouchListener;
import carnival.MitUtils.ShapeToolbarListener;
import exito.photo.frame.horse.R;

/**
 * A photo cut to a shape, placed in the editor's edit layer: the masked bitmap is the background of
 * its image, with four corner handles (delete, opacity, rotate, resize) shown while it is touched.
 * The shape itself is both the view the handle listeners move and the view they remove.
 */
public class ShapeView extends RelativeLayout {
    public Context context;
    public boolean locked;
    public View targetView, shapeLayout;
    public RelativeLayout.LayoutParams layoutParams;
    public RelativeLayout parentLayout;
    public int startX, startY, startWidth, startHeight, startLeftMargin, startTopMargin, centerX, centerY;
    public float startRotation;
    public View navigationMenu, shapePanel, effectPanel, framePanel, opacityPanel;
    public SeekBar opacitySeekBar;
    public int shapeAlpha = 255;
    public ImageView backgroundView;
    private final View[] handles;

    public ShapeView(Context context, Bitmap bitmap, SeekBar opacitySeekBar, LinearLayout opacityPanel,
                     LinearLayout navigationMenu, LinearLayout shapePanel, LinearLayout framePanel, LinearLayout effectPanel) {
        super(context);
        this.context = context;
        this.opacitySeekBar = opacitySeekBar;
        this.opacityPanel = opacityPanel;
        this.navigationMenu = navigationMenu;
        this.shapePanel = shapePanel;
        this.framePanel = framePanel;
        this.effectPanel = effectPanel;
        targetView = this;
        shapeLayout = this;
        // Example: screen width 1080 and an 800x400 bitmap give side = max(300, 540) = 540 and
        // aspect 2, so the shape is 1080 wide and 540 high, with left margin 0 and top margin
        // (1080 − 540) / 2 = 270.
        int screen = getResources().getDisplayMetrics().widthPixels;
        // 32 dp in pixels: at density 3.0 each handle is 96 px and the image is inset 48 px per
        // side.
        int handle = (int) (32 * getResources().getDisplayMetrics().density);
        // The shorter side is at least 300 px.
        int side = Math.max(300, screen / 2);
        float aspect = (float) bitmap.getWidth() / bitmap.getHeight();
        // The longer side is scaled by the aspect ratio and the shorter one keeps side: a 400x800
        // bitmap gives 540 wide and 1080 high.
        int width = (int) (side * Math.max(1, aspect));
        int height = (int) (side * Math.max(1, 1 / aspect));
        int outer = getResources().getInteger(R.integer.layout_group_margin);
        layoutParams = new RelativeLayout.LayoutParams(width, height);
        // Both margins are computed from the screen width, which centres the shape in a square of
        // that width; they go negative when the shape is wider than the screen.
        layoutParams.leftMargin = (screen - width) / 2;
        layoutParams.topMargin = (screen - height) / 2;
        layoutParams.rightMargin = outer;
        layoutParams.bottomMargin = outer;
        setLayoutParams(layoutParams);

        backgroundView = new ImageView(context);
        backgroundView.setBackground(new BitmapDrawable(getResources(), bitmap));
        RelativeLayout.LayoutParams imageParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        imageParams.setMargins(handle / 2, handle / 2, handle / 2, handle / 2);
        addView(backgroundView, imageParams);

        // The array order fixes which listener each handle gets below: index 0 delete (top left),
        // 1 toolbar (bottom left), 2 rotate (top right), 3 resize (bottom right).
        handles = new View[]{
                handle("\u2715", Color.RED, handle, ALIGN_PARENT_LEFT, ALIGN_PARENT_TOP),
                handle("\u25D0", Color.GRAY, handle, ALIGN_PARENT_LEFT, ALIGN_PARENT_BOTTOM),
                handle("\u21BB", Color.BLUE, handle, ALIGN_PARENT_RIGHT, ALIGN_PARENT_TOP),
                handle("\u2922", Color.rgb(0, 150, 0), handle, ALIGN_PARENT_RIGHT, ALIGN_PARENT_BOTTOM)};
        handles[0].setOnClickListener(new ShapeDeleteListener(this));
        handles[1].setOnClickListener(new ShapeToolbarListener(this));
        handles[2].setOnTouchListener(new ShapeRotateTouchListener(this));
        handles[3].setOnTouchListener(new ShapeResizeTouchListener(this));
        setOnTouchListener(new ShapeDragTouchListener(this));
    }

    /**
     * Makes a round coloured badge, size px square, with white centred text, pinned to one corner
     * by two alignment rules and added to this layout.
     */
    private View handle(String symbol, int color, int size, int horizontal, int vertical) {
        TextView view = new TextView(context);
        view.setText(symbol);
        view.setTextColor(Color.WHITE);
        view.setGravity(Gravity.CENTER);
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(color);
        view.setBackground(circle);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(size, size);
        params.addRule(horizontal);
        params.addRule(vertical);
        addView(view, params);
        return view;
    }

    public ImageView getImageView() {
        return backgroundView;
    }

    /** Hides the handles. */
    public void hideHandles() {
        setHandlesVisibility(View.GONE);
    }

    public void onShapeTouched() {
        setHandlesVisibility(View.VISIBLE);
    }

    public void setShapeProgressValue(int value) {
        // Records the value and invalidates the image so it redraws; nothing else changes here.
        shapeAlpha = value;
        backgroundView.invalidate();
    }

    private void setHandlesVisibility(int visibility) {
        // All four handles share one visibility.
        for (View view : handles) {
            view.setVisibility(visibility);
        }
    }
}
