package com.bytedance.ugc.medialib.tt.camera.license;

import com.bytedance.common.utility.Logger;

/**
 * Reports how getting the camera licence went: 11 no network, 22 downloaded and saved.
 */
class LicenseReporter {
    private static final LicenseReporter INSTANCE = new LicenseReporter();

    static LicenseReporter getInstance() {
        return INSTANCE;
    }

    void reportStatus(int status) {
        Logger.d("LicenseReporter", "license status = " + status);
    }

    void onLicenseLoaded(String license) {
        Logger.d("LicenseReporter", "license loaded, length = " + license.length());
    }
}
