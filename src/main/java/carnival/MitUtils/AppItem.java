package carnival.MitUtils;

/**
 * One promoted app from the app-list service.
 */
public class AppItem {

    private final String name;
    private final String iconUrl;
    private final String link;
    private final String appLink;

    public AppItem(String name, String iconUrl, String link, String appLink) {
        this.name = name;
        this.iconUrl = iconUrl;
        this.link = link;
        this.appLink = appLink;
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

    /** Package name. */
    public String getAppLink() {
        return appLink;
    }
}
