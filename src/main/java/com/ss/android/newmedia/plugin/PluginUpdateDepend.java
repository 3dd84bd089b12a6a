/*
 * Answers the plugin update library's dependency queries with app-side helpers: the update check
 * URL, process name, file checksum, URL building, file download, network state, preference names
 * and device id. One instance is created lazily and keeps the host from the first getInstance
 * call. Host-dependent answers fall back to defaults when that host is null.
 */
package com.ss.android.newmedia.plugin;

import android.content.Context;

import com.bytedance.article.common.utils.TTUtils;
import com.bytedance.common.plugin.PluginDepend;
import com.bytedance.common.utility.NetworkUtils;
import com.bytedance.common.utility.StringUtils;
import com.bytedance.frameworks.baselib.network.http.util.UrlBuilder;
import com.bytedance.ttnet.utils.RetrofitUtils;
import com.ss.android.common.AppContext;
import com.ss.android.common.util.DigestUtils;
import com.ss.android.common.util.MultiProcessSharedProvider;
import com.ss.android.common.util.NetworkInfoUtils;

import java.io.File;
import java.util.Map;

public class PluginUpdateDepend implements PluginDepend {

    private volatile static PluginUpdateDepend sInstance = null;

    private AppContext mHost;

    private PluginUpdateDepend(AppContext host) {
        mHost = host;
    }

    /**
     * Double-checked locking stores only the first caller's host, and later calls ignore their
     * argument, so the real host must be passed on first use.
     */
    public static PluginUpdateDepend getInstance(AppContext host) {
        if (sInstance == null) {
            synchronized (PluginUpdateDepend.class) {
                if (sInstance == null) {
                    sInstance = new PluginUpdateDepend(host);
                }
            }
        }
        return sInstance;
    }

    @Override
    public String getPluginCheckUrl() {
        if (mHost != null) {
            // A stored URL is used only if it is non-empty and an HTTP URL. Otherwise, or when
            // there is no host, the built-in default is returned.
            String url = MultiProcessSharedProvider.getReader(mHost.getContext()).getString("lite_plugin_check_url", "");
            if (!StringUtils.isEmpty(url) && TTUtils.isHttpUrl(url)) {
                return url;
            }
        }
        return "http://cdn.gamma.example/plugin/plugin_config.json";
    }

    @Override
    public String getProcessName(Context context) {
        return com.ss.android.common.util.PathUtils.getCurProcessName(context);
    }

    @Override
    public String getFileMd5(File cacheDir) {
        return DigestUtils.fileMd5(cacheDir);
    }

    @Override
    public String buildUrl(String key, Map<String, String> params) {
        UrlBuilder util = new UrlBuilder(key);
        Map<String, String> queryParams = util.getParams();
        // The given params are merged into the builder's query map, so they override query keys
        // with the same name.
        queryParams.putAll(params);
        return util.build();
    }

    @Override
    public boolean downloadFile(int timeout, String key, String saveDir, String md5) {
        boolean res = false;
        try {
            // Only the timeout, URL, directory and expected checksum are passed. Any exception is
            // printed, and the result stays false.
            res = RetrofitUtils.downloadFile(timeout, key, saveDir, null, md5, null, null, null, null, null, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return res;
    }

    @Override
    public String getUpdateInfoKey() {
        return "lite_plugin_update_info";
    }

    @Override
    public boolean isNetworkAvailable(Context context) {
        return com.ss.android.common.util.NetworkInfoUtils.isNetworkAvailable(context);
    }

    @Override
    public String getPrefName() {
        return "ss_lite_plugins_pref";
    }

    @Override
    public boolean isFastNetwork(Context context) {
        NetworkUtils.NetworkType type = NetworkInfoUtils.getNetworkType(context);
        // Wi-Fi, 4G and 3G count as fast, and any other network type does not.
        return type == NetworkUtils.NetworkType.WIFI
                || type == NetworkUtils.NetworkType.MOBILE_4G
                || type == NetworkUtils.NetworkType.MOBILE_3G;
    }

    @Override
    public String getDeviceId(Context context) {
        // With no host this returns null.
        return mHost != null ? mHost.getAppDeviceId() : null;
    }
}
