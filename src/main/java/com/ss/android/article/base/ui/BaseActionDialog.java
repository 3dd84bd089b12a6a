package com.ss.android.article.base.ui;

import android.app.Activity;

import com.ss.android.article.base.R;
import com.ss.android.article.share.dialog.ShareDialog;
import com.ss.android.article.share.entity.ShareItem;
import com.ss.android.article.share.listener.ShareChannelListener;
import com.ss.android.article.share.panel.SharePanel;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

/**
 * The share panel of a page (see {@link ShareDialog}): its first row offers the share platforms
 * (ids 1 moments, 2 WeChat, 3 QQ, 4 Qzone), and the listener is told which one was chosen. The display
 * mode and the page's action flags are kept for the listener's logging.
 */
public class BaseActionDialog extends SharePanel {

    /** Where the panel is shown. */
    public enum DisplayMode {
        SHARE, SHARE_VIDEO_DETAIL, DETAIL_MENU, DETAIL_ALL, VIDEO_MORE, VIDEO_MORE_NO_PGC, VIDEO_MORE_WITH_DIGG,
        VIDEO_SUBJECT, UPDATE_SHARE, ZZ_SHARE
    }

    /** What the page allows besides sharing. */
    public enum CtrlFlag {
        disableTencent, disableWeiBo, hasAskAllowComment, hasAskBanComment, hasAskDeleteAnswer, hasDisplaySetting,
        hasFavor, hasHtmlShare, hasReport, hasWeixin
    }

    private static boolean actionDialogEnabled = true;

    final int shareType;
    final String eventTag;
    protected final DisplayMode displayMode;
    protected EnumSet<CtrlFlag> ctrlFlags;
    long actionItemId;
    org.json.JSONObject actionExtra;

    public BaseActionDialog(Activity activity, ShareChannelListener listener, int shareType, String eventTag,
                            DisplayMode mode, EnumSet<CtrlFlag> flags) {
        super(activity, 0);
        this.shareListener = listener;
        this.shareType = shareType;
        this.eventTag = eventTag;
        this.displayMode = mode;
        this.ctrlFlags = flags;
    }

    public static void setActionDialogEnabled(boolean enabled) {
        actionDialogEnabled = enabled;
    }

    public static boolean isActionDialogEnabled() {
        return actionDialogEnabled;
    }

    private static ShareItem item(int id, int icon, int text) {
        ShareItem item = new ShareItem();
        item.itemId = id;
        item.iconId = icon;
        item.textId = text;
        return item;
    }

    @Override
    protected void setupRows() {
        List<ShareItem> platforms = new ArrayList<>();
        platforms.add(item(1, R.drawable.shared_share_moments, R.string.shared_share_moments));
        platforms.add(item(2, R.drawable.shared_share_weixin, R.string.shared_share_weixin));
        platforms.add(item(3, R.drawable.shared_share_qq, R.string.shared_share_qq));
        platforms.add(item(4, R.drawable.shared_share_qzone, R.string.shared_share_qzone));
        setupRow(topRow, platforms, false, true);
    }

    /** Takes the page's new action flags and shows the rows again. */
    public void refreshActionState(EnumSet<CtrlFlag> flags, boolean animate, boolean refresh) {
        ctrlFlags = flags;
        if (refresh && topRow != null) {
            setupRows();
        }
    }

    /** The id of the item being shared, for the listener's logging. */
    public void setItemId(long itemId) {
        this.actionItemId = itemId;
    }

    public long getActionItemId() {
        return actionItemId;
    }

    /** Extra parameters logged with the chosen platform. */
    public void setExtra(org.json.JSONObject extra) {
        this.actionExtra = extra;
    }

    public org.json.JSONObject getActionExtra() {
        return actionExtra;
    }
}
