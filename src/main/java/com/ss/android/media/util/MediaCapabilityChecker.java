package com.ss.android.media.util;

import com.ss.ttuploader.TTVideoUploader;

/**
 * Whether videos can go through the native uploader: init tries to create one uploader and
 * remembers whether that worked. Until it has worked, the plain chunked upload is used.
 */
public class MediaCapabilityChecker {
    private static volatile boolean available;

    public static synchronized void init() {
        if (available) {
            return;
        }
        try {
            new TTVideoUploader().close();
            available = true;
        } catch (Exception e) {
            available = false;
        }
    }

    public static boolean isAvailable() {
        return available;
    }

    public static void initialize() {
        init();
    }

    public static boolean isSupported() {
        return isAvailable();
    }
}
