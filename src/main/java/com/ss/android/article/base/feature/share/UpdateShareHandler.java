/*
 * Handles sharing of an UpdateItem. showShareDialog opens a BaseActionDialog in update-share mode
 * with this object as its channel listener, and item clicks come back through onShareItemClick.
 * Each click is routed to a platform helper or to the QQ or Qzone action, which receives the extra
 * JSON and the item. An event is also logged under the handler's event tag. createFromJson builds
 * an instance from server JSON and records whether the item belongs to the current user.
 */
package com.ss.android.article.base.feature.share;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.common.utility.StringUtils;
import com.ss.android.account.AccountManager2;
import com.ss.android.article.base.app.AppContext;
import com.ss.android.article.base.feature.update.model.UpdateItem;
import com.ss.android.article.base.ui.BaseActionDialog;
import com.ss.android.article.common.share.helper.PlatformShareHelper;
import com.ss.android.article.common.share.helper.QqShareAction;
import com.ss.android.article.common.share.helper.QzoneShareAction;
import com.ss.android.article.share.dialog.ShareDialog;
import com.ss.android.article.share.entity.ShareItem;
import com.ss.android.article.share.listener.ShareChannelListener;
import com.ss.android.common.event.EventLogger;

import org.json.JSONObject;

public class UpdateShareHandler implements ShareChannelListener {
    private UpdateItem updateItem;
    private Activity activity;
    private AppContext app;
    private String eventTag;
    private AccountManager2 accountManager;
    /**
     * This is read through getExtra and passed to every share helper, to the dialog and to each
     * logged event.
     */
    private JSONObject extra;
    private int flag;
    private int shareType;
    private int userType;

    public UpdateShareHandler(Activity activity, UpdateItem updateItem, int userType, int flag, int shareType, String eventTag) {
        this.activity = activity;
        this.accountManager = AccountManager2.getInstance();
        this.app = AppContext.getInstance();
        this.updateItem = updateItem;
        this.userType = userType;
        this.flag = flag;
        this.eventTag = eventTag;
        this.shareType = shareType;
    }

    /**
     * Returns null for null data, a missing or non-positive id, or an item whose parse fails. The
     * user type is 1 when the given user id equals the logged-in user's id and 2 otherwise. The
     * flag is 1 only when uselessFlag is true, and the share type is fixed at 203.
     */
    public final static UpdateShareHandler createFromJson(Activity activity, JSONObject data, long userId, String eventTag, boolean uselessFlag) {
        UpdateItem item;
        UpdateShareHandler result = null;
        if (data != null) {
            long itemId = data.optLong("id");
            if (itemId > 0 && (item = new UpdateItem(itemId)).parse(data)) {
                result = new UpdateShareHandler(activity, item, AccountManager2.getInstance().getUserId() == userId ? 1 : 2, !uselessFlag ? 0 : 1, 203, eventTag);
            }
        }
        return result;
    }

    /**
     * The event is logged before the share, under the channel name WeixinShareHelper gives for the
     * platform id. The helper is then initialised, given the extra, and asked to share the item.
     */
    private void shareToPlatform(int platform) {
        logEvent(WeixinShareHelper.getChannelName(platform));
        PlatformShareHelper shareHelper = PlatformShareHelper.create(this.activity, this.app, platform);
        shareHelper.init();
        shareHelper.setExtra(getExtra());
        shareHelper.share(this.updateItem, new Object[0]);
    }

    private void logEvent(String source) {
        // Nothing is logged when there is no item or the source name is empty.
        if (!(this.updateItem == null || StringUtils.isEmpty(source))) {
            EventLogger.onEvent(this.activity, this.eventTag, source, this.updateItem.id, 0, getExtra());
        }
    }

    private JSONObject getExtra() {
        return this.extra;
    }

    /**
     * Unlike the platform path, the QQ and Qzone paths log their event after the share call.
     */
    private void shareToQq() {
        QqShareAction shareAction = new QqShareAction(this.activity);
        shareAction.setExtra(getExtra());
        shareAction.share(this.updateItem, new Object[0]);
        logEvent("share_qq");
    }

    private void shareToQzone() {
        QqShareAction shareAction = new QzoneShareAction(this.activity);
        shareAction.setExtra(getExtra());
        shareAction.share(this.updateItem, new Object[0]);
        logEvent("share_qzone");
    }

    public void showShareDialog() {
        long itemId = 0;
        // The dialog is shown before the item id and extra are set on it. With no item, setItemId
        // is skipped and the share_button event carries id 0.
        BaseActionDialog actionDialog = new BaseActionDialog(this.activity, this, this.shareType, this.eventTag, BaseActionDialog.DisplayMode.UPDATE_SHARE, null);
        actionDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        actionDialog.show();
        if (this.updateItem != null) {
            itemId = this.updateItem.id;
            actionDialog.setItemId(itemId);
        }
        actionDialog.setExtra(getExtra());
        EventLogger.onEvent(this.activity, this.eventTag, "share_button", itemId, 0, getExtra());
    }

    @Override
    public boolean onShareItemClick(ShareItem shareItem, View view, ShareDialog shareDialog) {
        boolean result;
        // A null share item maps to -1 and falls to the default case. Ids 1 and 2 go to platform
        // ids 1 and 0, 3 goes to QQ and 4 to Qzone, and only these four ids return true.
        switch (shareItem != null ? shareItem.itemId : -1) {
            case 1:
                shareToPlatform(1);
                result = true;
                break;
            case 2:
                shareToPlatform(0);
                result = true;
                break;
            case 3:
                shareToQq();
                result = true;
                break;
            case 4:
                shareToQzone();
                result = true;
                break;
            default:
                result = false;
                break;
        }
        return result;
    }
}
