package com.ss.android.newmedia.util;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.webkit.WebView;

import com.bytedance.common.utility.NetworkUtils;
import com.ss.android.common.util.NetworkInfoUtils;
import com.ss.android.common.util.PathUtils;
import com.ss.android.common.util.ToastUtils;
import com.ss.android.http.legacy.message.NameValuePair;
import com.ss.android.newmedia.activity.route.UrlRouter;

import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Opening links and other apps, downloading apps (through the system's download manager) and
 * images. Ad tracking is not rebuilt: tracking addresses are not called.
 */
public class ApkInstallUtils {

    private static Context appContext;

    public static void register(Context context) {
        appContext = context.getApplicationContext();
    }

    // ---- links ----

    /** Opens a web page, one of the app's own links or another app's link; false when nothing can. */
    public static boolean openUrl(Context context, String url) {
        return UrlRouter.openUrl(context, url, null, 0, false);
    }

    public static boolean openScheme(Context context, String url) {
        return openUrl(context, url);
    }

    public static boolean openSchema(Context context, String url) {
        return openUrl(context, url);
    }

    public static boolean handleSchema(Context context, String url) {
        return openUrl(context, url);
    }

    public static boolean openUri(Context context, String url) {
        return openUrl(context, url);
    }

    public static boolean openPage(Context context, String url) {
        return openUrl(context, url);
    }

    public static boolean openLink(Context context, String url) {
        return openUrl(context, url);
    }

    public static boolean openWebPage(Context context, String url) {
        return openUrl(context, url);
    }

    public static boolean openWebUrl(String url, Context context) {
        return openUrl(context, url);
    }

    /** Whether two addresses name the same page (scheme, fragment and a last slash aside). */
    public static boolean isSameUrl(String a, String b) {
        if (TextUtils.isEmpty(a) || TextUtils.isEmpty(b)) {
            return false;
        }
        return normalize(a).equals(normalize(b));
    }

    private static String normalize(String url) {
        String u = url.trim();
        int hash = u.indexOf('#');
        if (hash >= 0) {
            u = u.substring(0, hash);
        }
        int scheme = u.indexOf("://");
        if (scheme >= 0) {
            u = u.substring(scheme + 3);
        }
        while (u.endsWith("/")) {
            u = u.substring(0, u.length() - 1);
        }
        return u;
    }

    /** Adds the app's common parameters to an address being built. */
    public static void appendCommonParams(StringBuilder url) {
        List<NameValuePair> params = new ArrayList<>();
        NetworkInfoUtils.putCommonParams(params, false);
        for (NameValuePair p : params) {
            url.append(url.indexOf("?") >= 0 ? '&' : '?').append(Uri.encode(p.getName()))
                    .append('=').append(Uri.encode(p.getValue()));
        }
    }

    public static void showToast(Context context, String text) {
        ToastUtils.showToastText(context, text);
    }

    // ---- other apps ----

    public static boolean isInstalled(Context context, String version, String packageName) {
        return PathUtils.isPackageInstalled(context, packageName);
    }

    /** Opens an app by its package name, or an address of an app; false when none is installed. */
    public static boolean openApp(Context context, String packageNameOrUrl) {
        if (context == null || TextUtils.isEmpty(packageNameOrUrl)) {
            return false;
        }
        if (packageNameOrUrl.contains("://")) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(packageNameOrUrl));
            if (context.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) == null) {
                return false;
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return true;
        }
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(packageNameOrUrl);
        if (launch == null) {
            return false;
        }
        launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(launch);
        return true;
    }

    /** Opens the app if installed; else downloads it from downloadUrl (when there is one). */
    public static boolean openApp(Context context, String packageName, String downloadUrl) {
        if (openApp(context, packageName)) {
            return true;
        }
        return !TextUtils.isEmpty(downloadUrl) && startDownload(downloadUrl, packageName, context, true, null) >= 0;
    }

    /** Whether the app is installed and can open the address. */
    public static boolean canOpenWithApp(Context context, String packageName, String url) {
        if (!PathUtils.isPackageInstalled(context, packageName) || TextUtils.isEmpty(url)) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url)).setPackage(packageName);
        return context.getPackageManager().resolveActivity(intent, 0) != null;
    }

    // ---- downloads ----

    /** Queues the file with the system's download manager; its id, or -1 when it cannot be queued. */
    public static long startDownload(String url, String appName, Context context, boolean showNotification,
                                     JSONObject extra) {
        if (context == null || TextUtils.isEmpty(url)) {
            return -1;
        }
        DownloadManager dm = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        if (dm == null) {
            return -1;
        }
        try {
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
            request.setTitle(appName);
            request.setNotificationVisibility(showNotification
                    ? DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED
                    : DownloadManager.Request.VISIBILITY_HIDDEN);
            request.setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS,
                    Uri.parse(url).getLastPathSegment());
            return dm.enqueue(request);
        } catch (RuntimeException e) {
            return -1;
        }
    }

    /** Downloads the app at the address. */
    public static boolean install(String url, Context context, boolean showNotification) {
        return startDownload(url, null, context, showNotification, null) >= 0;
    }

    public static boolean install(String url, Context context) {
        return install(url, context, true);
    }

    /**
     * Fetches the image from the first of its addresses that answers (up to maxSize bytes when
     * above 0) into tmpFile, then moves it to urlFile and records the address in metaFile.
     */
    public static boolean downloadImage(Context context, int maxSize, String url, List<?> urls, String tmpFile,
                                        String urlFile, String metaFile, Object a, Object b, Object c) {
        List<String> candidates = new ArrayList<>();
        if (urls != null) {
            for (Object u : urls) {
                if (u != null) {
                    candidates.add(u.toString());
                }
            }
        }
        if (candidates.isEmpty() && !TextUtils.isEmpty(url)) {
            candidates.add(url);
        }
        for (String candidate : candidates) {
            try {
                byte[] data = NetworkUtils.downloadBytes(maxSize, candidate);
                File tmp = new File(tmpFile);
                tmp.getParentFile().mkdirs();
                try (OutputStream out = new FileOutputStream(tmp)) {
                    out.write(data);
                }
                File target = new File(urlFile);
                target.getParentFile().mkdirs();
                if (!tmp.renameTo(target)) {
                    continue;
                }
                if (metaFile != null) {
                    try (OutputStream out = new FileOutputStream(metaFile)) {
                        out.write(candidate.getBytes("UTF-8"));
                    }
                }
                return true;
            } catch (Exception e) {
                // try the next address
            }
        }
        return false;
    }

    /**
     * Whether a request that failed with this error code (see TTUtils.getErrorCode) is worth trying
     * again: a timeout, a broken connection or a server that is briefly unavailable (503).
     */
    public static boolean isRetryableError(int errorCode) {
        return errorCode == 13 || errorCode == 14 || errorCode == 15 || errorCode == 19;
    }

    // ---- ad tracking (not rebuilt) ----

    public static void sendTrackUrls(List<String> urls, int appId) {
    }

    public static void trackUrls(List<String> urls, Context context) {
    }

    public static void trackUrl(String url, Context context) {
    }

    // ---- web views ----

    public static String getUserAgent(Context context, WebView webView) {
        return webView == null ? null : webView.getSettings().getUserAgentString();
    }

    public static String getWebViewInfo(Context context, WebView webView) {
        return getUserAgent(context, webView);
    }
}
