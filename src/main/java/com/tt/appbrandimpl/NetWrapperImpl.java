/*
 * Network backend for the runtime's NetMagager. Byte downloads and GET requests go through
 * NetworkInfoUtils, and file downloads go through RetrofitUtils. Download and request failures are
 * caught, logged and returned as null instead of being thrown.
 */
package com.tt.appbrandimpl;

import android.app.Application;

import com.bytedance.ttnet.utils.RetrofitUtils;
import com.ss.android.common.util.NetworkInfoUtils;
import com.tt.appbrandhost.AppBrandLogger;
import com.tt.appbrandhost.dynamic.NetMagager;
import com.tt.appbrandhost.util.StorageUtil;

import java.io.File;

final class NetWrapperImpl extends NetMagager.INetWrapper {

    final Application application;

    NetWrapperImpl(Application application) {
        this.application = application;
    }

    @Override
    public byte[] downloadFile(String urlStr) {
        try {
            return NetworkInfoUtils.downloadBytes(Integer.MAX_VALUE, urlStr);
        } catch (Exception e) {
            AppBrandLogger.e("AppbrandHelper", "downloadFile", e);
        }
        return null;
    }

    @Override
    public String get(String urlStr) {
        try {
            return NetworkInfoUtils.executeGet(Integer.MAX_VALUE, urlStr);
        } catch (Exception e) {
            AppBrandLogger.e("AppbrandHelper", "", e);
        }
        return null;
    }

    @Override
    public File getFile(String url, String dir, String name) {
        // Any file that already has this name is deleted first, so a leftover from an earlier
        // download can't pass the exists check below as a fresh success.
        File file = new File(dir, name);
        if (file.exists()) {
            //noinspection ResultOfMethodCallIgnored
            file.delete();
        }
        try {
            boolean result = RetrofitUtils.downloadFile(-1, url, dir, null, name, null, null,
                    null, null, null, null);
            // Success needs both a true result and the file on disk; if either is missing, the
            // method returns null.
            if (file.exists() && result) {
                return file;
            }
        } catch (Exception e) {
            AppBrandLogger.e("AppbrandHelper", "", e);
        }
        return null;
    }

    @Override
    public String getFile(String url) {
        // The file goes into the external cache directory and is named from the current time in
        // milliseconds with the suffix .ooo.
        File dir = StorageUtil.getExternalCacheDir(application);
        String fileName = System.currentTimeMillis() + ".ooo";
        File file = getFile(url, dir.getAbsolutePath(), fileName);
        // The absolute path is returned only when the three-argument getFile produced a file that
        // exists; otherwise the result is null.
        if (file != null && file.exists()) {
            return file.getAbsolutePath();
        } else {
            return null;
        }
    }
}
