/*
 * Builds a sticker as a fixed 300 px square placed 100 px from the top and left, with the drawable
 * inset by half a handle so the four 48 px corner handles overlap it. Each handle's listener is
 * chosen by its index in handles, and body touches go to ClipArtMoveListener. The base*, center*,
 * startVector* and startRotation fields are public and not set here. The handles are always shown
 * or hidden together.
 */
package exito.photo.frame.horse.StickUtils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import carnival.MitUtils.ClipArtControlsListener;
import carnival.MitUtils.ClipArtMoveListener;
import carnival.MitUtils.ClipArtRemoveListener;
import carnival.MitUtils.ClipArtResizeListener;
import carnival.MitUtils.RotateTouchListener;
import exito.photo.frame.horse.R;

/**
 * A sticker picture in the editor's sticker layer, with delete, rotate, scale and opacity handles
 * in its corners. The listeners move it through its layout margins.
 */
public class ClipArt extends RelativeLayout {
    /**
     * Pixel sizes, not scaled by density: the image area is 300 − 48 = 252 px square.
     */
    private static final int SIZE = 300, HANDLE = 48;

    public Context context;
    public boolean locked;
    public View stickerLayout, backgroundView;
    public RelativeLayout.LayoutParams layoutParams, stickerParams;
    public RelativeLayout parentLayout;
    public int baseX, baseY, baseWidth, baseHeight, baseLeftMargin, baseTopMargin;
    public int centerX, centerY, startVectorX, startVectorY;
    public float startRotation;
    public View navigationMenu, shapePanel, framePanel, effectPanel, opacityPanel;
    public SeekBar opacitySeekBar;
    public int backgroundAlpha = 255;
    private final View[] handles;

    public ClipArt(Context context, Drawable drawable, SeekBar opacitySeekBar, LinearLayout navigationMenu,
                   LinearLayout opacityLayout, LinearLayout shapeLayout, LinearLayout frameLayout, LinearLayout effectLayout) {
        super(context);
        this.context = context;
        this.stickerLayout = this;
        this.opacitySeekBar = opacitySeekBar;
        this.navigationMenu = navigationMenu;
        this.opacityPanel = opacityLayout;
        this.shapePanel = shapeLayout;
        this.framePanel = frameLayout;
        this.effectPanel = effectLayout;
        layoutParams = new RelativeLayout.LayoutParams(SIZE, SIZE);
        // SIZE / 3 puts the sticker 100 px from the top and left of its parent.
        layoutParams.leftMargin = layoutParams.topMargin = SIZE / 3;
        layoutParams.rightMargin = layoutParams.bottomMargin = getResources().getInteger(R.integer.layout_group_margin);
        setLayoutParams(layoutParams);

        backgroundView = new ImageView(context);
        // mutate() gives this drawable its own state, so opacity changes on it do not reach other
        // drawables loaded from the same resource.
        backgroundView.setBackground(drawable.mutate());
        RelativeLayout.LayoutParams imageParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        imageParams.setMargins(HANDLE / 2, HANDLE / 2, HANDLE / 2, HANDLE / 2);
        addView(backgroundView, imageParams);
        // The index order fixes the listeners below: 0 delete (top left), 1 rotate (top right), 2
        // scale (bottom right), 3 opacity (bottom left).
        handles = new View[]{handle(R.drawable.overlay_delete, ALIGN_PARENT_LEFT, ALIGN_PARENT_TOP),
                handle(R.drawable.overlay_rotate, ALIGN_PARENT_RIGHT, ALIGN_PARENT_TOP),
                handle(R.drawable.overlay_scale, ALIGN_PARENT_RIGHT, ALIGN_PARENT_BOTTOM),
                handle(R.drawable.overlay_opacity, ALIGN_PARENT_LEFT, ALIGN_PARENT_BOTTOM)};
        setOnTouchListener(new ClipArtMoveListener(this));
        handles[0].setOnClickListener(new ClipArtRemoveListener(this));
        handles[1].setOnTouchListener(new RotateTouchListener(this));
        handles[2].setOnTouchListener(new ClipArtResizeListener(this));
        handles[3].setOnClickListener(new ClipArtControlsListener(this));
    }

    /**
     * Adds a 48 px image of the given resource, pinned to a corner by two alignment rules.
     */
    private View handle(int drawableId, int horizontalRule, int verticalRule) {
        ImageView view = new ImageView(context);
        view.setImageResource(drawableId);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(HANDLE, HANDLE);
        params.addRule(horizontalRule);
        params.addRule(verticalRule);
        addView(view, params);
        return view;
    }

    /** Hides the handles. */
    public void hideHandles() {
        setHandlesVisibility(GONE);
    }

    /** Shows the handles; runs on every touch of the body. */
    public void onTouchStarted() {
        setHandlesVisibility(VISIBLE);
    }

    private void setHandlesVisibility(int visibility) {
        // All four handles share one visibility.
        for (View handle : handles) {
            handle.setVisibility(visibility);
        }
    }
}
