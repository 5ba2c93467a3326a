/*
 * Immutable value for one promoted app as parsed by AdsListLoader. It holds the display name, icon
 * URL, link and package name, all set once in the constructor and only read afterwards.
 */
package carnival.MitUtils;

/**
 * One promoted app from the app-list service.
 */
public class AppItem {

    private final String name;
    private final String iconUrl;
    private final String link;
    private final String packageName;

    public AppItem(String name, String iconUrl, String link, String packageName) {
        this.name = name;
        this.iconUrl = iconUrl;
        this.link = link;
        this.packageName = packageName;
    }

    public String getName() {
        return name;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    /** Store page URL. */
    public String getLink() {
        return link;
    }

    public String getPackageName() {
        return packageName;
    }
}
