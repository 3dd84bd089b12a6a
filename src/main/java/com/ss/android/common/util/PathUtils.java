/*
 * Answers questions about the current process, other installed apps, downloaded APK files and the
 * app's folders. The current process name is looked up from ActivityManager and cached in a static
 * field, and isMainProcess and isMessageProcess both compare against it. The install-check names
 * all route to isPackageInstalled, and the APK checks resolve a file through apkInfo before asking
 * PackageManager.
 */
package com.ss.android.common.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.os.Process;
import android.text.TextUtils;

import java.io.File;

/**
 * The app's processes and storage folders, and the other apps on the device: whether one is
 * installed, its launch intent, and downloaded APK files.
 */
public class PathUtils {

    private static String processName;
    /**
     * Suffix that marks the push process name. setPushProcessSuffix replaces it, and null makes
     * isMessageProcess always false.
     */
    private static String pushProcessSuffix = ":push";

    public static String getCurProcessName(Context context) {
        if (processName != null) {
            return processName;
        }
        if (context == null) {
            return null;
        }
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am != null && am.getRunningAppProcesses() != null) {
            int pid = Process.myPid();
            for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
                if (info.pid == pid) {
                    // Only a name found in the process list is cached. The package-name fallback
                    // below is not, so a later call looks again.
                    processName = info.processName;
                    return processName;
                }
            }
        }
        // A process that cannot find itself is the app's main one.
        return context.getPackageName();
    }

    public static boolean isMainProcess(Context context) {
        String name = getCurProcessName(context);
        // True only when the current name equals the package name, so a process with a suffix such
        // as :push is not the main one.
        return name != null && context != null && name.equals(context.getPackageName());
    }

    public static void setPushProcessSuffix(String suffix) {
        pushProcessSuffix = suffix;
    }

    /** Whether this is the process that receives pushed messages. */
    public static boolean isMessageProcess(Context context) {
        String name = getCurProcessName(context);
        return name != null && pushProcessSuffix != null && name.endsWith(pushProcessSuffix);
    }

    // ---- other apps ----

    public static boolean isPackageInstalled(Context context, String packageName) {
        if (context == null || TextUtils.isEmpty(packageName)) {
            return false;
        }
        try {
            // An unknown package throws NameNotFoundException, which is turned into false.
            return context.getPackageManager().getPackageInfo(packageName, 0) != null;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        return isPackageInstalled(context, packageName);
    }

    public static boolean isInstalledApp(Context context, String packageName) {
        return isPackageInstalled(context, packageName);
    }

    public static boolean isInstalled(Context context, String packageName) {
        return isPackageInstalled(context, packageName);
    }

    public static boolean isApkInstalled(Context context, String packageName) {
        return isPackageInstalled(context, packageName);
    }

    /** The app's launch intent, or, for an app that gives none, one that opens its launcher screen. */
    public static Intent getLaunchIntent(Context context, String packageName) {
        Intent intent = context == null ? null : context.getPackageManager().getLaunchIntentForPackage(packageName);
        // A null context also ends here, since the fallback needs no context.
        return intent != null ? intent : buildFallbackIntent(context, packageName);
    }

    public static Intent buildFallbackIntent(Context context, String packageName) {
        // ACTION_MAIN with the LAUNCHER category, limited to the package, matches that app's
        // launcher screen. NEW_TASK lets it start from a non-activity context.
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.setPackage(packageName);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    public static void startPhoneCall(Context context, String number) {
        if (context == null || TextUtils.isEmpty(number)) {
            return;
        }
        // ACTION_DIAL opens the dialer with the number filled in; it does not place the call.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void callPhone(Context context, String number) {
        startPhoneCall(context, number);
    }

    // ---- downloaded APK files ----

    private static PackageInfo apkInfo(Context context, String fileName) {
        if (context == null || TextUtils.isEmpty(fileName)) {
            return null;
        }
        File file = new File(fileName);
        if (!file.isAbsolute()) {
            // A relative name is taken as a file in the app's external Downloads folder, so
            // app.apk becomes that folder plus /app.apk.
            file = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), fileName);
        }
        if (!file.isFile()) {
            return null;
        }
        // PackageManager parses the archive and returns null when the file is not a valid APK.
        return context.getPackageManager().getPackageArchiveInfo(file.getAbsolutePath(), 0);
    }

    /** Whether the downloaded file is an APK that can be installed. */
    public static boolean isApkFileAvailable(Context context, String fileName) {
        return apkInfo(context, fileName) != null;
    }

    public static boolean isDownloadedApkValid(Context context, String fileName) {
        return isApkFileAvailable(context, fileName);
    }

    /** Whether the app in the downloaded APK is installed already. */
    public static boolean isInstalledApk(Context context, String fileName) {
        PackageInfo info = apkInfo(context, fileName);
        // Compares by the package name inside the archive, not by its version, so an installed
        // copy of any version counts.
        return info != null && isPackageInstalled(context, info.packageName);
    }

    // ---- the app's folders ----

    public static File getCacheDir(Context context) {
        // Uses the external cache when there is one, else the internal cache. Unlike
        // getCacheDirPath, it does not check for a null context.
        File dir = context.getExternalCacheDir();
        return dir != null ? dir : context.getCacheDir();
    }

    public static String getCacheDirPath(Context context) {
        return context == null ? null : getCacheDir(context).getAbsolutePath();
    }

    /** The app's own folder on shared storage, or its private files folder when there is none. */
    public static String getStoragePath(Context context) {
        if (context == null) {
            return null;
        }
        File dir = context.getExternalFilesDir(null);
        return (dir != null ? dir : context.getFilesDir()).getAbsolutePath();
    }

    public static String getDataPath(Context context) {
        return context == null ? null : context.getFilesDir().getAbsolutePath();
    }

    public static void scanFile(Context context, String path) {
        if (context != null && !TextUtils.isEmpty(path)) {
            // Asks the media scanner to index the file so that galleries and other apps see it. No
            // completion callback is passed.
            MediaScannerConnection.scanFile(context, new String[]{path}, null, null);
        }
    }

    /** A zip entry's name with no leading slash and no ".." segments, so it stays inside a folder. */
    public static String sanitizeEntryName(String name) {
        if (name == null) {
            return "";
        }
        StringBuilder out = new StringBuilder();
        for (String part : name.replace('\\', '/').split("/")) {
            // Empty, . and .. segments are dropped rather than resolved, so /a\..\b/./c becomes
            // a/b/c and a name made only of dots becomes empty.
            if (part.isEmpty() || part.equals(".") || part.equals("..")) {
                continue;
            }
            // A slash goes only between kept segments, so no leading or trailing slash remains.
            if (out.length() > 0) {
                out.append('/');
            }
            out.append(part);
        }
        return out.toString();
    }
}
