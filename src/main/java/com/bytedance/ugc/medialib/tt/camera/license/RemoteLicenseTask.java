/*
 * Downloads the license text from the URL in the app settings. It returns the text only when its
 * MD5 hex matches the configured value, and otherwise null, which LicenseManager.handleMsg
 * ignores.
 */
package com.bytedance.ugc.medialib.tt.camera.license;

import com.bytedance.common.utility.Md5Utils;
import com.ss.android.article.base.app.AppContext;
import com.ss.android.common.util.NetworkInfoUtils;

import java.util.concurrent.Callable;

class RemoteLicenseTask implements Callable  {
    final LicenseManager owner;

    RemoteLicenseTask(LicenseManager manager){
        this.owner = manager;
    }

    @Override
    public Object call() throws Exception {
        String result = NetworkInfoUtils.executeGet(204800, AppContext.getInstance().getSettings().getSenseTimeLicenceUrl());
        // accept the download only if its MD5 matches the configured one
        String md5 = Md5Utils.md5Hex(result);
        if(!AppContext.getInstance().getSettings().getSenseTimeLicenceMd5().equals(md5)) {
            // A mismatch discards the download, so the license file already on disk is kept.
            return null;
        }
        return result;
    }
}
