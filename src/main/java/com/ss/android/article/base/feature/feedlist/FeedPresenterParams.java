package com.ss.android.article.base.feature.feedlist;

import android.content.Context;

import com.bytedance.common.utility.collection.WeakHandler;
import com.ss.android.action.ArticleActionHelper;
import com.ss.android.article.base.feature.detail.presenter.DetailHelper;
import com.ss.android.article.base.feature.model.FeedItem;
import com.ss.android.article.base.feature.share.ShareHelper;
import com.ss.android.article.base.ui.DiggAnimator;
import com.ss.android.common.util.NetworkStateMonitor;
import com.ss.android.newmedia.transition.PopupToast;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * What a feed list hands to the presenters that bind its cells: the list and its page, the category,
 * the helpers for actions, sharing and details, and extras a presenter may leave for the list.
 */
public class FeedPresenterParams {
    public Context context;
    public FeedPageCallback pageCallback;
    public WeakHandler handler;
    public List<FeedItem> items;
    public int feedType;
    public String category;
    public int refer;
    public int concernType;
    public long concernId;
    public NetworkStateMonitor networkMonitor;
    public DiggAnimator diggAnimator;
    public ArticleActionHelper actionHelper;
    public ShareHelper shareHelper;
    public DetailHelper detailHelper;
    public PopupToast toast;
    public final Map<String, Object> extras = new HashMap<String, Object>();
}
