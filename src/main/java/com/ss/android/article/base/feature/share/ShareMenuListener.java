/*
 * Routes taps on share-panel items to ShareHelper. The helper's externalListener gets the first
 * chance, and only when it returns false is the item id mapped to a share, favourite, report,
 * publisher-page or menu action. The return value tells the caller whether the tap was handled.
 */
package com.ss.android.article.base.feature.share;

import android.view.View;

import com.ss.android.article.base.feature.detail.view.ArticleActionListener;
import com.ss.android.article.base.feature.pgc.PgcActivity;
import com.ss.android.article.base.ui.BaseActionDialog;
import com.ss.android.article.share.panel.SharePanel;
import com.ss.android.article.share.entity.ShareItem;
import com.ss.android.article.common.share.action.CopyShareAction;
import com.bytedance.common.utility.StringUtils;

class ShareMenuListener implements ArticleActionListener {

    /**
     * Reads and calls the helper's package-private fields and methods directly, so it must stay in
     * the same package.
     */
    final ShareHelper shareHelper;

    ShareMenuListener(ShareHelper shareHelper) {
        this.shareHelper = shareHelper;
    }

    @Override
    public boolean onItemClick(ShareItem item, View shareView, SharePanel sharePanel) {
        // Returns unhandled without an item, activity or stored article, so every branch below can
        // rely on a non-null activity and article.
        if (item == null || shareHelper.activity == null || shareHelper.article == null) {
            return false;
        }
        boolean ret = false;
        // An external listener that returns true fully replaces the built-in handling for that
        // tap.
        if (shareHelper.externalListener != null) {
            ret = shareHelper.externalListener.onItemClick(item, shareView, sharePanel);
        }
        if (ret) {
            return ret;
        }

        // Ids 1 and 2 map to shareToWeixin(1) and shareToWeixin(0), which log under
        // "weixin_moments" and "weixin" respectively.
        switch (item.itemId) {
        case 1: {
            shareHelper.shareToWeixin(1);
            ret = true;
            break;
        }
        case 2: {
            shareHelper.shareToWeixin(0);
            ret = true;
            break;
        }
        case 3: {
            shareHelper.shareToQq();
            ret = true;
            break;
        }
        case 11: {
            shareHelper.showShareContentDialog();
            ret = true;
            break;
        }
        case 4: {
            shareHelper.shareToQzone();
            ret = true;
            break;
        }
        case 13: {
            shareHelper.toggleFavor(item, shareView, sharePanel);
            ret = true;
            break;
        }
        case 10: {
            shareHelper.shareToSystem();
            ret = true;
            break;
        }
        // Copy sharing logs only the tracker event with platform "copy", not a sendShareEvent
        // click.
        case 17: {
            new CopyShareAction(shareHelper.activity).share(shareHelper.article);
            shareHelper.trackShareEvent("rt_share_to_platform", shareHelper.position, "copy");
            ret = true;
            break;
        }
        case 16: {
            shareHelper.onReportClick();
            ret = true;
            break;
        }
        case 38: {
            shareHelper.notifyFeedCallback();
            ret = true;
            break;
        }
        // 22 asks to remove the favourite (action 1) and 21 to add it (action 0).
        case 22:
            shareHelper.requestFavorAction(false, sharePanel);
            ret = true;
            break;
        case 21: {
            shareHelper.requestFavorAction(true, sharePanel);
            ret = true;
            break;
        }
        // Opens the publisher page, preferring the article's pgcUser over articleInfo's.
        // VIDEO_MORE passes 0 as the last-page argument and other modes pass -1, and an empty
        // fromTag becomes "article_more". With neither publisher, ret stays false and the panel is
        // not closed.
        case 12: {
            if (shareHelper.article != null && shareHelper.article.pgcUser != null) {
                int useLastPage = shareHelper.displayMode == BaseActionDialog.DisplayMode.VIDEO_MORE ? 0 : -1;
                PgcActivity.start(shareHelper.activity, shareHelper.article.pgcUser.userId,
                        shareHelper.article.itemId,
                        StringUtils.isEmpty(shareHelper.fromTag) ? "article_more" : shareHelper.fromTag, useLastPage);
                shareHelper.logEvent(Integer.valueOf(3), item.extra, shareHelper);
                ret = true;
                break;
            } else if (shareHelper.articleInfo != null && shareHelper.articleInfo.pgcUser != null) {
                int useLastPage = shareHelper.displayMode == BaseActionDialog.DisplayMode.VIDEO_MORE ? 0 : -1;
                long itemId = shareHelper.article != null ? shareHelper.article.itemId : shareHelper.articleInfo.itemId;
                PgcActivity.start(shareHelper.activity, shareHelper.articleInfo.pgcUser.userId, itemId,
                        StringUtils.isEmpty(shareHelper.fromTag) ? "article_more" : shareHelper.fromTag, useLastPage);
                shareHelper.logEvent(Integer.valueOf(3), item.extra, shareHelper);
                ret = true;
            }
            break;
        }
        case 23: {
            shareHelper.showMenuDialog(shareHelper.activity);
            ret = true;
            break;
        }
        // Unknown ids close the panel and report the tap as unhandled.
        default:
            sharePanel.close();
            break;
        }

        return ret;
    }
}
