/*
 * Maps a page class name to a constant paired with a second label string; fromClassName finds the
 * constant whose stored class name matches exactly.
 */
package com.welbedex.shinephone.websocket;

public enum AppPage {
    Fragment1V3("Fragment1V3","pant_info"),
    TLXHDetailActivity("TLXHDetailActivity","TLXHDetailActivity"),
    Sph10kDetailActivity("Sph10kDetailActivity","Sph10kDetailActivity"),
    MixDetailActivity("MixDetailActivity","MixDetailActivity"),
    Spa3000DetailActivity("Spa3000DetailActivity","Spa3000DetailActivity");

    private String className;
    private String description;

    AppPage(String className, String description) {
        this.className = className;
        this.description = description;
    }

    public String getClassName() {
        return className;
    }

    public String getDescription() {
        return description;
    }

    /**
     * Linear scan over values() using case-sensitive equals; returns null when nothing matches,
     * including for a null argument, since equals(null) is false.
     */
    public static AppPage fromClassName(String className) {
        for (AppPage page : AppPage.values()) {
            if (page.className.equals(className)) {
                return page;
            }
        }
        return null;
    }

}
