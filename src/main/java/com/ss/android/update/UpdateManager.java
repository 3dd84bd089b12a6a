package com.ss.android.update;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.bytedance.common.utility.NetworkUtils;
import com.ss.android.account.AccountManager2;
import com.ss.android.common.app.AppContextHolder;
import com.ss.android.common.util.ToastUtils;
import com.ss.android.pay.PayApplication;

import org.json.JSONObject;

/**
 * Knows whether a newer version of the app has been offered: {@link #checkVersion} asks the
 * server for its latest version and records whether it is newer than the installed one.
 */
public class UpdateManager {
    static final String CHECK_VERSION_URL = AccountManager2.API_HOST + "/check_version/v6/";
    private static final UpdateManager sInstance = new UpdateManager();
    private volatile boolean hasUpdate;
    private volatile String latestVersionName = "";

    public static UpdateManager getInstance() {
        return sInstance;
    }

    public boolean hasUpdate() {
        return hasUpdate;
    }

    public boolean hasNewVersion() {
        return hasUpdate;
    }

    /**
     * Asks the server for the latest version (network call: not on the main thread). Returns false
     * when the server could not be asked; what was known before stays.
     */
    public boolean checkVersion(int currentVersionCode) {
        try {
            JSONObject data = new JSONObject(NetworkUtils.executeGet(-1,
                    CHECK_VERSION_URL + "?version_code=" + currentVersionCode)).optJSONObject("data");
            if (data == null) {
                return false;
            }
            latestVersionName = data.optString("version_name");
            hasUpdate = data.optInt("version_code") > currentVersionCode;
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * A settings screen's check: asks the server off the main thread, then on it tells what it found
     * (up to date, a newer version, or that the check failed) and runs done, unless the screen is closing.
     */
    public void checkAndReport(final Activity activity, final Runnable done) {
        final PayApplication app = AppContextHolder.getInstance();
        final int versionCode = app != null ? app.getVersionCode() : 0;
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread("CheckVersion") {
            @Override
            public void run() {
                final boolean checked = checkVersion(versionCode);
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (activity.isFinishing()) {
                            return;
                        }
                        if (!checked) {
                            ToastUtils.showToastText(activity, "检查更新失败");
                        } else if (hasUpdate) {
                            ToastUtils.showToastText(activity, "发现新版本 " + latestVersionName);
                        } else {
                            ToastUtils.showToastText(activity, "已是最新版本");
                        }
                        done.run();
                    }
                });
            }
        }.start();
    }
}
