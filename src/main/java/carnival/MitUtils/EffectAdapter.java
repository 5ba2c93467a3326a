/*
 * Renders each name in effects as a centred, full-height TextView built in code, so no layout
 * resource is inflated. A tap is resolved to the holder's current adapter position. That position
 * goes first to the optional index listener and then to the required selection listener. For
 * EffectConfig.effects the index runs from 0 to 33.
 */
package carnival.MitUtils;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

/** Horizontal list of effect names; a tap reports the index to both listeners. */
public class EffectAdapter extends RecyclerView.Adapter<EffectAdapter.EffectHolder> {
    public final String[] effects;
    public final EffectSelector.OnEffectSelectedListener listener;
    public final int textColorRes, itemWidth;
    /**
     * Optional and set after construction; while null, only listener hears of taps.
     */
    public EffectSelector.OnIndexChangedListener indexListener;

    public EffectAdapter(String[] effects, EffectSelector.OnEffectSelectedListener listener, int textColorRes,
                         int selectedColorRes, int itemWidth, boolean highlightSelected) {
        this.effects = effects;
        this.listener = listener;
        this.textColorRes = textColorRes;
        this.itemWidth = itemWidth;
    }

    public void setIndexListener(EffectSelector.OnIndexChangedListener indexListener) {
        this.indexListener = indexListener;
    }

    @Override
    public EffectHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView textView = new TextView(parent.getContext());
        // itemWidth is passed straight to the layout params, so it is a pixel size or a
        // LayoutParams constant.
        textView.setLayoutParams(new RecyclerView.LayoutParams(itemWidth, ViewGroup.LayoutParams.MATCH_PARENT));
        textView.setGravity(Gravity.CENTER);
        return new EffectHolder(textView);
    }

    @Override
    public void onBindViewHolder(EffectHolder holder, int position) {
        holder.textView.setText(effects[position]);
        // The colour is resolved from the resource id on each bind, so every item gets the same
        // text colour.
        holder.textView.setTextColor(ContextCompat.getColor(holder.textView.getContext(), textColorRes));
    }

    @Override
    public int getItemCount() {
        return effects.length;
    }

    public class EffectHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final TextView textView;

        public EffectHolder(TextView textView) {
            super(textView);
            this.textView = textView;
            textView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int position = getAdapterPosition();
            // NO_POSITION comes up when the holder is being removed or the data changed before the
            // next layout. Returning here keeps -1 from reaching either listener.
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            if (indexListener != null) {
                indexListener.onIndexChanged(position);
            }
            listener.onEffectSelected(position);
        }
    }
}
