/*
 * Shares a URL to QQ or Qzone through AccountUtils from a given activity. It passes along the
 * app's display name, which is read from resources when the helper is built.
 */
package com.ss.android.article.base.feature.share;

import android.app.Activity;
import android.text.TextUtils;

import com.bytedance.common.utility.DimensionUtils;
import com.bytedance.common.utility.Logger;
import com.ss.android.account.utils.AccountUtils;
import com.ss.android.article.base.app.AppContext;
import com.ss.android.article.base.res.DrawableIds;
import com.ss.android.article.base.res.StringIds;

public class QqShareHelper {
    private Activity activity;

    private AppContext app;
    /**
     * This stays empty when the helper is built without an activity.
     */
    private String appName = "";
    private long groupId = 0;
    private boolean pending = false;
    public static String TAG = "CommonQQShareHelper";

    public QqShareHelper(Activity activity) {
        this.activity = activity;
        this.app = AppContext.getInstance();
        if (this.activity != null) {
            this.appName = this.activity.getString(StringIds.app_name);
        }
    }

    /**
     * A true qqFlag sends to Qzone and false sends to QQ. A null activity, an empty URL or a
     * missing app context only logs. If QQ is not installed, a failure toast is shown instead of
     * sharing.
     */
    public void shareWithQq(boolean qqFlag, String url) {
        if (this.activity == null || TextUtils.isEmpty(url) || this.app == null) {
            Logger.d(TAG, "parameters is null for shareQQ");
        } else if (!AccountUtils.isQqInstalled(this.activity)) {
            DimensionUtils.showToastWithIcon(this.activity, DrawableIds.toast_fail_icon, StringIds.qq_not_installed);
        } else {
            if (qqFlag) {
                AccountUtils.shareToQzone(this.activity, url, this.appName);
            } else {
                AccountUtils.shareToQq(this.activity, url, this.appName);
            }

        }
    }
}
