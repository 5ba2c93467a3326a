package carnival.MitUtils;

/**
 * One text pattern: a bitmap drawable used as a repeating shader.
 */
public class PatternItem {
    private final int resourceId;

    public PatternItem(int resourceId) {
        this.resourceId = resourceId;
    }

    public int getResourceId() {
        return resourceId;
    }
}
