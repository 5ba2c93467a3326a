package carnival.MitUtils;

/**
 * Marker for a view that a PickerPresenter reports to.
 */
public interface PickerView {
}
