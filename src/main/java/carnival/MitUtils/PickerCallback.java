/*
 * Callbacks for a picker step: one when ready, one when cancelled.
 */
package carnival.MitUtils;

public interface PickerCallback {
    void onReady();

    void onCancel();
}
