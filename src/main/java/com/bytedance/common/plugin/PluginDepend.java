package com.bytedance.common.plugin;

import android.content.Context;

import java.io.File;
import java.util.Map;

/**
 * What the plugin framework asks of the host app to check, download and verify plugins.
 */
public interface PluginDepend {
    String getPluginCheckUrl();

    String getProcessName(Context context);

    String getFileMd5(File file);

    String buildUrl(String url, Map<String, String> params);

    boolean downloadFile(int timeout, String url, String saveDir, String md5);

    String getUpdateInfoKey();

    boolean isNetworkAvailable(Context context);

    String getPrefName();

    boolean isFastNetwork(Context context);

    String getDeviceId(Context context);
}
