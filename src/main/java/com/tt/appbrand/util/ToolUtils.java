/*
 * Static helpers used across the app: recursive file deletion and size counting, bitmap decoding,
 * cache and files directory lookup, process-name detection and process control, user-agent
 * building, and CSS color expansion. Process name, system UA and custom UA are each computed once
 * and kept in static fields, so later calls return the cached string. getCustomUA builds on
 * getSystemUA, and isMainProcess and isNoDexProcess build on getCurProcessName. clearDir and
 * removeDir recurse into each other, and their excludes variants keep matching file names at every
 * depth.
 */
package com.tt.appbrand.util;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebSettings;

import com.tt.appbrand.NativeVersionUtil;
import com.tt.appbrandhost.AppBrandLogger;
import com.tt.appbrandhost.AppbrandContext;
import com.tt.appbrandhost.dynamic.BaseBundleManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStreamReader;
import java.util.List;
import java.util.Set;

public class ToolUtils {

    public static String MESSAGE_PROCESS_SUFFIX = ":push";

    /**
     * Suffix that marks a secondary process by name; isNoDexProcess reports true when the current
     * process name ends with it, e.g. "com.example:nodex".
     */
    public static final String NODEX_PROCESS_SUFFIX = ":nodex";

    /**
     * Cache filled by getCurProcessName; it stays null or empty until a lookup succeeds, so a
     * failed lookup is retried on the next call.
     */
    private static String sCurProcessName = null;

    /**
     * Cache for getSystemUA; because it is public, any non-empty value set from outside is
     * returned as is instead of querying the platform.
     */
    public static String sSystemUA;

    /**
     * Cache for getCustomUA; a non-empty value set here is returned as is, and the system UA and
     * version tags are not consulted.
     */
    public static String sCustomUA;

    private static final int IMAGE_MAX_SIZE = 500;

    private static final int FLAGS_GET_ONLY_FROM_ANDROID = 16777216;


    /**
     * 清除dir下的所有文件以及目录
     * @param dir
     * @throws Exception
     */
    public static void clearDir(String dir) throws Exception {
        // Deletes the contents but keeps dir itself: plain files are deleted directly and
        // subdirectories are removed entirely through removeDir. Nothing happens if dir does not
        // exist.
        File file = new File(dir);
        if (file.exists()) {
            File[] files = file.listFiles();
            for (File f : files) {
                if (f.isDirectory()) {
                    removeDir(f.getAbsolutePath());
                } else if (f.isFile()) {
                    f.delete();
                }
            }
        }
    }

    /**
     * 清除dir下的所有文件以及目录
     *
     * @param dir
     * @throws Exception
     */
    public static void clearDir(String dir, Set<String> excludes) throws Exception {
        // Same as clearDir(String), but files whose plain name is in excludes survive at every
        // depth. Subdirectories go through removeDir(String, Set), which empties them but keeps
        // the directories, so the folder tree remains. A null excludes deletes every file.
        File file = new File(dir);
        if (file.exists()) {
            File[] files = file.listFiles();
            for (File f : files) {
                if (f.isDirectory()) {
                    removeDir(f.getAbsolutePath(), excludes);
                } else if (f.isFile()) {
                    String fileName = f.getName();
                    if (excludes == null || !excludes.contains(fileName)) {
                        f.delete();
                    }
                }
            }
        }
    }

    public static Bitmap decodeFile(File f) {
        Bitmap bitmap = null;
        FileInputStream fis = null;
        try {
            // Default options decode the full-size image. The result is null when the file cannot
            // be opened or BitmapFactory cannot decode it, and the stream is closed in either
            // case.
            BitmapFactory.Options options = new BitmapFactory.Options();
            fis = new FileInputStream(f);
            bitmap = BitmapFactory.decodeStream(fis, null, options);
        } catch (FileNotFoundException e) {
        } finally {
            try {
                if (fis != null) {
                    fis.close();
                }
            } catch (Exception e) {
            }
        }
        return bitmap;
    }

    public static String getCacheDirPath(Context cx) throws NullPointerException {
        if (cx == null) {
            throw new NullPointerException("Context is NUll");
        }
        String cachePath = null;
        try {
            // Prefers the platform cache directory and falls back to getDir only when that is
            // null. Any throwable during lookup leaves cachePath null, which becomes the
            // NullPointerException below, so callers get a non-empty path or an exception, never
            // null.
            if (cx.getCacheDir() != null) {
                cachePath = cx.getCacheDir().getPath();
            } else {
                File cacheFile = cx.getDir("/data/data/" + cx.getPackageName() + "/cache/", Context.MODE_PRIVATE);
                if (cacheFile != null) {
                    cachePath = cacheFile.getPath();
                }
            }
        } catch (Throwable e) {
        }

        if (TextUtils.isEmpty(cachePath)) {
            throw new NullPointerException("Cannot Create Cache Dir");
        }
        return cachePath;
    }

    public static String getCurProcessName(Context context) {
        String processName = sCurProcessName;
        // Only the first successful lookup does any work; afterwards the cached name is returned
        // directly.
        if (TextUtils.isEmpty(processName)) {
            try {
                int pid = android.os.Process.myPid();
                ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
                // Matches this process's pid against the running app processes; on a match the
                // name is cached and returned at once. If no entry matches or the query throws,
                // the name is read from /proc instead.
                for (ActivityManager.RunningAppProcessInfo appProcess : activityManager.getRunningAppProcesses()) {
                    if (appProcess.pid == pid) {
                        if (AppBrandLogger.debug()) {
                            AppBrandLogger.d("Process", "processName = " + appProcess.processName);
                        }
                        sCurProcessName = appProcess.processName;
                        return sCurProcessName;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The /proc result is cached even when null, but a null or empty cache triggers a
            // fresh lookup on the next call.
            sCurProcessName = getCurProcessNameFromProc();
            processName = sCurProcessName;
        }

        return processName;
    }

    private static String getCurProcessNameFromProc() {
        String processName = null;
        BufferedReader reader = null;
        try {
            // Reads /proc/<pid>/cmdline as ISO-8859-1 so that each byte maps to exactly one char.
            reader = new BufferedReader(new InputStreamReader(new FileInputStream("/proc/" + android.os.Process.myPid() + "/" + "cmdline"), "iso-8859-1"));
            int c;
            StringBuilder processNameSB = new StringBuilder();
            // Stops at the first NUL byte, which ends the process name inside cmdline, or at end
            // of stream where read returns -1; e.g. the bytes "com.example:push\0..." give
            // "com.example:push".
            while ((c = reader.read()) > 0) {
                processNameSB.append((char) c);
            }
            if (AppBrandLogger.debug()) {
                AppBrandLogger.d("Process", "get processName = " + processNameSB.toString());
            }
            // Any failure before this point leaves processName null.
            processName = processNameSB.toString();
        } catch (Throwable throwable) {
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (Exception e) {
                }
            }
        }
        return processName;
    }

    public static String getCustomUA() {
        String customUA;
        // Built once from the system UA plus version tags, then cached, so later version changes
        // are not reflected. Result shape: "<system UA> NewsArticle/<app version> JsSDK/<base
        // version> NativeSDK/<native version>".
        if (!TextUtils.isEmpty(sCustomUA)) {
            customUA = sCustomUA;
        } else {
            StringBuilder customUABuilder = new StringBuilder(getSystemUA());
            String newsArticleVersion = DevicesUtil.getVersion(AppbrandContext.getInst().getApplicationContext());
            String jsSDKVersion = String.valueOf(BaseBundleManager.getCurrentBaseVersion(AppbrandContext.getInst().getApplicationContext()));
            String nativeVersion = NativeVersionUtil.getNativeVersion();
            customUABuilder.append(" NewsArticle/").append(newsArticleVersion).append(" JsSDK/").append(jsSDKVersion).append(" NativeSDK/").append(nativeVersion);
            sCustomUA = customUABuilder.toString();
            customUA = sCustomUA;
        }
        return customUA;
    }

    /**
     * 获取目录文件大小
     *
     * @param dir
     * @return 返回字节
     */
    public static long getDirectorySize(File dir, boolean recursive) {
        long dirSize = 0;
        try {
            if (dir.exists() || !dir.isDirectory()) {
                for (File file : dir.listFiles()) {
                    if (file.isDirectory()) {
                        // Sums the lengths of regular files through all nested subdirectories. A
                        // throwable stops the walk at that level and returns the bytes counted so
                        // far, so the result is a lower bound when listing fails.
                        dirSize += getDirectorySize(file, recursive);
                    } else if (file.isFile()) {
                        dirSize += file.length();
                    }
                }
            }
        } catch (Throwable ignored) {
        }
        return dirSize;
    }

    public static String getFilesDirPath(Context cx) throws NullPointerException {
        if (cx == null) {
            throw new NullPointerException("Context is NUll");
        }
        String filesPath = null;
        try {
            // Same preference, fallback and failure rules as getCacheDirPath, applied to the files
            // directory.
            if (cx.getFilesDir() != null) {
                filesPath = cx.getFilesDir().getPath();
            } else {
                File cacheFile = cx.getDir("/data/data/" + cx.getPackageName() + "/files/", Context.MODE_PRIVATE);
                if (cacheFile != null) {
                    filesPath = cacheFile.getPath();
                }
            }
        } catch (Throwable e) {
        }

        if (TextUtils.isEmpty(filesPath)) {
            throw new NullPointerException("Cannot Create Files Dir");
        }
        return filesPath;
    }

    public static String getRunningTaskInfoString(Context context) {
        if (context == null) {
            return "";
        }
        try {
            ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            // Looks at up to 5 running tasks and describes the first whose base activity belongs
            // to this app's package. The description is one space-separated line of id,
            // description, activity counts and top and base activity. An empty string is returned
            // when none matches or anything throws.
            List<ActivityManager.RunningTaskInfo> runningTaskInfoList = manager.getRunningTasks(5); //获取正在运行的任务，最多5个
            if (runningTaskInfoList == null) {
                return "";
            }
            String pName = context.getPackageName();
            for (ActivityManager.RunningTaskInfo info : runningTaskInfoList) {
                if (info == null) continue;
                if (info.baseActivity == null) continue;
                if (pName.equals(info.baseActivity.getPackageName())) {
                    StringBuilder runningTaskBuilder = new StringBuilder();
                    runningTaskBuilder.append("id = ").append(info.id).append(" ");
                    runningTaskBuilder.append("description = ").append(info.description).append(" ");
                    runningTaskBuilder.append("number_of_activities = ").append(info.numActivities).append(" ");
                    runningTaskBuilder.append("number_of_running_activities = ").append(info.numRunning).append(" ");
                    runningTaskBuilder.append("topActivity = ").append(info.topActivity.toString()).append(" ");
                    runningTaskBuilder.append("baseActivity = ").append(info.baseActivity.toString());
                    return runningTaskBuilder.toString();
                }
            }
        } catch (Throwable ignored) {
        }
        return "";
    }

    public static String getSystemUA() {
        String systemUA;
        // Computed once and cached in sSystemUA.
        if (!TextUtils.isEmpty(sSystemUA)) {
            systemUA = sSystemUA;
        } else {
            String defaultUA;
            // WebSettings.getDefaultUserAgent exists from API 17 onward; older releases, or a
            // failure on newer ones, use the http.agent system property instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                try {
                    defaultUA = WebSettings.getDefaultUserAgent(AppbrandContext.getInst().getApplicationContext());
                } catch (Exception e) {
                    defaultUA = System.getProperty("http.agent");
                }
            } else {
                defaultUA = System.getProperty("http.agent");
            }
            StringBuffer sb = new StringBuffer();
            for (int i = 0, length = defaultUA.length(); i < length; i++) {
                char c = defaultUA.charAt(i);

                if (c > 31 && c < 127) {
                    sb.append(c);
                } else {
                    sb.append(String.format("\\u%04x", (int) c));
                }
            }
            sSystemUA = sb.toString();
            systemUA = sSystemUA;
        }
        return systemUA;
    }

    public static boolean isMainProcess(Context context) {
        String processName = getCurProcessName(context);
        // A colon marks a secondary process such as "com.example:push". Only a name exactly equal
        // to the package name counts as main, and a null name is never main.
        if (processName != null && processName.contains(":")) return false;
        return processName != null && processName.equals(context.getPackageName());
    }


    public static boolean isNoDexProcess(Context context){
        String processName = getCurProcessName(context);
        return processName != null && processName.endsWith(NODEX_PROCESS_SUFFIX);
    }

    public static boolean isProessRunning(Context context, String proessName) {

        boolean isRunning = false;
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> lists = am.getRunningAppProcesses();
        // Scans the whole list without stopping early; the result is true if any process name
        // matches exactly.
        for (ActivityManager.RunningAppProcessInfo info : lists) {
            if (info.processName.equals(proessName)) {
                isRunning = true;
            }
        }
        return isRunning;
    }

    public static boolean killProcess(Context context, String processName) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am != null) {
            List<ActivityManager.RunningAppProcessInfo> processList = am.getRunningAppProcesses();
            for (ActivityManager.RunningAppProcessInfo info : processList) {
                // Kills the first matching process it can, then waits 100 ms before reporting
                // true. An exception moves on to the next entry. The result is false when nothing
                // matches or the activity service is unavailable.
                if (TextUtils.equals(info.processName, processName)) {
                    try {
                        android.os.Process.killProcess(info.pid);
                        Thread.sleep(100);
                        return true;
                    } catch (Exception e) {
                    }
                }
            }
        }
        return false;
    }

    public static void removeDir(String dir) throws Exception {
        File file = new File(dir);
        if (file.exists() && file.isDirectory()) {
            File[] files = file.listFiles();
            // Deletes children depth-first before the directory itself, since File.delete does not
            // remove a non-empty directory.
            for (File f : files) {
                if (f.isDirectory()) {
                    removeDir(f.getAbsolutePath());
                } else {
                    f.delete();
                }
            }
            file.delete();
        }
    }

    /**
     * 删除目录下的文件，跳过excludes中的文件名，目录本身保留
     *
     * @param dir
     * @throws Exception
     */
    public static void removeDir(String dir, Set<String> excludes) throws Exception {
        File file = new File(dir);
        // Unlike removeDir(String), directories at every level are kept and only non-excluded
        // files are deleted. excludes matches plain file names, not paths.
        if (file.exists() && file.isDirectory()) {
            File[] files = file.listFiles();
            for (File f : files) {
                if (f.isDirectory()) {
                    removeDir(f.getAbsolutePath(), excludes);
                } else {
                    String fileName = f.getName();
                    if (excludes == null || !excludes.contains(fileName)) {
                        f.delete();
                    }
                }
            }
        }
    }

    /**
     * 将非android原生态的颜色设置，转换为原生态的r r g g b b适配。css: "#fff",原生：#ffffff
     *
     * @param color
     * @return
     */
    public static String toAndroidStyleColor(String color) {
        // Expands only the 4-character "#rgb" form by doubling each digit, e.g. "#fff" ->
        // "#ffffff" and "#1a3" -> "#11aa33". 7-character strings, any other length, and
        // 4-character strings without a leading '#' are returned unchanged.
        int colorLength = color.length();
        if (colorLength != 7) {
            //如果颜色设置为#fff，转换为#ffffff
            if (colorLength == 4) {
                if (color.charAt(0) == '#') {
                    //rgb
                    char r1 = color.charAt(1);
                    char g1 = color.charAt(2);
                    char b1 = color.charAt(3);
                    StringBuilder sb = new StringBuilder();
                    sb.append("#");
                    sb.append(r1).append(r1);
                    sb.append(g1).append(g1);
                    sb.append(b1).append(b1);
                    color = sb.toString();
                }

            }
        }

        return color;
    }
}
