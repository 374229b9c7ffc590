package com.zalvabex.zipper;

/**
 * One app in the more-apps grid: a bundled icon (recource_id) or one loaded from a URL (icon).
 */
public class Theme {
    public String title, ticket, icon, packageName;
    public int recource_id;

    /**
     * This form leaves icon null, so the bundled resource is the icon.
     */
    public Theme(String title, int resource, String packageName, String ticket) {
        this.title = title;
        this.recource_id = resource;
        this.packageName = packageName;
        this.ticket = ticket;
    }

    /**
     * This form leaves recource_id 0 and stores link as packageName.
     */
    public Theme(String name, String icon, String link, String ticket) {
        this.title = name;
        this.icon = icon;
        this.packageName = link;
        this.ticket = ticket;
    }
}
