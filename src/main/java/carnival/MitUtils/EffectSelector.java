/*
 * Non-instantiable holder of the two callbacks that EffectAdapter calls on a tap, each given the
 * tapped item's position.
 */
package carnival.MitUtils;

/** Callbacks of the effect list. */
public final class EffectSelector {

    private EffectSelector() {
    }

    public interface OnEffectSelectedListener {
        void onEffectSelected(int index);
    }

    public interface OnIndexChangedListener {
        void onIndexChanged(int index);
    }
}
