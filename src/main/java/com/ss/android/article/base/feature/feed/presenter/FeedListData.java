package com.ss.android.article.base.feature.feed.presenter;

import com.ss.android.account.AccountManager2;
import com.ss.android.article.base.feature.model.FeedItem;

import java.util.ArrayList;
import java.util.List;

/**
 * A feed list's state that outlives its screen: the items, the selected one, the paging cursors, and
 * whether it was loaded signed in (loginFlag 0) or signed out (1).
 */
public class FeedListData {
    public List<FeedItem> items = new ArrayList<FeedItem>();
    public int selection = -1;
    public long selectedItemTime;
    public boolean hasMore = true;
    public boolean hasMoreLocal = true;
    public boolean hasMoreToRefresh;
    public boolean canLoadMore = true;
    public long minCursor;
    public long minBehotTime;
    public int refreshType;
    public int loginFlag = -1;
    /** The feed's window: its newest and oldest times, whether the next refresh starts over. */
    public long topTime;
    public long bottomTime;
    public boolean needResetTop;
    public boolean hasLocalData;
    /** Which tip an empty list shows: 0 one for a signed-in reader, 1 the other. */
    public int emptyTipType;

    public void setMoreFlag(boolean more) {
        hasMore = more;
    }

    public void clear() {
        items = new ArrayList<FeedItem>();
        selection = -1;
        selectedItemTime = 0L;
        hasMore = true;
        hasMoreLocal = true;
        hasMoreToRefresh = false;
        canLoadMore = true;
        minCursor = 0L;
        minBehotTime = 0L;
    }

    public void copyFrom(FeedListData other) {
        items = new ArrayList<FeedItem>(other.items);
        selection = other.selection;
        selectedItemTime = other.selectedItemTime;
        hasMore = other.hasMore;
        hasMoreLocal = other.hasMoreLocal;
        hasMoreToRefresh = other.hasMoreToRefresh;
        canLoadMore = other.canLoadMore;
        minCursor = other.minCursor;
        minBehotTime = other.minBehotTime;
        refreshType = other.refreshType;
        loginFlag = other.loginFlag;
    }

    /** Saved items stay usable while the sign-in state they were loaded under still holds. */
    public boolean isValid(List<FeedItem> list, AccountManager2 account) {
        if (list == null || list.isEmpty() || account == null) {
            return false;
        }
        return loginFlag == (account.isLogin() ? 0 : 1);
    }
}
