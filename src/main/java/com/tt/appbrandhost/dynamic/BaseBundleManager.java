/*
 * Keeps a __dev__ base bundle unpacked under the directory given by
 * GlobalData.getAppbrandBaseFile, and records its installed version in the "appbrand_file" shared
 * preferences, where -1 means nothing usable is installed. resolveBaseBundle is the entry point:
 * on KitKat or later it either installs the bundle packed in assets, or fetches a JSON config
 * through NetMagager's wrapper and downloads, clears, unzips and records a newer server bundle.
 * When no download replaces the bundle, it falls back to resolveBuildInBaseBundle. A bundle counts
 * as present only when __dev__/WAWebview.js exists inside that directory.
 */
package com.tt.appbrandhost.dynamic;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;

import com.tt.appbrandhost.AppBrandLogger;
import com.tt.appbrandhost.GlobalData;
import com.tt.appbrandhost.util.AssetsIoUtil;
import com.tt.appbrandhost.util.FileUtil;

import java.io.File;

import org.json.JSONObject;

/**
 * 处理__dev__ bundle
 */
public class BaseBundleManager {

    /**
     * Preferences file that holds both the installed version and the last remote update time.
     */
    public static final String APPBRADN_FILE = "appbrand_file";
    private static final String BUNDLE_ADDR = "http://admin.example/rogue/microapp/microapp/global-config.json";
    private static final String KEY_CURRENT_BASE_BUNDLE_VERSION = "base_bundle_current_version";
    private static final long UPDATE_TIME_INTERVALE = 3600000;
    private static final String TAG = "BaseBundleManager";
    /**
     * Cache of the version read from assets, where -1 means not read yet; because the check is ">
     * 0", a value of 0 or less is read from assets again on every call.
     */
    static int sBuildInBundleVersion = -1;

    /**
     * 产品中当前版本
     * @param curContext
     */
    public static int getCurrentBaseVersion(Context curContext) {
        // Returns -1 when nothing is recorded, which resolveBuildInBaseBundle treats as "install
        // needed".
        return getAppbrandSP(curContext).getInt(KEY_CURRENT_BASE_BUNDLE_VERSION, -1);
    }

    public static SharedPreferences getAppbrandSP(Context context) {
        return context.getSharedPreferences(APPBRADN_FILE, Context.MODE_PRIVATE);
    }

    /**
     * 记录当前sdk版本
     * @param curContext
     * @param version
     */
    public static void setCurrentBaseVersion(Context curContext, int version) {
        // commit() writes synchronously, so the new version is on disk before the caller's next
        // step.
        getAppbrandSP(curContext).edit().putInt(KEY_CURRENT_BASE_BUNDLE_VERSION, version).commit();
    }

    /**
     * 应用内置sdk版本
     * @param curContext
     */
    public static int getBuildInBaseBundleVersion(Context curContext) {
        if (sBuildInBundleVersion > 0) {
            return sBuildInBundleVersion;
        }
        // Parses the text of the "appbrand_bundle_version" asset; text that is not an integer
        // throws NumberFormatException.
        sBuildInBundleVersion = Integer.parseInt(AssetsIoUtil.getFromAssets(curContext, "appbrand_bundle_version"));
        return sBuildInBundleVersion;
    }

    public static boolean isSupportAppbrand() {
        // KITKAT is API level 19.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }

    /**
     * 检测__dev__sdk是否存在
     * @param curContext
     */
    public static boolean checkBaseBundleStateOk(Context curContext) {
        File baseFile = GlobalData.getAppbrandBaseFile(curContext);
        boolean isStateOk = true;
        if (!baseFile.exists() || !new File(baseFile, "__dev__/WAWebview.js").exists()) {
            isStateOk = false;
        }
        if (!isStateOk) {
            // As a side effect, a missing bundle resets the stored version to -1, so later checks
            // treat it as not installed.
            setCurrentBaseVersion(curContext, -1);
        }
        return isStateOk;
    }

    /**
     * 检查更新__dev__
     * @param context
     * @param bDownload
     */
    public static synchronized boolean resolveBaseBundle(Context context, boolean bDownload) {
        // Synchronized on the class so two callers never clear and unzip the same directory at
        // once.
        boolean ret = false;
        if (isSupportAppbrand()) {
            Context curContext = context.getApplicationContext();
            File baseFile = GlobalData.getAppbrandBaseFile(curContext);
            File updateFile = new File(baseFile, "__dev__.zip");
            // inactiveVersion stays -1 unless the on-disk bundle is intact, so a broken install
            // never blocks a newer download. Example: stored 5 but WAWebview.js missing gives -1;
            // with server 3 and built-in 2, version 3 is downloaded.
            int inactiveVersion = -1;
            boolean isStateOk = baseFile.exists() && new File(baseFile, "__dev__/WAWebview.js").exists();
            int curVersion = getCurrentBaseVersion(curContext);
            if (isStateOk) {
                inactiveVersion = curVersion;
            }
            int buildInVersion = getBuildInBaseBundleVersion(curContext);
            // shouldCheckRemote returns true in every case, so only bDownload decides which branch
            // runs.
            if (!bDownload || !shouldCheckRemote(curContext)) {
                // 不检查远程时，使用assets中内置的__dev__
                try {
                    ret = resolveBuildInBaseBundle(curContext);
                } catch (Exception e) {
                    ret = false;
                    AppBrandLogger.e(TAG, "", e);
                }
            } else {
                boolean keepCurrent = false;
                try {
                    // Uses the wrapper field directly; if no wrapper was set, the exception is
                    // caught below and the built-in bundle is used instead.
                    String jsonStr = NetMagager.getInst().mINetWrapper.get(BUNDLE_ADDR);
                    if (!TextUtils.isEmpty(jsonStr)) {
                        JSONObject jo = new JSONObject(jsonStr);
                        // A missing "testSDKVersion" key yields 0.
                        int serverVersion = jo.optInt("testSDKVersion");
                        String serverUrl = jo.optString("latestSDKUrl");
                        if (!TextUtils.isEmpty(serverUrl)) {
                            keepCurrent = false;
                            // The time is saved as soon as a URL is present, whether or not a
                            // download follows.
                            saveUpdateRemoteTime(curContext);
                            // Example: installed 4, built-in 3, server 5 downloads; server 4
                            // downloads nothing, and the built-in check then keeps 4 because 3 is
                            // not above 4.
                            if (serverVersion > inactiveVersion && serverVersion > buildInVersion) {
                                String srcFile = NetMagager.getInst().mINetWrapper.getFile(serverUrl);
                                if (!TextUtils.isEmpty(srcFile)) {
                                    File temp = new File(srcFile);
                                    if (temp.exists()) {
                                        // The directory is cleared and the version reset to -1
                                        // before copying, so if copy or unzip throws, the stored
                                        // version no longer names the deleted bundle and the
                                        // fallback below reinstalls from assets.
                                        FileUtil.clearDir(baseFile);//删除原有开发文件
                                        setCurrentBaseVersion(curContext, -1); // 重置版本号
                                        FileUtil.copyFile(temp, updateFile, true);
                                        if (updateFile.exists()) {//解压文件
                                            FileUtil.UnZipFolder(updateFile.getAbsolutePath(), baseFile.getAbsolutePath());
                                        }
                                        setCurrentBaseVersion(curContext, serverVersion); // 记录新版本号
                                        keepCurrent = true;
                                    }
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    keepCurrent = false;
                    AppBrandLogger.e(TAG, "", e);
                }
                try {
                    // Reached when nothing was downloaded or the download failed; the built-in
                    // bundle is installed only if the current one is missing, broken or older.
                    if (!keepCurrent) { // 如果没更新过，更新本地buildIn 的__dev__
                        ret = resolveBuildInBaseBundle(curContext);
                    } else {
                        ret = true;
                    }
                } catch (Exception e) {
                    ret = false;
                    AppBrandLogger.e(TAG, "", e);
                }
            }
        }
        return ret;
    }

    /**
     * 判断是否需要联网更新sdk
     * @param curContext
     */
    public static boolean shouldCheckRemote(Context curContext) {
        boolean shouldCheck = true;
        return shouldCheck;
    }

    /**
     * 保存最后一次更新的时间
     * @param curContext
     */
    public static void saveUpdateRemoteTime(Context curContext) {
        curContext.getApplicationContext()
                .getSharedPreferences(APPBRADN_FILE,
                        Context.MODE_PRIVATE)
                .edit()
                .putLong("last_update_time", System.currentTimeMillis())
                .commit();
    }

    /**
     * 复制assets中的sdk,用应用内的sdk覆盖缺失或更低版本的sdk
     * @param curContext
     * @throws Exception
     */
    public static boolean resolveBuildInBaseBundle(Context curContext) throws Exception {
        boolean ret = true;
        int curVersion = getCurrentBaseVersion(curContext);
        // Reinstalls when no version is recorded, the files are missing, or the asset version is
        // higher. Example: stored 3 with intact files and built-in 5 reinstalls; stored 5 with
        // built-in 5 keeps the bundle and returns true.
        if (curVersion <= 0 || !checkBaseBundleStateOk(curContext) || (getBuildInBaseBundleVersion(curContext) > curVersion)) {
            File baseFile = GlobalData.getAppbrandBaseFile(curContext);
            // Wipes everything first, including any previously downloaded bundle.
            FileUtil.clearDir(baseFile);
            File zipFileObj = new File(baseFile, "__dev__.zip");
            FileUtil.copyAssets(curContext, "__dev__.zip", zipFileObj.getAbsolutePath());
            if (zipFileObj.exists()) {
                FileUtil.UnZipFolder(zipFileObj.getAbsolutePath(), baseFile.getAbsolutePath());
                zipFileObj.delete();
                setCurrentBaseVersion(curContext, getBuildInBaseBundleVersion(curContext)); // 重置版本号
            } else {
                // The directory is already cleared here while the stored version is unchanged; a
                // later checkBaseBundleStateOk sees the missing files and resets it.
                ret = false;
            }
        }
        return ret;
    }
}
