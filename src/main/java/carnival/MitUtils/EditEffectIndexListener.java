/*
 * Records the index reported by the effect selector in the edit screen's selectedIndex field,
 * without applying any effect.
 */
package carnival.MitUtils;

import exito.photo.frame.horse.activity.EditActivity;

public class EditEffectIndexListener implements EffectSelector.OnIndexChangedListener {
    public final EditActivity activity;

    public EditEffectIndexListener(final EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onIndexChanged(int index) {
        activity.selectedIndex = index;
    }
}
