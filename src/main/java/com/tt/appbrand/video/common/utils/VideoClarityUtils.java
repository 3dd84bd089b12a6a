package com.tt.appbrand.video.common.utils;

public class VideoClarityUtils {

    /**
     * The name a clarity ("360p", "480p", "720p", "1080p") is shown and kept under.
     */
    public static String definitionToString(String definition) {
        if ("360p".equals(definition)) {
            return "标清";
        } else if ("480p".equals(definition)) {
            return "高清";
        } else if ("720p".equals(definition)) {
            return "超清";
        } else if ("1080p".equals(definition)) {
            return "1080P";
        }
        return definition;
    }
}
