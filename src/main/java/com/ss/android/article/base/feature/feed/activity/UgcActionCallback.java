/*
 * Dispatches feed item menu actions for the host's current cell. Each action code in the
 * FeedFilter event logs a list event through the host's UGC helper and then dislikes the item,
 * starts login, toggles the like state, shares or reports it. Nothing runs when no current cell is
 * set. After any action other than 0 and 10 the current cell is cleared, so a further action needs
 * a new selection.
 */
package com.ss.android.article.base.feature.feed.activity;

import com.ss.android.article.base.feature.feed.data.FeedFilter;
import com.ss.android.article.base.feature.feed.data.FilterWord;
import com.ss.android.common.callback.EventCallback;
import com.ss.android.common.util.NetworkInfoUtils;
import com.ss.android.resource.string.StringRes2;

class UgcActionCallback implements EventCallback {
    final ArticleListFragment host;

    UgcActionCallback(ArticleListFragment host){
        this.host = host;
    }

    @Override
    public Object onCallback(Object... object) {
        if (host.mCurrentCellRef != null) {
            host.ensureUgcEventHelper();
            // The first argument must be a FeedFilter; action codes with no case, 10 included, do
            // nothing here.
            FeedFilter event = (FeedFilter) object[0];
            switch (event.action) {
                case 0:
                    host.mUgcEventHelper.sendListEvent("show_dislike_with_reason");
                    break;
                case 1:
                    // The log label tells whether the cell offered reasons; the dislike is sent
                    // either way.
                    if (host.mCurrentCellRef != null && host.mCurrentCellRef.hasFilterWords()) {
                        host.mUgcEventHelper.sendListEvent("confirm_dislike_with_reason");
                    } else {
                        host.mUgcEventHelper.sendListEvent("confirm_dislike_no_reason");
                    }
                    host.onDislikeClick(true);
                    break;
                case 2:
                    // The chosen word replaces all filter words on the pending item, so
                    // mPendingItem must be set here; with null data the dislike is still
                    // confirmed.
                    if (event.data != null) {
                        String id = event.data.optString("id");
                        String name = event.data.optString("name");
                        FilterWord word = new FilterWord(id, name, true);
                        host.mPendingItem.filterWords.clear();
                        host.mPendingItem.filterWords.add(word);
                    }
                    host.mUgcEventHelper.sendListEvent("confirm_dislike_only_reason");
                    host.onDislikeClick(true);
                    break;
                case 4:
                    // Users who are already logged in get no action here.
                    if (!host.mSpipe.isLogin()) {
                        host.mUgcEventHelper.sendListEvent("follow_logoff");
                        host.mSpipe.login(host.getActivity());
                    }
                    break;
                case 6:
                    // When offline, a toast is shown and the like state stays as it was.
                    if (!NetworkInfoUtils.isNetworkAvailable(host.mContext)) {
                        host.showToast(0, StringRes2.networkUnavailable);
                        break;
                    }
                    // Example: a liked article logs entity_unlike and is unliked, an unliked one
                    // logs entity_like and is liked.
                    boolean like = !host.mCurrentCellRef.article.userLike;
                    if (like) {
                        host.mUgcEventHelper.sendListEvent("entity_like");
                    } else {
                        host.mUgcEventHelper.sendListEvent("entity_unlike");
                    }
                    // The local state is flipped before the menu call, so the menu gets the new
                    // value.
                    host.mCurrentCellRef.article.userLike = like;
                    FeedDislikeManager.getInstance().showArticleMenu(host.mContext, host.mCurrentCellRef.article);
                    host.showToast(0, like ? StringRes2.likeSuccess : StringRes2.unlikeSuccess);
                    break;
                case 7:
                    boolean isHandled = false;
                    if (host.mCurrentCellRef.article != null && host.mArticleShareHelper != null) {
                        int gType = 0;
                        // Refer type 1 gives gtype 1, 2 gives 33 and others 0, unlike
                        // sendShareEvent, which derives gtype from the cell type.
                        if (host.mReferType == 1) {
                            gType = 1;
                        } else if (host.mReferType == 2) {
                            gType = 33;
                        }
                        host.mArticleShareHelper.setLogParams(host.mUgcEventHelper.buildEventParams(host.mCurrentCellRef.article, host.mReferType, gType));
                        host.mArticleShareHelper.showDialogForArticle(host.mCurrentCellRef.article, host.mCurrentCellRef.getAdId(), false);
                        isHandled = true;
                    }
                    // Without an article or share helper, only the share event is logged.
                    if (!isHandled) {
                        host.mUgcEventHelper.sendShareEvent("share_topic_post_list", "share_button");
                    }
                    break;
                case 9:
                    // Cell type 0 opens the item's report page and 32 the generic report screen;
                    // other types only log the event.
                    if (host.mCurrentCellRef.cellType == 0) {
                        FeedDislikeManager.getInstance().reportItem(host.mContext, host.mCurrentCellRef);
                    } else if (host.mCurrentCellRef.cellType == 32) {
                        FeedDislikeManager.getInstance().openReport(host.mContext, host.mCurrentCellRef);
                    }
                    host.mUgcEventHelper.sendListEvent("report");
                    break;
                default:
                    break;
            }

            if (event.action != 10 && event.action != 0) {
                // the current item is kept only for actions 0 and 10
                host.mCurrentCellRef = null;
            }
        }
        return null;
    }
}
