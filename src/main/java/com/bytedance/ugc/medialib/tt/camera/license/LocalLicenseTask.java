/*
 * Copies the license bundled as a raw resource to getLicensePath on TaskExecutor and returns null;
 * LicenseManager starts the network download once it completes.
 */
package com.bytedance.ugc.medialib.tt.camera.license;

import com.bytedance.common.utility.Logger;

import java.util.concurrent.Callable;

class LocalLicenseTask implements Callable {
    final LicenseManager owner;

    LocalLicenseTask(LicenseManager manager) {
        this.owner = manager;
    }

    @Override
    public Object call() throws Exception {
        LicenseManager.copyLicenseFromRaw(this.owner.context, LicenseManager.getLicensePath());
        Logger.e("dt", "本地done....");
        return null;

    }
}
