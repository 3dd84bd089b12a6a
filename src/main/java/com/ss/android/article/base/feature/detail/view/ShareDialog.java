/*
 * Builds the middle row of an article's share panel from what the page allows, and passes panel
 * clicks to an ArticleActionListener. The setters store the article, its group id and the media
 * account, and setupRows reads them with the display mode and control flags it inherits from
 * BaseActionDialog, so they must be set before the rows are built. Each click goes from the share
 * channel through ActionListenerAdapter to the listener's onItemClick.
 */
package com.ss.android.article.base.feature.detail.view;

import android.app.Activity;
import android.view.View;

import com.ss.android.article.base.R;
import com.ss.android.article.base.feature.model.Article;
import com.ss.android.article.base.ui.BaseActionDialog;
import com.ss.android.article.share.entity.ShareItem;
import com.ss.android.article.share.listener.ShareChannelListener;
import com.ss.android.article.share.panel.SharePanel;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

/**
 * The share panel of an article (see {@link BaseActionDialog}): the platforms, then the article's
 * own actions that the page allows (its media account, favourite, content and system share, copy,
 * display setting, report, the answer's comment switch). Choices go to an {@link ArticleActionListener}.
 */
public class ShareDialog extends BaseActionDialog {

    /** Hands a choice to the article's listener with the panel it came from. */
    static class ActionListenerAdapter implements ShareChannelListener {
        /**
         * May be null; the adapter then reports every click as not handled, so the panel's own
         * handling runs.
         */
        final ArticleActionListener listener;

        ActionListenerAdapter(ArticleActionListener listener) {
            this.listener = listener;
        }

        @Override
        public boolean onShareItemClick(ShareItem item, View view, com.ss.android.article.share.dialog.ShareDialog dialog) {
            // The dialog is passed on as a SharePanel, and ArticleActionListener.onItemClick turns
            // it back into a ShareDialog for onPanelItemClick when it is one.
            return listener != null && listener.onItemClick(item, view, (SharePanel) dialog);
        }
    }

    private Article article;
    private long articleGroupId;
    private String pgcName;
    private String pgcAvatarUrl;
    private boolean pgcSubscribed;
    private boolean hasPgc;

    public ShareDialog(Activity activity, ArticleActionListener listener, int pageType, String source,
                       DisplayMode mode, EnumSet<CtrlFlag> flags) {
        // Null flags become an empty set, so the base dialog never receives null flags.
        super(activity, new ActionListenerAdapter(listener), pageType, source, mode,
                flags != null ? flags : EnumSet.noneOf(CtrlFlag.class));
    }

    public void setGroupId(long groupId) {
        // The group id becomes the base dialog's item id; articleGroupId, set separately, is what
        // the media account item carries.
        setItemId(groupId);
    }

    public void setArticleGroupId(long groupId) {
        this.articleGroupId = groupId;
    }

    public void setTitleRes(int titleRes) {
        setTitle(titleRes);
    }

    public void setArticle(Article article) {
        this.article = article;
    }

    public void setPgcInfo(String name, boolean subscribed, String avatarUrl) {
        // Once set, the media account item is offered in every mode except VIDEO_MORE_NO_PGC;
        // nothing here turns hasPgc back off.
        this.hasPgc = true;
        this.pgcName = name;
        this.pgcSubscribed = subscribed;
        this.pgcAvatarUrl = avatarUrl;
    }

    public void setLogParams(JSONObject params) {
        // The same object serves as both the base dialog's log extra and its extra.
        setLogExtra(params);
        setExtra(params);
    }

    private static ShareItem action(int id, int text, boolean selected) {
        ShareItem item = new ShareItem();
        item.itemId = id;
        // All action items share one icon and differ only by id, text and selected state.
        item.iconId = R.drawable.share_action_icon;
        item.textId = text;
        item.selected = selected;
        return item;
    }

    private boolean isVideoMore() {
        // These three modes get the favourite item, as DETAIL_ALL does.
        return displayMode == DisplayMode.VIDEO_MORE || displayMode == DisplayMode.VIDEO_MORE_NO_PGC
                || displayMode == DisplayMode.VIDEO_MORE_WITH_DIGG;
    }

    @Override
    protected void setupRows() {
        // The base rows come first; this method builds only the middle row.
        super.setupRows();
        List<ShareItem> actions = new ArrayList<>();
        if (hasPgc && displayMode != DisplayMode.VIDEO_MORE_NO_PGC) {
            ShareItem pgc = new ShareItem();
            // Id 12 is the media account item: its text and icon come from setPgcInfo rather than
            // from resources, and selected shows the subscription.
            pgc.itemId = 12;
            pgc.text = pgcName;
            pgc.iconUrl = pgcAvatarUrl;
            pgc.selected = pgcSubscribed;
            pgc.extra = articleGroupId;
            actions.add(pgc);
        }
        if (displayMode == DisplayMode.DETAIL_ALL || isVideoMore()) {
            // Either the hasFavor flag or the article's own flag marks it favoured; for example,
            // with the flag absent and article.favorited true the item shows favored_label and is
            // selected.
            boolean favored = ctrlFlags.contains(CtrlFlag.hasFavor) || (article != null && article.favorited);
            actions.add(action(13, favored ? R.string.favored_label : R.string.favor_label, favored));
        }
        if (ctrlFlags.contains(CtrlFlag.hasHtmlShare)) {
            actions.add(action(11, R.string.share_action_content, false));
        }
        // System share (10) and copy link (17) are added in every mode.
        actions.add(action(10, R.string.share_action_system, false));
        actions.add(action(17, R.string.copy_link, false));
        if (ctrlFlags.contains(CtrlFlag.hasDisplaySetting)) {
            actions.add(action(23, R.string.display_menu_title, false));
        }
        if (ctrlFlags.contains(CtrlFlag.hasAskBanComment)) {
            actions.add(action(21, R.string.share_action_ban_comment, false));
        }
        if (ctrlFlags.contains(CtrlFlag.hasAskAllowComment)) {
            actions.add(action(22, R.string.share_action_allow_comment, false));
        }
        if (ctrlFlags.contains(CtrlFlag.hasReport)) {
            actions.add(action(16, R.string.share_action_report, false));
        }
        // Example: DETAIL_ALL with flags {hasReport}, no media account and an unfavoured article
        // gives ids 13, 10, 17, 16, in that order.
        setupRow(middleRow, actions, false, false);
    }
}
