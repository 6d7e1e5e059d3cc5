package com.welbedex.shinephone.server.activity.smarthome.groboost.constant;

/**
 * Addresses of the product videos.
 */
public class VideoUtils {
    /** How to install and use a GroBoost. */
    public static final String GROBOOST_VIDEO_PATH = "https://cdn.vendor.example/video/groboost.mp4";
}
