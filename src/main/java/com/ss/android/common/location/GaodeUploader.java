package com.ss.android.common.location;

import android.content.Context;

/**
 * The AMap location source. The AMap SDK is not part of this build: it never has a location to
 * upload and a location request does nothing.
 */
class GaodeUploader {
    private static GaodeUploader sInstance;

    static synchronized GaodeUploader getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new GaodeUploader();
        }
        return sInstance;
    }

    /** Whether a location newer than the last uploaded one is at hand. */
    boolean shouldUpload(long lastLocationTime) {
        return false;
    }

    void startLocation(boolean requestGps, boolean once) {
    }
}
