/*
 * Tapping a pattern row records its position on the text screen, turns pattern mode on and
 * gradient mode off, then decodes that pattern's bitmap and sets it on the preview text's paint as
 * a shader tiled in both directions.
 */
package carnival.MitUtils;

import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Shader;
import android.view.View;

import exito.photo.frame.horse.activity.AddtextActivity;

/**
 * Fills the preview text with the tapped pattern, tiled, in place of any gradient.
 */
public class PatternClickListener implements View.OnClickListener {

    public final AddtextActivity activity;
    public final int position;

    public PatternClickListener(AddtextActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        activity.patternPos = position;
        activity.patternEnabled = true;
        activity.shaderEnabled = false;
        // position indexes BitmapUtils.patterns, so it must lie within that list's range or get
        // throws.
        Shader shader = new BitmapShader(BitmapFactory.decodeResource(activity.getResources(),
                BitmapUtils.patterns.get(position).getResourceId()), Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        activity.previewTextView.setLayerType(View.LAYER_TYPE_SOFTWARE, activity.previewTextView.getPaint());
        AddtextActivity.setPreviewTextFrom(activity, activity.previewTextView.getText().toString());
        activity.previewTextView.getPaint().setShader(shader);
    }
}
