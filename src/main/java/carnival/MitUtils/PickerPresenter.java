package carnival.MitUtils;

/**
 * Holds the view that results go to while it is attached.
 */
public class PickerPresenter<V extends PickerView> {
    private V view;

    public void attachView(V view) {
        this.view = view;
    }

    public void detachView() {
        view = null;
    }

    public V getView() {
        return view;
    }
}
