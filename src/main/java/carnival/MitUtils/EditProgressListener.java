package carnival.MitUtils;

import exito.photo.frame.horse.activity.EditActivity;

public class EditProgressListener implements EffectSelector.OnPositionChangedListener {
    public final EditActivity activity;

    public EditProgressListener(final EditActivity activity) {
        this.activity = activity;
    }

    /**
     * Only records the index; no effect is applied here.
     */
    @Override
    public void onIndexChanged(int index) {
        activity.selectedIndex = index;
    }
}
