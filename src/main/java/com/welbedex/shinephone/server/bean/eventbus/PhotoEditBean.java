package com.welbedex.shinephone.server.bean.eventbus;

/**
 * EventBus: the user's photo changed; path is the image file now shown for it.
 */
public class PhotoEditBean {
    private final String path;

    public PhotoEditBean(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
