package com.ss.android.newmedia;

/**
 * Addresses of the framework's own requests.
 */
public class ApiConstants {
    /** Where a user's report of an article or ad goes. */
    public static final String REPORT_URL = "https://api.service.example/feedback/1/report/";
    /** Where a report of a video goes. */
    public static final String VIDEO_REPORT_URL = "https://api.service.example/video_api/report/";
}
