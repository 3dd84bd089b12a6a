/*
 * Static helpers for an Android app: decoding an image, resolving internal directories, sizing,
 * clearing and deleting directory trees, finding and killing processes, describing this app's task
 * and expanding short hex colors. Process checks go through getCurProcessName, which fills the
 * shared static sCurProcessName once so later calls reuse it. The skip-set directory variants pass
 * the same set down to every level.
 */
package com.tt.appbrandhost.util;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.tt.appbrandhost.AppBrandLogger;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStreamReader;
import java.util.List;
import java.util.Set;

public class ToolUtils {
    private static final int IMAGE_MAX_SIZE = 500;

    /**
     * isNoDexProcess matches this against the end of the current process name, so "app:nodex"
     * counts and "app:nodex2" does not.
     */
    public static final String NODEX_PROCESS_SUFFIX = ":nodex";
    public static String MESSAGE_PROCESS_SUFFIX = ":push";

    /**
     * Process-wide cache written by getCurProcessName; access is unsynchronized, so concurrent
     * first calls may each look the name up and store it.
     */
    private static String sCurProcessName = null;

    /**
     * decodes an image file into a bitmap
     *
     * @param f
     * @return null if the file does not exist or cannot be decoded
     */
    public static Bitmap decodeFile(File f) {
        Bitmap b = null;
        FileInputStream fis = null;
        try {
            BitmapFactory.Options opt = new BitmapFactory.Options();

            fis = new FileInputStream(f);
            // Options stay at their defaults, so the image decodes at full size; a missing file or
            // undecodable data both leave b null.
            b = BitmapFactory.decodeStream(fis, null, opt);
        } catch (FileNotFoundException e) {
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (Exception e) {
                }
            }
        }
        return b;
    }

    /**
     * Falls back to getDir when getCacheDir is null and swallows any Throwable, so every inner
     * failure surfaces only as the empty-path NullPointerException below.
     */
    public static String getCacheDirPath(Context context) throws NullPointerException {
        if (context == null) {
            throw new NullPointerException("Context is NUll");
        }

        String path = null;
        try {
            if (null != context.getCacheDir()) {
                path = context.getCacheDir().getPath();
            } else {
                File dir = context.getDir("/data/data/" + context.getPackageName() + "/cache/", Context.MODE_PRIVATE);
                if (null != dir) {
                    path = dir.getPath();
                }
            }
        } catch (Throwable t) {
        }

        if (TextUtils.isEmpty(path)) {
            throw new NullPointerException("Cannot Create Cache Dir");
        }

        return path;
    }

    private static final int FLAGS_GET_ONLY_FROM_ANDROID = 0x01000000;

    /**
     * Deletes the contents of a directory, keeping the directory itself.
     *
     * @param dirPath
     * @throws Exception
     */
    @SuppressWarnings("unused")
    public static void clearDir(String dirPath) throws Exception {
        File file = new File(dirPath);
        if (file.exists()) {
            // Precondition: an existing dirPath must be a readable directory, since listFiles
            // otherwise returns null and the loop throws NullPointerException.
            final File[] files = file.listFiles();
            for (File f : files) {
                if (f.isDirectory()) {
                    removeDir(f.getAbsolutePath());
                } else {
                    if (f.isFile()) {
                        f.delete();
                    }
                }
            }
        }
    }

    /**
     * Deletes only files whose bare name is not in skipNameSet, at every depth, and a null set
     * deletes all of them. Child directories go to removeDir(String, Set), which never deletes
     * directories. Example: with {"a.txt"}, sub/a.txt and sub/b.txt become sub/a.txt, and sub is
     * kept.
     */
    @SuppressWarnings("unused")
    public static void clearDir(String dirPath, Set<String> skipNameSet) throws Exception {
        File file = new File(dirPath);
        if (file.exists()) {
            final File[] files = file.listFiles();
            for (File f : files) {
                if (f.isDirectory()) {
                    removeDir(f.getAbsolutePath(), skipNameSet);
                } else {
                    if (f.isFile()) {
                        String fileName = f.getName();
                        if (null == skipNameSet || (null != skipNameSet && !skipNameSet.contains(fileName))) {
                            f.delete();
                        }
                    }
                }
            }
        }
    }

    /**
     * Tries the cache, then the ActivityManager entry whose pid matches this process, then /proc;
     * the /proc result is cached even when null or empty.
     */
    public static String getCurProcessName(Context context) {

        String curProcessName = sCurProcessName;

        // A null or empty cache counts as unset, so a failed lookup is retried on the next call.
        if (!TextUtils.isEmpty(curProcessName)) {
            return curProcessName;
        }

        try {
            int pid = android.os.Process.myPid();
            ActivityManager mActivityManager = (ActivityManager) context
                    .getSystemService(Context.ACTIVITY_SERVICE);
            for (ActivityManager.RunningAppProcessInfo appProcess : mActivityManager
                    .getRunningAppProcesses()) {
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

        sCurProcessName = getCurProcessNameFromProc();
        return sCurProcessName;

    }

    /**
     * Reads /proc/<pid>/cmdline one byte per ISO-8859-1 char; returns null if opening or reading
     * fails, since processName is set only after the loop.
     */
    private static String getCurProcessNameFromProc() {

        String processName = null;
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new InputStreamReader(new FileInputStream(
                    "/proc/" + android.os.Process.myPid() + "/cmdline"), "iso-8859-1"));
            int c;
            StringBuilder processNameSb = new StringBuilder();
            // read gives 0 for a NUL separator and -1 at end, and both stop the loop, so only the
            // first argument is kept: the bytes "app:push" then 0 give "app:push".
            while ((c = reader.read()) > 0) {
                processNameSb.append((char) c);
            }

            if (AppBrandLogger.debug()) {
                AppBrandLogger.d("Process", "get processName = " + processNameSb.toString());
            }

            processName = processNameSb.toString();
        } catch (Throwable e) {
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

    /**
     * Sums the sizes of all files below the given path.
     *
     * @param path
     * @param findInCacheDir
     * @return value = 0L, if failed
     */
    public static long getDirectorySize(File path, final boolean findInCacheDir) {

        long size = 0L;
        File[] files = null;
        try {
            if (!path.exists() && path.isDirectory()) {
                return size;
            }
            // A missing path or a plain file makes listFiles return null, and the caught exception
            // yields 0 rather than a file's length; an error mid-loop returns the sum so far.
            files = path.listFiles();
            for (File file : files) {
                if (file.isDirectory()) {
                    size += getDirectorySize(file, findInCacheDir);
                } else if (file.isFile()) {
                    size += file.length();
                }
            }
        } catch (Throwable e) {
        }

        return size;
    }

    /**
     * Same lookup as getCacheDirPath for the files directory: getFilesDir first, then getDir, with
     * inner errors swallowed and an empty path reported as NullPointerException.
     */
    public static String getFilesDirPath(Context context) throws NullPointerException {
        if (context == null) {
            throw new NullPointerException("Context is NUll");
        }

        String path = null;
        try {
            File file = context.getFilesDir();
            if (null != file) {
                path = file.getPath();
            } else {
                File dir = context.getDir("/data/data/" + context.getPackageName() + "/files/", Context.MODE_PRIVATE);
                if (null != dir) {
                    path = dir.getPath();
                }
            }
        } catch (Throwable t) {
        }

        if (TextUtils.isEmpty(path)) {
            throw new NullPointerException("Cannot Create Files Dir");
        }

        return path;
    }

    /**
     * Get top 5 running task information.
     *
     * @param context
     */
    public static String getRunningTaskInfoString(Context context) {
        // Of up to 5 tasks, only the first whose base activity belongs to this package is
        // described; the result stays "" when none match or the context is null.
        String runningInfo = "";

        if (null == context) {
            return runningInfo;
        }

        try {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningTaskInfo> taskInfoList = am.getRunningTasks(5);
            if (taskInfoList == null) {
                return "";
            }

            String packageName = context.getPackageName();
            StringBuilder sb = new StringBuilder();

            for (ActivityManager.RunningTaskInfo taskInfo : taskInfoList) {
                if (taskInfo != null && taskInfo.baseActivity != null && packageName.equals(taskInfo.baseActivity.getPackageName())) {
                    sb.append("id = " + taskInfo.id + " ");
                    sb.append("description = " + taskInfo.description + " ");
                    sb.append("number_of_activities = " + taskInfo.numActivities + " ");
                    sb.append("number_of_running_activities = " + taskInfo.numRunning + " ");
                    // A null topActivity throws here, and the catch returns "" instead of the
                    // partly built text.
                    sb.append("topActivity = " + taskInfo.topActivity.toString() + " ");
                    sb.append("baseActivity = " + taskInfo.baseActivity.toString());
                    break;
                }
            }

            return sb.toString();
        } catch (Throwable e) {
            return "";
        }
    }


    public static boolean isMainProcess(Context context) {

        String processName = getCurProcessName(context);

        // A name containing ':' is a secondary process, so "app:push" gives false, while a name
        // equal to the package gives true; null or any other name gives false.
        if (processName != null && processName.contains(":")) {

            return false;
        } else if (processName != null && processName.equals(context.getPackageName())) {

            return true;
        }

        return false;
    }

    public static boolean isNoDexProcess(Context context) {
        String processname = getCurProcessName(context);

        return processname != null && processname.endsWith(NODEX_PROCESS_SUFFIX);
    }

    public static boolean isProessRunning(Context context, String proessName) {
        boolean isRunning = false;
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> lists = activityManager.getRunningAppProcesses();
        // Every entry is checked with no early exit; any exact match makes the result true, and a
        // null proessName never matches.
        for (ActivityManager.RunningAppProcessInfo info : lists) {
            if (info.processName.equals(proessName)) {
                isRunning = true;
            }
        }
        return isRunning;
    }

    /**
     * Deletes depth-first: files, then subdirectories by recursion, then dirPath itself; a missing
     * path or plain file is ignored, and an undeletable file keeps all its ancestors.
     */
    public static void removeDir(final String dirPath) throws Exception {
        File file = new File(dirPath);
        if (file.exists() && file.isDirectory()) {
            File[] files = file.listFiles();
            for (File f : files) {
                if (f.isDirectory()) {
                    removeDir(f.getAbsolutePath());
                } else {
                    f.delete();
                }
            }
            // Must follow the loop because File.delete removes a directory only once it is empty.
            file.delete();
        }
    }

    /**
     * Unlike removeDir(String), never deletes a directory, dirPath included; it deletes only files
     * whose names are not in skipNameSet, so a null set leaves an empty directory tree.
     */
    public static void removeDir(final String dirPath, Set<String> skipNameSet) throws Exception {
        File file = new File(dirPath);
        if (file.exists() && file.isDirectory()) {
            File[] files = file.listFiles();
            for (File f : files) {
                if (f.isDirectory()) {
                    removeDir(f.getAbsolutePath(), skipNameSet);
                } else {
                    String fileName = f.getName();
                    if (null == skipNameSet || (null != skipNameSet && !skipNameSet.contains(fileName))) {
                        f.delete();
                    }
                }
            }
        }
    }

    /**
     * Signals the first process whose name equals processName and returns true; it returns false
     * when no name matches or the ActivityManager is null.
     */
    public static boolean killProcess(Context context, String processName) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (null != am) {
            for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
                if (TextUtils.equals(info.processName, processName)) {
                    try {
                        android.os.Process.killProcess(info.pid);
                        // The true result comes 50 ms after the signal; if the sleep is
                        // interrupted, the catch skips the return and the loop goes on to later
                        // entries.
                        Thread.sleep(50);
                        return true;
                    } catch (Exception e) {
                    }
                }
            }
        }

        return false;
    }

    /**
     * like this "#fff" --> "#ffffff"
     */
    public static String toAndroidStyleColor(String cssStyleColor) {
        // Length 7, like "#ffffff", is returned as is; a 4-character string starting with '#' has
        // each digit doubled, so "#f0a" becomes "#ff00aa"; other input is unchanged.
        int colorLen = cssStyleColor.length();
        if (colorLen == 7) {

        } else if (colorLen == 4 && cssStyleColor.charAt(0) == '#') {
            StringBuilder sb = new StringBuilder("#");
            sb.append(cssStyleColor.charAt(1));
            sb.append(cssStyleColor.charAt(1));
            sb.append(cssStyleColor.charAt(2));
            sb.append(cssStyleColor.charAt(2));
            sb.append(cssStyleColor.charAt(3));
            sb.append(cssStyleColor.charAt(3));
            cssStyleColor = sb.toString();
        }
        return cssStyleColor;
    }
}
