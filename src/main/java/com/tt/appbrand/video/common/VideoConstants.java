/*
 * Labels and codes for video definitions. Each of 360p, 480p and 720p has a display label and a
 * string token. Resolution codes run from 0 for 720p to 2 for 360p, with -1 meaning unknown.
 */
package com.tt.appbrand.video.common;

public class VideoConstants {
    public static final String DEFINITION_360P_DISPLAY = "\u6807\u6e05";
    public static final String DEFINITION_360P_STRING = "360p";
    public static final String DEFINITION_480P_DISPLAY = "\u9ad8\u6e05";
    public static final String DEFINITION_480P_STRING = "480p";
    public static final String DEFINITION_720P_DISPLAY = "\u8d85\u6e05";
    public static final String DEFINITION_720P_STRING = "720p";
    public static final int RESOLUTION_360P = 2;
    public static final int RESOLUTION_480P = 1;
    public static final int RESOLUTION_720P = 0;
    public static final int RESOLUTION_UNKNOWN = -1;
}
