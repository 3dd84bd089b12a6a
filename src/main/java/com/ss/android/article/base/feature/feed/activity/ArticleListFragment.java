/*
 * Base fragment for a pull-to-refresh feed list that keeps its cells in mData and handles clicks,
 * dislikes, favorites, notify banners and ad event logging. Subclasses supply the layout, the data
 * query and the detail-opening step. Most user actions go through shared state: a pop-icon or
 * more-action click stores the cell in mPendingItem, and onDislikeClick or onFavorClick later acts
 * on it and clears it. Data changes always end in refreshList, which drops deleted, disliked or
 * removable cells before handing the list to the adapter. mAppData is set in onCreateView before
 * doOnActivityCreated reads it, so the view must be created before the activity-created setup
 * runs.
 */
package com.ss.android.article.base.feature.feed.activity;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bytedance.article.ad.sdk.DeepLinkLauncher;
import com.bytedance.article.common.utils.JsonBuilder;
import com.bytedance.article.common.utils.TTUtils;
import com.bytedance.common.utility.DimensionUtils;
import com.bytedance.common.utility.Logger;
import com.bytedance.common.utility.StringUtils;
import com.bytedance.common.utility.collection.MessageHandler;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ss.android.account.AccountManager2;
import com.ss.android.account.model.PlatformItem;
import com.ss.android.account.model.SpipeCore;
import com.ss.android.action.ArticleActionHelper;
import com.ss.android.action.BatchActionHelper;
import com.ss.android.article.share.dialog.ShareDialog;
import com.ss.android.ad.BackFlowUrls;
import com.ss.android.ad.model.AdsAppItem;
import com.ss.android.article.base.app.AppData;
import com.ss.android.article.base.feature.app.db.FeedCountManager;
import com.ss.android.article.base.feature.command.CmdHandler;
import com.ss.android.article.base.feature.detail.presenter.DetailHelper;
import com.ss.android.article.base.feature.feed.data.FeedFilter;
import com.ss.android.article.base.feature.feed.data.FilterWord;
import com.ss.android.article.base.feature.feed.data.PanelInfo;
import com.ss.android.article.base.feature.feed.listener.DislikeBtnClickListener;
import com.ss.android.article.base.feature.feed.listener.WindowFocusListener;
import com.ss.android.article.base.feature.feed.presenter.DislikeDialogManager;
import com.ss.android.article.base.feature.feed.presenter.DislikeTask;
import com.ss.android.article.base.feature.feed.presenter.FeedActionHelper;
import com.ss.android.article.base.feature.feed.presenter.FeedListData;
import com.ss.android.article.base.feature.feedlist.FeedListAdapter;
import com.ss.android.article.base.feature.feedlist.FeedPageCallback;
import com.ss.android.article.base.feature.main.MainTabController;
import com.ss.android.article.base.feature.model.AdInfo;
import com.ss.android.article.base.feature.model.AppAdCard;
import com.ss.android.article.base.feature.model.Article;
import com.ss.android.article.base.feature.model.DownloadAdInfo;
import com.ss.android.article.base.feature.model.FeedItem;
import com.ss.android.article.base.ui.ViewRemoveAnimations;
import com.ss.android.article.base.ui.anim.AnimRemoveFinishListener;
import com.ss.android.article.base.ui.DiggAnimator;
import com.ss.android.article.base.ui.LoadingFlashView;
import com.ss.android.article.base.ui.NoDataViewFactory;
import com.ss.android.article.base.ui.NotifyViewHelper;
import com.ss.android.article.base.ui.StatusView;
import com.ss.android.article.base.utils.ActionSendRecorder;
import com.ss.android.article.base.utils.UrlSuffixUtils;
import com.ss.android.common.ad.AdEventLogger;
import com.ss.android.common.app.BaseFragment;
import com.ss.android.common.callback.EventCallback;
import com.ss.android.common.event.EventLogger;
import com.ss.android.common.event.EventTracker;
import com.ss.android.common.ui.view.PinnedHeaderListView;
import com.ss.android.common.util.NetworkInfoUtils;
import com.ss.android.common.util.NetworkStateMonitor;
import com.ss.android.common.util.ParamsEditor;
import com.ss.android.common.util.PathUtils;
import com.ss.android.messagebus.EventBus;
import com.ss.android.model.BaseItem;
import com.ss.android.model.ItemAction;
import com.ss.android.newmedia.activity.browser.BrowserActivity;
import com.ss.android.newmedia.share.ShareHelper;
import com.ss.android.newmedia.transition.FooterViewHolder;
import com.ss.android.newmedia.transition.PopupToast;
import com.ss.android.newmedia.transition.UrlResolver;
import com.ss.android.newmedia.util.ApkInstallUtils;
import com.ss.android.resources.AppResources.ColorRes2;
import com.ss.android.resources.AppResources.DimenRes;
import com.ss.android.resources.AppResources.DrawableRes2;
import com.ss.android.resources.AppResources.IdRes;
import com.ss.android.resources.AppResources.LayoutRes2;
import com.ss.android.resources.AppResources.StringRes2;
import com.ss.android.theme.NightModeResources;

import java.lang.ref.WeakReference;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Abstract list fragment that also listens for list scrolling, handler messages, app data changes,
 * command callbacks and feed page callbacks.
 */
public abstract class ArticleListFragment extends BaseFragment
		implements AbsListView.OnScrollListener,
		MessageHandler.Callback,
		com.handmark.pulltorefresh.library.f.a,
		AppData.DataChangeListener, CmdHandler.FeedItemCallback, FeedPageCallback {
	/**
	 * Tag used for every log call made from this class.
	 */
	private static final String TAG = "ArticleListFragment";
	/**
	 * Notify action ids stored as the notify view's tag; getNotifyAction reads them back and
	 * onClickNotifyCancel and onClickNotifyText switch on them.
	 */
	protected static final int NOTIFY_ACTION_NONE = 0;
	protected static final int NOTIFY_ACTION_ADS_TIP = 1;
	protected static final int NOTIFY_ACTION_DISLIKE = 2;
	/**
	 * The flag is false, so nothing in this class installs mItemClick on the list.
	 */
	protected static final boolean SET_ITEM_CLICK_LISTENER = false;
	public static final int MSG_REFRESH_TIPS = 102;

	/**
	 * Duration in milliseconds of the row-collapse animation that onDislikeClick plays.
	 */
	private final int mAnimationTime = 200;
	/**
	 * Last-read display needs all three switches on: the local flag, the app data flag and the
	 * server setting.
	 */
	protected boolean IsLastReadEnable() {
		return mLastReadLocalEnable && this.mAppData.isLastReadEnabled() && (AppData.inst().getAppSettings().isFeedShowLastReadDocker());
	}

	protected ListView mListView;
	protected TextView mEmptyNotifyView;
	private LoadingFlashView mEmptyView;
	protected StatusView mNoDataView;
	protected StatusView mNoNetView;
	protected PullToRefreshListView mPullRefreshList;
	protected FeedListAdapter mAdapter;
	protected DetailHelper mDetailHelper;
	/**
	 * Bound to the main looper, so every posted task, including the notify hide task, runs on the
	 * UI thread; onDestroy clears all of its callbacks and messages.
	 */
	protected MessageHandler mHandler = new MessageHandler(Looper.getMainLooper(), this);
	protected PopupToast mPopupToast;
	protected ShareHelper mShareHelper;
	protected Context mContext;
	private CmdHandler mCmdHandler;
	protected AppData mAppData;
	protected AccountManager2 mSpipe;
	protected NetworkStateMonitor mNetworkMonitor;
	/**
	 * Starts false and is reset to false in doOnActivityCreated, so the first tryRefreshTheme call
	 * in night mode sees a change and applies the night colors.
	 */
	protected boolean mIsNightMode = false;
	/**
	 * Set just before a disliked cell is removed and read by refreshListHook; refreshList resets
	 * it to false right after the hook runs.
	 */
	protected boolean mRefreshFromDislike;
	protected View mRootView;
	protected DiggAnimator mDiggAnimationView;

	protected Animation mPopAnim;
	protected FeedActionHelper mActionHelper;
	protected BatchActionHelper batchActionHelper;
	/**
	 * Pixel offset used by setSelectionFromTop so the selected row lands below a section-height
	 * gap.
	 */
	protected int mSectionHeight = 0;
	protected boolean mLastReadLocalEnable;
	protected int mReferType = 1;
	protected ShareDialog mShareDialog;
	protected WindowManager mWindowManager;
	/**
	 * The icon view that opened the most recent dislike or more-action menu.
	 */
	View mClickedPopIcon = null;
	/**
	 * Weak references so an open popup does not keep the fragment or its views alive.
	 */
	protected WeakReference<PopupWindow> mDislikePopRef;
	protected WeakReference<DislikePopWindow> mDislikePopWindowRef;
	protected ArticleActionHelper mArticleActionHelper;
	protected com.ss.android.article.base.feature.share.ShareHelper mArticleShareHelper;
	protected AdsAppItem mAdsAppItem;
	protected String mDefaultAds;
	/**
	 * Scroll state last reported to onScrollStateChanged.
	 */
	protected int mLastScrollState = AbsListView.OnScrollListener.SCROLL_STATE_IDLE;
	/**
	 * Index of the last handled click; handleItemClick ignores repeat clicks on this position
	 * until onResume resets it to -1.
	 */
	protected int mLastClickItemIndex = -1;
	protected EventCallback mOnReceiveSendEventCallback = new UgcEventCallback(this);

	protected View mNotifyView;
	protected View mNotifyDivider;
	protected View mNotifyViewCancelLayout;

	protected View mNotifyViewCancel;
	protected TextView mNotifyViewText;
	protected NotifyViewHelper mNotifyViewHelper;
	/**
	 * Hides the notify banner; doShowNotify schedules it, and scrolling or showing a new banner
	 * cancels or runs it early.
	 */
	protected Runnable mHideNotifyTask = new NotifyHideTask(this);
	protected TextView mFootLoading;
	protected TextView mLoadMore;
	protected LoadMoreFooter mFooter;

	protected View.OnClickListener mFavorListener = new FavorClickListener(this);

	protected View.OnClickListener mDislikeListener = new DislikePopClickListener(this);
	protected View.OnClickListener mOnCloseDlgListener = new PopDismissClickListener(this);

	protected FeedDislikeManager mFeedActionDialogManager;
	protected DislikeDialogManager dislikeDialogManager;
	protected FeedShareTracker mUgcEventHelper;
	protected AdapterView.OnItemClickListener mItemClick = new FeedItemClickListener(this);
	protected View.OnTouchListener mListTouchListener;
	protected FeedItem mCurrentCellRef;
	EventCallback mMoreActionCallback = new UgcActionCallback(this);
	WindowFocusListener mWindowFocusChangeListener = new DislikeResultListener(this);
	protected DislikeBtnClickListener dislikeBtnClickListener = new DislikeClickListener(this);
	private AnimRemoveFinishListener mOnRemoveAnmatorFinishListener = new DislikeAnimationListener(this);

	/**
	 * Created on the first setSendActionState call; until then hasSendAction reports false.
	 */
	private ActionSendRecorder<FeedItem> mActionSendRecoder;

	public boolean mIsLoading = false;
	protected boolean mIsPullingToRefresh = false;
	/**
	 * The list's backing data; adapters receive it through refreshList, and the final reference
	 * never changes.
	 */
	protected final List<FeedItem> mData = new ArrayList<>();
	protected final FeedListData mListData = new FeedListData();
	protected long mLastLoadMoreTimestamp = 0L;

	/**
	 * mPendingItem is the cell a menu or dialog is acting on; it is set by click handlers and
	 * cleared at the end of onDislikeClick.
	 */
	protected int mPendingIndex = 0;
	protected FeedItem mPendingItem = null;
	/**
	 * Cell removed by the last dislike that showed the undo banner; handleCancelDislike consumes
	 * it and clears it.
	 */
	protected FeedItem mLastDislikedItem = null;
	protected List<FeedItem> mStickDatas;

	/**
	 * Layout resource inflated by onCreateView and wrapped in a FrameLayout.
	 */
	protected abstract int getViewLayout();

	/**
	 * Opens a clicked cell; handleItemClick calls it last, after ad logging and any open-url
	 * attempt did not return early.
	 */
	protected abstract void doHandleItemClick(
			int itemIndex,
			FeedItem cellRef,
			View cellView, boolean isShowCommentsDialog, boolean isShowWriteCommentDialog);

	/**
	 * Called by refreshList after the adapter update and before mRefreshFromDislike is reset.
	 */
	protected abstract void refreshListHook();

	/**
	 * Loads more data; the load-more footer reaches it through onLoadMoreClick.
	 */
	protected abstract void queryData();

	protected abstract String getListCategory();

	protected abstract int getListType();

	/**
	 * When true, refreshList removes plain article cells whose hasShare flag a dislike has set;
	 * subclasses may return false to keep them.
	 */
	protected boolean getRemoveDislikedItem() {
		return true;
	}

	public void addListHeader() {
	}

	/**
	 * Records the current time when enabled and zero when disabled.
	 */
	protected void enableLoadMoreTimeStamp(boolean enable) {
		mLastLoadMoreTimestamp = enable ? System.currentTimeMillis() : 0;
	}

	/**
	 * Tries to hand an ad cell's link to an installed shopping app or SDK and returns true only
	 * when that handoff path ran. The open URL must start with one of the two SDK schemes and the
	 * web URL must have a host. A matching host with the Taobao app installed launches a deep link
	 * with a back URL carrying adId and log_extra. A .jd.com host sends an SDK event. Any other
	 * host, a missing app or an exception returns false, so handleItemClick falls back to its
	 * normal open-url path.
	 */
	private boolean canCallSDKSuccess(FeedItem cellRef) {
		if (cellRef == null || cellRef.article == null) {
			return false;
		}
		Article article = cellRef.article;

		if (StringUtils.isEmpty(article.openUrl) ||
				(!article.openUrl.startsWith("jdsdk://") && !article.openUrl.startsWith("taobaosdk://"))) {
			return false;
		}

		// The log_extra payload is built up front so both success branches send the same extra
		// JSON.
		JSONObject json = new JSONObject();
		try {
			if (!StringUtils.isEmpty(cellRef.logExtra)) {
				json.put("log_extra", cellRef.logExtra);
			}
		} catch (Exception e) {
		}

		try {
			//校验网址是否合法
			String host = Uri.parse(article.webUrl).getHost();
			if (StringUtils.isEmpty(host)) {
				return false;
			}

			if (mAppData.isTaobaoSdkEnabled()
					&& (host.contains(".taobao.com") || host.contains(".tmall.com") || host.equalsIgnoreCase("tb.cn"))) {
				//判断对应app是否已装
				if (!PathUtils.isAppInstalled(getActivity(), "com.taobao.taobao")) {
					return false;
				}

				//调用taobaosdk://
				HashMap<String, String> header = new HashMap<>();
				// Back URL that the launched app returns to, built on this app's own scheme from
				// SpipeCore's app id, with the ad id and log_extra as parameters.
				ParamsEditor paramsEditor = new ParamsEditor("snssdk" + SpipeCore.getAppId() + "://sdkfeed/back_flow");
				paramsEditor.put("adId", cellRef.adId);
				paramsEditor.put("log_extra", cellRef.logExtra);
				header.put("back_url", paramsEditor.toUrl());

				DeepLinkLauncher.getInstance().launch(getActivity(), article.webUrl, header);
			} else if (host.contains(".jd.com") && mAppData.isJdSdkEnabled()) {
				//调用jdsdk://
				BackFlowUrls.ParamBuilder builder = new BackFlowUrls.ParamBuilder();
				// The URL is wrapped in literal double quotes before it goes into the event
				// parameters.
				builder.put("type", "4");
				builder.put("url", "\"" + article.webUrl + "\"");

				com.bytedance.article.ad.sdk.EventLogger.getInstance().sendEvent(builder.build(), "feed");

				AdEventLogger.logAdEvent(getActivity(), "embeded_ad", "sdk_h5", cellRef.adId, 0, json, 2);
				// The JD branch returns here after logging sdk_h5, so the sdk_app event below is
				// reached only by the Taobao branch.
				return true;
			} else {
				return false;
			}
		} catch (Exception e) {
			Logger.e(TAG, e.toString());
			return false;
		}

		// Logged after a successful Taobao deep-link launch; a logging failure is caught and still
		// returns true.
		try {
			AdEventLogger.logAdEvent(getActivity(), "embeded_ad", "sdk_app", cellRef.adId, 0, json, 2);
		} catch (Exception e) {
			Logger.e(TAG, e.toString());
		}
		return true;
	}

	/**
	 * Logs an embedded-ad click for the cell at this display position, but only for article cells
	 * that have a positive group id and a positive ad id. isFromComment is not read.
	 */
	private void checkAdGroupClick(int position, boolean isFromComment) {
		if (this.getActivity() == null) {
			return;
		}

		Object obj = this.mAdapter.getDisplayItem(position);
		if ((obj instanceof FeedItem)) {
			FeedItem cellRef = (FeedItem) obj;
			if ((cellRef.article == null) || (!cellRef.isArticle()) || (cellRef.article.groupId <= 0L) || (cellRef.adId <= 0)) {
				return;
			}
			// json stays null when there is no log_extra or when building it fails, and the click
			// is logged without extras.
			JSONObject json = null;
			try {
				if (!StringUtils.isEmpty(cellRef.logExtra)) {
					json = new JSONObject();
					json.put("log_extra", cellRef.logExtra);
				}
			} catch (Exception localException2) {
				json = null;
			}

			AdEventLogger.logAdEvent(this.mContext, "embeded_ad", "click", cellRef.adId, 0L, json, 2);
		}

	}

	/**
	 * Maps a go-detail label to a category: "click_headline" gives "__all__", "click_video" gives
	 * "video" (only the first prefix is removed), and null or any other label gives null.
	 */
	private String getCategoryName(String eventLabel) {
		String category = null;
		if (eventLabel != null) {
			if (eventLabel.equals("click_headline")) {
				category = "__all__";
			} else if (eventLabel.startsWith("click_")) {
				category = eventLabel.replaceFirst("click_", "");
			}
		}

		return category;
	}

	@Override
	public String getCategoryName() {
		return null;
	}

	protected String getGoDetailLabel() {
		return null;
	}

	public String getSuffixLabel() {
		return null;
	}

	/**
	 * Undoes the last dislike by reinserting the removed cell into mData. The scan counts leading
	 * cells whose behotTime is not older than the cell, so it goes back at its time-ordered slot:
	 * with times 30, 20, 10 and a cell at 15, i stops at 2. If the same cell, or for plain
	 * articles the same group, is already in the list, nothing is restored.
	 */
	private void handleCancelDislike() {
		FeedItem cellRef = this.mLastDislikedItem;
		this.mLastDislikedItem = null;
		if ((cellRef == null) || (getData() == null) || (this.mAdapter == null)) {
			return;
		}

		int i = 0;
		if (cellRef.cellType == 0) {
			Article article = cellRef.article;
			// Only plain article cells whose hasShare flag the dislike set can be undone; the flag
			// is cleared and action 10 is sent for the article.
			if ((article == null) || (!article.hasShare)) {
				return;
			}

			for (FeedItem refItem : getData()) {
				if (refItem.behotTime < cellRef.behotTime) {
					break;
				}

				if ((refItem == cellRef) || ((refItem.article != null) && (article != null) && (refItem.article.groupId == cellRef.article.groupId))) {

					return;
				}

				i++;
			}

			if (i > getData().size()) {
				return;
			}

			article.hasShare = false;

			this.mActionHelper.sendAction(10, article, cellRef.adId);
		} else {
			for (FeedItem refItem : getData()) {
				if (refItem.behotTime < cellRef.behotTime) {
					break;
				}

				if (refItem == cellRef) {
					return;
				}

				i++;
			}

			if (i > getData().size()) {
				return;
			}

			// Every other cell type is undone by clearing its disliked flag, which refreshList
			// checks before it removes cells.
			cellRef.disliked = false;
		}

		if (cellRef.cellType == 10) {
			AdEventLogger.logAdEvent(this.mContext, "feed_download_ad", "undislike", cellRef.downloadAdInfo.adId, cellRef.downloadAdInfo.logExtra, 2);
		} else if ((cellRef.cellType == 16) && (cellRef.appAdCard != null)) {
			AdEventLogger.logAdEvent(this.mContext, "feed_call", "undislike", cellRef.appAdCard.adId, cellRef.appAdCard.cardType, cellRef.appAdCard.logExtra, 2);
		}

		// Reinserting and refreshing with setData true rebinds the whole adapter list.
		getData().add(i, cellRef);

		refreshList();
	}

	/**
	 * Logs the click through AdsAppItem and opens the ad via its open URL, web URL or app package;
	 * a null adInfo does nothing.
	 */
	protected void handleAdClick(Context context, AdInfo adInfo) {
		if (adInfo == null) {
			return;
		}

		AdsAppItem.AdClickEvent adClickEvent = new AdsAppItem.AdClickEvent(mContext, "embeded_ad", "click", adInfo.adId, adInfo.extraValue, 2);

		AdsAppItem.handleClick(
				context, adInfo.openUrl, adInfo.webUrl, adInfo.appName, adInfo.packageName, true, adClickEvent);
	}

	/**
	 * Sends one "dislike" ItemAction through the batch helper for mPendingItem, unless it is null
	 * or its cell type does not allow dislike. The extra JSON has the cell's extra value and the
	 * selected filter words; aggregate type 3 also adds the ad id, whether the cell was clicked
	 * and log_extra. A JSON failure is logged and whatever was built so far is still sent.
	 */
	private void sendDislikeAction() {
		if ((this.mPendingItem == null) || (!FeedItem.isDislikeEnabled(this.mPendingItem.cellType))) {
			return;
		}

		long groupId = this.mPendingItem.getGroupId();
		long itemId = 0L;
		// Item id and type stay zero unless the pending cell is an article.
		int itemType = 0;
		if (this.mPendingItem.isArticle()) {
			itemId = this.mPendingItem.article.itemId;
			itemType = this.mPendingItem.article.itemType;
		}

		int aggrType = this.mPendingItem.getItemType();
		long timestamp = System.currentTimeMillis();

		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("extra", this.mPendingItem.extra);
			JSONArray array = new JSONArray();
			if (this.mPendingItem.filterWords != null) {
				for (FilterWord filterWord : this.mPendingItem.filterWords) {
					if (!filterWord.selected) continue;
					array.put(filterWord.word);
				}
			}
			jsonObject.put("filter_words", array);

			if (aggrType == 3) {
				jsonObject.put("ad_id", this.mPendingItem.getAdId());
				jsonObject.put("clicked", this.mPendingItem.clickCount > 0);
				jsonObject.put("log_extra", this.mPendingItem.logExtra);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			Logger.d(TAG, "exception in sendDislikeAction : " + e.toString());
		}

		String extra = jsonObject.toString();

		ItemAction itemAction =
				new ItemAction(
						"dislike", new BaseItem(groupId, itemId, itemType), aggrType, timestamp, extra);

		this.batchActionHelper.sendAction(itemAction, this.mPendingItem.getCategory());
	}

	/**
	 * Logs the "dislike" event with category, item id, aggregate type and the selected filter
	 * words. The label is "confirm_no_reason" when no word is selected and "confirm_with_reason"
	 * otherwise. It returns early without a cell, item or filter word list.
	 */
	private void sendDislikeEvent(FeedItem refItem, BaseItem item) {
		if ((refItem == null) || (this.mPendingItem.filterWords == null)) {
			return;
		}

		if (item == null) {
			return;
		}

		String feedLabel = "";

		JSONObject json = new JSONObject();
		try {
			json.put("category_name", getCategoryName());
			json.put("itemId", item.itemId);
			json.put("aggrType", item.itemType);
			JSONArray array = new JSONArray();
			for (FilterWord filterWord : this.mPendingItem.filterWords) {
				if (!filterWord.selected) continue;
				array.put(filterWord.word);
			}
			json.put("filter_words", array);
			feedLabel =
					array.length() == 0 ? "confirm_no_reason" : "confirm_with_reason";
			if (!StringUtils.isEmpty(refItem.logExtra)) {
				json.put("log_extra", refItem.logExtra);
			}
		} catch (Exception localException1) {
			localException1.printStackTrace();
		}

		EventLogger.logEvent(this.mContext, "dislike", feedLabel, item.groupId, 0L, json);
		if ((this.mCurrentCellRef != null) && (this.mCurrentCellRef.isVideo())) {
		}

	}

	protected List<FeedItem> getData() {
		return this.mData;
	}

	protected FeedListData getListData() {
		return this.mListData;
	}

	/**
	 * Rebuilds the list when the view still exists; refreshList drops the cells marked as
	 * dismissed.
	 */
	void deleteDismissedItem() {
		if (!isViewValid()) {
			return;
		}

		refreshList();
	}

	protected void doHideNotify() {
		doHideNotify(0);
	}

	/**
	 * Cancels any scheduled hide and hides the banner at once; the afterRefresh argument is not
	 * read.
	 */
	protected void doHideNotify(int afterRefresh) {
		if ((!isViewValid()) || (this.mNotifyView == null)) {
			return;
		}

		this.mHandler.removeCallbacks(this.mHideNotifyTask);
		this.mNotifyViewHelper.hide(this.mNotifyView);
	}

	/**
	 * Reapplies day or night colors and drawables to the notify banner, footer text and
	 * pull-to-refresh header, then refreshes the no-network and no-data views if they exist.
	 * mNotifyView, mNotifyViewText, mNotifyViewCancel and mFootLoading must already be bound by
	 * doOnViewCreated.
	 */
	protected void onDayNightThemeChanged(Resources resources, boolean isNightMode) {
		if (this.mNotifyDivider != null) {
			DimensionUtils.setBackgroundRes(
					this.mNotifyDivider,
					resources,
					NightModeResources.getResId(ColorRes2.notify_divider_color,
							isNightMode));
		}

		DimensionUtils.setBackgroundRes(
				this.mNotifyView, resources, NightModeResources.getResId(ColorRes2.notify_view_bg,
				isNightMode));

		this.mNotifyViewText.setTextColor(resources.getColor(NightModeResources.getResId(ColorRes2.notify_text_color,
				isNightMode)));

		this.mNotifyViewCancel.setBackgroundResource(NightModeResources
				.getResId(DrawableRes2.notify_cancel_icon,
						isNightMode));

		this.mFootLoading.setTextColor(resources.getColor(NightModeResources.getResId(ColorRes2.footer_text_color,
				isNightMode)));

		this.mPullRefreshList
				.getLoadingLayoutProxy().setTextColor(
				resources.getColor(NightModeResources.getResId(ColorRes2.pull_refresh_text_color,
						isNightMode)));

		this.mPullRefreshList.getLoadingLayoutProxy().setTheme(isNightMode);

		if (this.mNoNetView != null) {
			this.mNoNetView.refresh();
		}

		if (this.mNoDataView != null)
			this.mNoDataView.refresh();
	}

	/**
	 * Reads the action id that doShowNotify stored as the banner's tag; with no banner or no
	 * Integer tag it returns 0.
	 */
	protected int getNotifyAction() {
		if (this.mNotifyView != null) {
			Object tagObj = this.mNotifyView.getTag();
			if ((tagObj instanceof Integer)) {
				return ((Integer) tagObj).intValue();
			}
		}

		return 0;
	}

	/**
	 * Only the dislike banner (action 2) has an undo; other actions ignore the cancel click.
	 */
	protected void onClickNotifyCancel(int notifyAction) {
		if (!isViewValid()) {
			return;
		}

		switch (notifyAction) {
			case 2: {
				handleCancelDislike();
				break;
			}
			default:
				break;
		}
	}

	/**
	 * For the ad-tips banner (action 1) it tries to open the app and installs it only if opening
	 * fails, logs tips_click, then drops mAdsAppItem so the banner cannot act again.
	 */
	protected void onClickNotifyText(int notifyAction) {
		if (!isViewValid()) {
			return;
		}

		Activity activity = getActivity();
		switch (notifyAction) {
			case 1: {
				if ((activity != null) && (this.mAdsAppItem != null)) {
					if ((ApkInstallUtils.openApp(activity, this.mAdsAppItem.packageName, this.mAdsAppItem.downloadUrl)) || (this.mAdsAppItem.install(activity))) {

					}

					EventLogger.logEvent(activity, "notify", "tips_click", this.mAdsAppItem.adId, 0L);
				}

				this.mAdsAppItem = null;
				break;
			}
			default:
				break;
		}
	}

	/**
	 * True when any cell has type -1; onDislikeClick stores this in mRefreshFromDislike before it
	 * removes a cell.
	 */
	protected boolean containsHasMoreRefreshCell() {
		if ((getData() != null) && (getData().size() > 0)) {
			for (FeedItem refItem : getData()) {
				if ((refItem != null) && (refItem.cellType == -1)) {
					return true;
				}
			}
		}

		return false;
	}

	/**
	 * Applies a dislike or share toggle to mPendingItem and removes the cell from the list. Plain
	 * article cells (type 0) flip article.hasShare; types 10, 1, 30, 9 and 16 flip disliked and
	 * also start a DislikeTask and log ad events. The cell is removed only when the flag ends up
	 * true. A visible row collapses with an animation, and anything else is removed from mData at
	 * once. Each call ends by counting countable cell types and clearing mPendingItem.
	 */
	protected void onDislikeClick(boolean showDislikeTip) {
		if (this.mPendingItem == null) {
			return;
		}

		onVideoDislike();
		int cellType = this.mPendingItem.cellType;
		if ((this.mCurrentCellRef != null) && (this.mCurrentCellRef.isVideo())) {
		}

		// True only when this click turned the flag on; turning it off just refreshes the adapter
		// below.
		boolean hasDislikedOrShared = false;
		com.ss.android.model.Article openItem = null;
		if (cellType == 0) {
			openItem = this.mPendingItem.article;
			if (openItem == null) {
				return;
			}

			openItem.hasShare = (!openItem.hasShare);
			hasDislikedOrShared = openItem.hasShare;
		} else if ((cellType == 10) || (cellType == 1) || (cellType == 30) || (cellType == 9) || (cellType == 16)) {

			this.mPendingItem.disliked = (!this.mPendingItem.disliked);
			hasDislikedOrShared = this.mPendingItem.disliked;

			long openId = this.mPendingItem.adId;
			onCategoryEvent("dislike_menu", false);
			new DislikeTask(this.mContext, openId, "dislike").start();
			JSONObject json = new JSONObject();
			try {
				json.put("log_extra", this.mPendingItem.logExtra);
			} catch (JSONException localJSONException) {
			}

			AdEventLogger.logAdEvent(this.mContext, "dislike", "confirm_with_reason", openId, 0L, json, 2);
			if (cellType == 10) {
				AdEventLogger.logAdEvent(this.mContext, "feed_download_ad", "dislike", openId, 0L, json, 2);
			} else if ((cellType == 16) && (this.mPendingItem.appAdCard != null)) {
				AdEventLogger.logAdEvent(this.mContext, "feed_call", "dislike", openId, this.mPendingItem.appAdCard.cardType, json, 2);
			}

		}

		sendDislikeAction();

		boolean hasRemoveItem = false;
		boolean removeAll = true;
		if (hasDislikedOrShared) {
			sendDislikeEvent(this.mPendingItem, openItem);
			if (showDislikeTip) showDislikeNotify(this.mPendingItem);

			// Adapter positions are turned into a child index: with the item at 5, first visible 3
			// and one header, the child at index 3 gets the animation.
			int positionToRemove = this.mAdapter.indexOf(this.mPendingItem);
			int firstVisiblePosition = this.mListView.getFirstVisiblePosition();
			int lastVisiblePosition = this.mListView.getLastVisiblePosition();
			if ((positionToRemove >= 0) &&
					(positionToRemove >= firstVisiblePosition) && (positionToRemove <= lastVisiblePosition)) {

				int indexToAddAnimator = positionToRemove - firstVisiblePosition + this.mListView.getHeaderViewsCount();
				if ((indexToAddAnimator >= 0) && (indexToAddAnimator < this.mListView.getChildCount())) {
					hasRemoveItem = true;
					removeAll = false;

					View viewToAdd = this.mListView.getChildAt(indexToAddAnimator);
					// Animates the row height from its current value down to 1 over 200 ms; the
					// finish listener removes the cell once the animation ends.
					ValueAnimator animator =
							ValueAnimator.ofInt(viewToAdd.getHeight(), 1)
									.setDuration(mAnimationTime);
					animator.addListener(new ViewRemoveAnimations.AnimRemoveListener(viewToAdd, this.mOnRemoveAnmatorFinishListener::onRemoveFinished));

					animator.addUpdateListener(new ViewRemoveAnimations.AnimRemoveUpdateListener(viewToAdd));
					animator.start();
					// Registering the animator with the adapter ties it to that row view.
					this.mAdapter.addAnimator(viewToAdd, animator);
				}
			}

			if (removeAll) {
				// Computed before removal, since the removed cell could be the marker cell itself.
				this.mRefreshFromDislike = containsHasMoreRefreshCell();
				getData().remove(this.mPendingItem);
				refreshList();
				hasRemoveItem = true;
			}

		}

		if ((!hasRemoveItem) &&
				(this.mAdapter != null)) {
			this.mAdapter.notifyDataSetChanged();
		}

		// Counting runs for every toggle, whether the flag was turned on or off.
		FeedCountManager countManager = FeedCountManager.getInstance(this.mContext);
		if ((countManager != null) && (FeedItem.isCountable(cellType))) {
			countManager.addCount(cellType, this.mPendingItem.feedId, this.mPendingItem.feedType);
		}
		this.mPendingItem = null;
	}

	@Override
	public void onViewScrollChanged(int l, int t, int oldl, int oldt) {
		if (this.mNotifyViewHelper != null) {
			this.mNotifyViewHelper.onScrollChanged(this.mPullRefreshList, l, t, oldl, oldt);
		}
	}

	@Override
	public void onAdDeleted(long openId) {
		if (openId <= 0L) {
			return;
		}

		if ((getData() != null) &&
				(!getData().isEmpty())) {
			boolean notify = false;
			for (Iterator<FeedItem> i = getData().iterator(); i.hasNext(); ) {
				FeedItem cellRef = i.next();
				if ((cellRef != null) && (cellRef.getAdId() > 0L) && (cellRef.getAdId() == openId)) {

					i.remove();
					this.mAppData.recordDeletedItem(cellRef);
					notify = true;
				}

			}

			if ((this.mAdapter != null) && (notify) && (isActive()))
				refreshList(this.mListData.refreshType, true);
		}
	}

	@Override
	public void onGroupDeleted(com.ss.android.model.Article openItem) {
		if ((openItem == null) || (openItem.groupId <= 0L)) {
			return;
		}

		if ((getData() != null) &&
				(!getData().isEmpty())) {
			boolean notify = false;
			for (FeedItem cellRef : getData()) {
				if ((cellRef != null) && (cellRef.cellType == 0) &&
						(cellRef.article != null)) {
					if ((!cellRef.article.deleted) && (cellRef.article.groupId == openItem.groupId)) {
						cellRef.article.deleted = true;
						notify = true;
					}
				}
			}
			if ((this.mAdapter != null) && (notify) && (isActive()))
				refreshList(this.mListData.refreshType, true);
		}
	}

	@Override
	public void onGroupUpdate(com.ss.android.model.Article openItem) {
		if ((openItem == null) || (!(openItem instanceof Article))) {
			return;
		}

		long groupId = ((Article) openItem).groupId;
		if ((groupId <= 0L) || (getData() == null) || (getData().isEmpty())) {
			return;
		}

		boolean toRefresh = false;
		boolean anyDeleted = false;
		for (int i = 0; i < getData().size(); i++) {
			FeedItem cellRef = getData().get(i);
			if ((cellRef != null) && (cellRef.cellType == 0) && (cellRef.article != null)) {
				if (cellRef.article.groupId == groupId) {
					if (cellRef.article != openItem) {
						cellRef.article.mergeFrom((Article) openItem);
					}

					toRefresh = true;

					break;
				}

				if (cellRef.article.deleted) {
					anyDeleted = true;
				}
			}
		}

		if (((!toRefresh) && (!anyDeleted)) || (!isActive())) {
			return;
		}

		refreshList(this.mListData.refreshType, anyDeleted);
	}

	@Override
	public void onPanelDislike(long panelId, boolean showDislikeTip) {
		if ((!isViewValid()) || (panelId <= 0L)) {
			return;
		}

		if ((getData() == null) || (getData().isEmpty())) {
			return;
		}

		this.mPendingItem = null;

		boolean disliked = false;
		for (Iterator<FeedItem> i = getData().iterator(); i.hasNext(); ) {
			FeedItem cellRef = i.next();
			if ((cellRef != null) && (cellRef.hasPanel()) && (!cellRef.disliked)) {
				PanelInfo panelInfo = cellRef.panelInfo;
				if ((panelInfo != null) && (!panelInfo.disliked) && (panelInfo.id == panelId)) {
					panelInfo.disliked = true;
					cellRef.disliked = true;
					this.mPendingItem = cellRef;
					disliked = true;
					break;
				}
			}
		}
		if ((this.mAdapter != null) && (disliked))
			onDislikeClick(showDislikeTip);
	}

	@Override
	public void onPanelRefresh(long panelId) {
		if ((!isViewValid()) || (panelId <= 0L)) {
			return;
		}

		if ((getData() == null) || (getData().isEmpty())) {
			return;
		}

		boolean refresh = false;
		for (Iterator<FeedItem> i = getData().iterator(); i.hasNext(); ) {
			FeedItem cellRef = i.next();
			if ((cellRef != null) && (cellRef.hasPanel()) && (!cellRef.disliked)) {
				PanelInfo panelInfo = cellRef.panelInfo;
				if ((panelInfo != null) && (!panelInfo.disliked) && (panelInfo.id == panelId)) {
					panelInfo.refreshTime = 0L;
					refresh = true;
				}
			}

		}

		if ((this.mAdapter != null) && (refresh) && (isActive()))
			refreshList(this.mListData.refreshType, true);
	}

	protected abstract void onEvent(String paramString);

	protected abstract void onEvent(String paramString, BaseItem paramBaseItem);

	protected void onCategoryEvent(String tag) {
		onCategoryEvent(tag, true);
	}

	/**
	 * The second argument is not read; every tag goes to onEvent.
	 */
	protected void onCategoryEvent(String tag, boolean anotherTag) {
		onEvent(tag);
	}

	/**
	 * Hook for subclasses, called at the start of every onDislikeClick.
	 */
	protected void onVideoDislike() {
	}

	/**
	 * Toggles the favorite flag on mPendingItem's article. Favoriting sends action 4, adds one to
	 * the repin count and shows the success toast; unfavoriting sends action 5 and subtracts one,
	 * never going below zero. A favorite is sent with the linked platforms when platform sharing
	 * is on and the account has any; otherwise it is sent alone and then shared through the share
	 * helper.
	 */
	protected void onFavorClick() {
		if (this.mPendingItem == null) {
			return;
		}

		Article article = this.mPendingItem.article;
		long adId = this.mPendingItem.adId;
		article.topped = (!article.topped);
		if (article.topped)
			onCategoryEvent("favorite_menu", false);
		else {
			onCategoryEvent("unfavorite_menu", false);
		}
		int type = 0;
		boolean isNightMode = this.mAppData.isNightMode();
		if (article.topped) {
			type = 4;
			article.repinCount += 1;
			showToast(NightModeResources.getResId(DrawableRes2.favor_toast_icon, isNightMode),
					StringRes2.toast_favor_success);
		} else {
			type = 5;
			article.repinCount -= 1;
			if (article.repinCount < 0) {
				article.repinCount = 0;
			}

			showToast(0, StringRes2.toast_unfavor_success);
		}

		this.mAppData.setLastFavorTime(System.currentTimeMillis());

		List<PlatformItem> platformItems = this.mSpipe.getPlatformItems();
		if (article.topped) {
			if ((this.mAppData.isPlatformShareEnabled()) && (!platformItems.isEmpty())) {
				this.mActionHelper.sendAction(type, article, adId, platformItems);
			} else {
				this.mActionHelper.sendAction(type, article, adId);
				this.mShareHelper.shareArticle(article, adId);
			}

		} else {
			this.mActionHelper.sendAction(type, article, adId);
		}

		if (this.mAdapter != null)
			this.mAdapter.notifyDataSetChanged();
	}

	protected void onLoadMoreClick() {
		queryData();
	}

	/**
	 * Split into the super call and doOnActivityCreated so subclasses can override either step.
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		superOnActivityCreated(savedInstanceState);
		doOnActivityCreated();
	}

	protected void superOnActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	/**
	 * Builds the helpers and registers this fragment with CmdHandler and AppData. It relies on
	 * mAppData from onCreateView. CmdHandler is unregistered in onDestroy.
	 */
	protected void doOnActivityCreated() {
		mIsNightMode = false;
		this.mContext = getActivity();
		this.mSectionHeight = this.mContext.getResources().getDimensionPixelSize(
				DimenRes.feed_section_height);
		this.mWindowManager = ((WindowManager) this.mContext.getSystemService("window"));
		this.mActionHelper = new FeedActionHelper(this.mContext, null, null);
		this.batchActionHelper = new BatchActionHelper(this.mContext);

		this.mShareHelper = new ShareHelper(this.mContext, this, this.mAppData, false);
		this.mNetworkMonitor = new NetworkStateMonitor(getActivity());
		this.mSpipe = AccountManager2.getInstance();
		this.mCmdHandler = CmdHandler.getInstance(this.mContext);
		this.mCmdHandler.register(this);
		this.mAppData.addDataChangeListener(this);
		this.mFeedActionDialogManager = FeedDislikeManager.getInstance();
		this.dislikeDialogManager = DislikeDialogManager.getInstance();

	}

	/**
	 * Scrolls to a data position only if it is off screen. The header count is added first: with
	 * one header, position 4 becomes list row 5, and the jump happens only if row 5 is above the
	 * first visible row or below the last visible row within the list count. The row lands
	 * mSectionHeight pixels from the top.
	 */
	protected void setSelectionFromTop(int position) {
		if ((this.mAdapter == null) || (position < 0) || (position >= getData().size())) {
			return;
		}

		int selection = this.mListView.getHeaderViewsCount() + position;
		int first = this.mListView.getFirstVisiblePosition();
		int last = this.mListView.getLastVisiblePosition();
		if ((selection < first) || ((selection > last) && (selection < this.mListView.getCount())))
			this.mListView.setSelectionFromTop(selection, this.mSectionHeight);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The share helper gets the result first; the superclass sees it only if the share helper
		// does not take it.
		if ((isViewValid()) && (!this.mShareHelper.handleActivityResult(requestCode)))
			super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public boolean isPrimaryPage() {
		return true;
	}

	@Override
	public int contextType() {
		return 0;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// mAppData must be set here, because doOnActivityCreated and the listeners read it later.
		this.mAppData = AppData.inst();

		View view = wrap(inflater.inflate(getViewLayout(), container, false));
		return view;
	}

	/**
	 * Puts the inflated view in a FrameLayout that takes over the view's own layout params, while
	 * the view fills the frame, so views can later be layered over the list.
	 */
	static ViewGroup wrap(View source) {
		FrameLayout vg = new FrameLayout(source.getContext());
		ViewGroup.LayoutParams params = source.getLayoutParams();
		if (params != null) vg.setLayoutParams(params);
		source.setLayoutParams(
				new FrameLayout.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.MATCH_PARENT));
		vg.addView(source);
		return vg;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		superOnViewCreated(view, savedInstanceState);
		doOnViewCreated(view);
	}

	protected void superOnViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
	}

	/**
	 * Binds the notify banner, list, header and footer views. The notify helper view becomes the
	 * first list header, and setSelectionFromTop and onDislikeClick count it as a header. The
	 * footer is added as a non-selectable footer and starts hidden.
	 */
	protected void doOnViewCreated(View view) {
		LayoutInflater inflater = LayoutInflater.from(getActivity());

		this.mRootView = view;

		this.mNotifyView = this.mRootView.findViewById(IdRes.notify_view);

		this.mNotifyViewText = ((TextView) this.mNotifyView.findViewById(IdRes.notify_view_text));
		this.mNotifyViewCancelLayout = this.mNotifyView.findViewById(IdRes.notify_view_cancel_layout);
		this.mNotifyDivider = this.mNotifyView.findViewById(IdRes.notify_view_divider);
		this.mNotifyViewCancel = this.mNotifyView.findViewById(IdRes.notify_view_cancel);

		this.mNotifyViewCancelLayout.setOnClickListener(new NotifyCancelClickListener(this));

		this.mNotifyViewText.setOnClickListener(new NotifyTextClickListener(this));

		this.mEmptyView = ((LoadingFlashView) this.mRootView.findViewById(IdRes.empty_load_view));

		this.mPullRefreshList = ((PullToRefreshListView) this.mRootView.findViewById(IdRes.pull_refresh_list));

		// Lets the list scroll while a refresh is still running.
		this.mPullRefreshList.setScrollingWhileRefreshingEnabled(true);
		this.mListView = ((ListView) this.mPullRefreshList.getRefreshableView());
		this.mListView.setOverScrollMode(View.OVER_SCROLL_NEVER);
		this.mNotifyViewHelper = new NotifyViewHelper(this.mRootView.getContext());

		this.mListView.addHeaderView(this.mNotifyViewHelper.getView());
		this.mPullRefreshList.setOnScrollListener(this);
		this.mPullRefreshList.setOnViewScrollListener(this);
		View footerView = inflater.inflate(LayoutRes2.list_footer, this.mListView, false);

		this.mFootLoading = ((TextView) footerView.findViewById(IdRes.footer_loading_text));

		this.mLoadMore = ((TextView) footerView.findViewById(IdRes.footer_load_more));

		View mFooterContent = footerView.findViewById(IdRes.footer_content);

		this.mFooter = new LoadMoreFooter(mFooterContent);

		this.mListView.addFooterView(footerView, null, false);
		this.mFooter.hide();
		if ((this.mListView instanceof PinnedHeaderListView))
			((PinnedHeaderListView) this.mListView).setDrawPinnedHeader(false);
	}

	/**
	 * Tags every attached child row so rows reused by the non-rebinding refresh path can tell they
	 * were laid out before.
	 */
	public void setItemViewReuseTag()  {
		if (this.mListView == null) {
			return;
		}
		int childCount = this.mListView.getChildCount();
		for (int i = 0; i < childCount; i++) {
			View v = this.mListView.getChildAt(i);
			v.setTag(IdRes.item_reuse_tag, Boolean.TRUE);
		}
	}
	/**
	 * Refreshes with no scroll target and a full rebind of the adapter items.
	 */
	public final int refreshList() {
		return refreshList(-1, true);
	}

	protected final int refreshList(int smoothScrollPosition) {
		return refreshList(smoothScrollPosition, true);
	}

	/**
	 * Cleans mData and pushes it to the adapter, returning where the scroll target ended up. Plain
	 * articles go when deleted, or when disliked if getRemoveDislikedItem allows; type 10 goes
	 * when disliked or when its app is installed; types 1, 9, 16 and 30 go when disliked. Any
	 * remaining cell that updateState marks removable is dropped and recorded in AppData. If the
	 * target cell survives, its new index is returned: target 4 with two earlier cells removed
	 * returns 2.
	 */
	protected final int refreshList(int smoothScrollPosition, boolean setData) {
		if (getData() == null) {
			return smoothScrollPosition;
		}

		if (!setData) {
			setItemViewReuseTag();
		}

		FeedItem cellRef = null;
		// The target cell is read before removals so its new index can be found afterwards.
		if ((smoothScrollPosition >= 0) && (smoothScrollPosition < getData().size())) {
			cellRef = getData().get(smoothScrollPosition);
		}

		boolean removeDisliked = getRemoveDislikedItem();
		boolean deleted = false;
		for (Iterator<FeedItem> i = getData().iterator(); i.hasNext(); ) {
			FeedItem item = i.next();
			if (item != null) {

				boolean internalDeleted;
				if (item.cellType == 0) {
					if ((item.isArticle()) && (item.article != null) && (
							(item.article.deleted) || ((removeDisliked) && (item.article.hasShare)))) {

						i.remove();
						internalDeleted = true;
					} else {
						internalDeleted = false;
					}
				} else if (item.cellType == 10) {
					if (item.disliked) {
						i.remove();
						internalDeleted = true;
					} else {
						DownloadAdInfo downloadAdInfo = item.downloadAdInfo;
						if ((downloadAdInfo != null) && (downloadAdInfo.isInstalled(this.mContext))) {
							i.remove();
							internalDeleted = true;

						} else {
							internalDeleted = false;
						}

					}
				} else {
					if (((item.cellType != 1) && (item.cellType != 9) && (item.cellType != 16) && (item.cellType != 30)) || (!item.disliked)) {
						internalDeleted = false;
					} else {
						i.remove();
						internalDeleted = true;
					}

				}

				// updateState runs for every non-null cell, even one already removed above.
				item.updateState();
				if ((!internalDeleted) && (item.isRemovable)) {
					i.remove();
					this.mAppData.recordDeletedItem(item);
					internalDeleted = true;
				}

				if ((deleted != true) && (internalDeleted)) deleted = true;
			}
		}
		if (deleted) {
			if (cellRef != null) {
				int itemIndex = getData().indexOf(cellRef);
				if (itemIndex >= 0) {
					smoothScrollPosition = itemIndex;
				}
			}
		}

		if (this.mAdapter != null) {
			futureResolveData(getData());
			// setData true replaces the adapter items; false keeps the adapter's list and only
			// notifies, after the rows were tagged for reuse above.
			if (setData)
				this.mAdapter.setItems(getData());
			else {
				this.mAdapter.notifyDataSetChanged();
			}
		}
		refreshListHook();
		this.mRefreshFromDislike = false;
		// The loading view is hidden as soon as there is data to show.
		if (this.mEmptyView != null) {
			int emptyViewVisibility = this.mEmptyView.getVisibility();
			if ((emptyViewVisibility == View.VISIBLE) && (getData().size() > 0)) {
				this.mEmptyView.setVisibility(View.GONE);
			}
		}

		// The no-network view shows only when the list is empty and the device is offline;
		// otherwise it is hidden.
		if ((getData().isEmpty()) && (!NetworkInfoUtils.isNetworkConnected(getActivity()))) {
			showNoNetView();
		} else {
			hideNoNetView();
		}

		return smoothScrollPosition;
	}

	protected void futureResolveData(List<FeedItem> data) {
	}

	@Override
	public void onStop() {
		super.onStop();

		if (this.mNoNetView != null) {
			this.mNoNetView.pause();
		}

		if (this.mNotifyViewHelper != null) {
			DimensionUtils.setOffset(this.mNotifyViewHelper.getView(), -3, 0);
			DimensionUtils.setVisibility(this.mNotifyView, View.GONE);
			DimensionUtils.setVisibility(this.mNotifyViewHelper.getView(), View.GONE);
		}
	}

	@Override
	public void onDestroy() {
		if (this.mPopupToast != null) {
			this.mPopupToast.cancel();
		}

		if (this.mNetworkMonitor != null) {
			this.mNetworkMonitor.detach();
		}

		this.mShareDialog = null;
		this.mShareHelper = null;
		if (this.mCmdHandler != null) {
			this.mCmdHandler.unregister(this);
		}
		if (this.dislikeDialogManager != null) {
			this.dislikeDialogManager.release();
		}
		if (this.mFeedActionDialogManager != null) {
			this.mFeedActionDialogManager.release();
		}
		this.mHandler.removeCallbacksAndMessages(null);
		if (this.mNotifyViewHelper != null) {
			this.mNotifyViewHelper.destroy();
		}
		super.onDestroy();
	}

	@Override
	public void onResume() {
		this.mLastClickItemIndex = -1;

		if (this.mNetworkMonitor != null) {
			this.mNetworkMonitor.refresh();
		}

		super.onResume();
		tryRefreshTheme();

		if (dislikeDialogManager != null) {
			dislikeDialogManager.resume();
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView listView, int scrollState) {
		this.mLastScrollState = scrollState;

		if ((scrollState != AbsListView.OnScrollListener.SCROLL_STATE_IDLE) && (this.mNotifyView != null) && (this.mNotifyViewCancelLayout != null) &&

				(this.mNotifyView.getVisibility() == View.VISIBLE) && (this.mNotifyViewCancelLayout.getVisibility() != View.VISIBLE))

			this.mHideNotifyTask.run();
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		if ((this.mContext instanceof MainTabController))
			((MainTabController) this.mContext).onListScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
	}

	@Override
	public void setSendActionState(int action, FeedItem cellRef, boolean send) {
		if (this.mActionSendRecoder == null) {
			this.mActionSendRecoder = new ActionSendRecorder<>();
		}
		this.mActionSendRecoder.record(action, cellRef, send);
	}

	@Override
	public boolean hasSendAction(int action, FeedItem cellRef) {
		if (this.mActionSendRecoder != null) {
			return this.mActionSendRecoder.isSent(action, cellRef);
		}
		return false;
	}

	/**
	 * Applies theme colors only when the app's night mode differs from the last applied one, so
	 * repeated resumes do no work.
	 */
	public void tryRefreshTheme() {
		if (!isViewValid()) {
			return;
		}
		Activity ctx = getActivity();
		if (ctx == null) {
			return;
		}
		boolean isNightMode = this.mAppData.isNightMode();
		if (this.mIsNightMode != isNightMode) {
			this.mIsNightMode = isNightMode;

			onDayNightThemeChanged(ctx.getResources(), isNightMode);
		}
	}

	@Override
	public void handleMsg(Message msg) {
	}

	@Override
	public void handleItemClick(int position, View view, Object... args) {
		if (mLastClickItemIndex == position) {
			return;
		}
		Bundle bundle = null;
		if ((args != null) && (args.length > 0)) {
			try {
				boolean viewComments = (Boolean) args[0];
				boolean showCommentDialog = false;
				if (args.length > 1) {
					showCommentDialog = (Boolean) args[1];
				}
				bundle = new Bundle();
				bundle.putBoolean("ViewComments", viewComments);
				bundle.putBoolean("ShowWriteCommentDialog", showCommentDialog);
			} catch (Exception e) {
				Logger.printStackTrace(e);
			}
		}
		handleItemClick(position, view, bundle);
	}

	/**
	 * Routes a cell click by type. Repeat clicks on the same position are ignored until onResume.
	 * Type 1 installs the ad's APK and handles the ad click; type 16 logs the card events and
	 * opens its detail page. Article cells either open a browser (natant level 4) or try the open
	 * URL first and then call doHandleItemClick. The click index is recorded before the adapter
	 * check, so a click with no adapter still blocks the next click on that position.
	 */
	public void handleItemClick(int position, View view, Bundle args) {
		if (this.mLastClickItemIndex == position) {
			return;
		}
		this.mLastClickItemIndex = position;

		boolean showComments = false;
		boolean showCommentDialog = false;
		if (args != null) {
			showComments = args.getBoolean("ViewComments");
			showCommentDialog = args.getBoolean("ShowWriteCommentDialog");
		}
		if (this.mAdapter == null) {
			return;
		}
		checkAdGroupClick(position, showComments);

		Object obj = this.mAdapter.getDisplayItem(position);
		if (!(obj instanceof FeedItem)) {
			return;
		}

		FeedItem cellRef = (FeedItem) obj;
		cellRef.markClicked();
		if (cellRef.cellType == 1) { // ad cell

			AdInfo adInfo = cellRef.adInfo;
			if (adInfo != null) {
				ApkInstallUtils.install(adInfo.apkUrl, this.mContext, true);
			}
			handleAdClick(this.mContext, adInfo);
		} else if (cellRef.cellType == 16) { // app ad call

			AppAdCard appAdCard = cellRef.appAdCard;
			if (appAdCard == null) {
				return;
			}
			JSONObject json = new JSONObject();
			try {
				if (!StringUtils.isEmpty(appAdCard.logExtra)) {
					json.put("log_extra", appAdCard.logExtra);
				}

				AdEventLogger.logAdEvent(
						this.mContext, "embeded_ad", "click", appAdCard.adId, 1L, json, 2);
			} catch (Exception localException1) {
			}
			if (appAdCard.cardType == 1) {
				AdEventLogger.logAdEvent(
						this.mContext,
						"feed_call",
						"card_show",
						appAdCard.adId,
						appAdCard.cardType,
						json,
						2);
			}
			openDetailPage(this.mContext, appAdCard);
		} else {
			// Builds the card's log_extra JSON for this article subtype; the object is not used
			// after the block.
			if (cellRef.cellType == 0 && cellRef.subType == 3) {
				AppAdCard appAdCard = cellRef.appAdCard;
				if ((appAdCard != null) && (appAdCard.isValid())) {
					JSONObject jSONObject = new JSONObject();
					try {
						if (!StringUtils.isEmpty(appAdCard.logExtra)) {
							jSONObject.put("log_extra", appAdCard.logExtra);
						}
					} catch (Exception localException3) {
					}
				}
			}

			if (cellRef.isArticle() && cellRef.article != null) {
				Article article = cellRef.article;
				if (cellRef.adId > 0L) {
					ApkInstallUtils.install(cellRef.appUrl, this.mContext, true);
				}

				// Natant-level-4 articles log go_detail with the old or new event format, as the
				// app settings choose, and open their web URL in BrowserActivity with swipe and
				// toolbar enabled.
				if (article.isNatantLevel4()) {
					try {
						String goDetailLabel = getGoDetailLabel();
						if (AppData.inst().getAppSettings().isAppLogOld()) {
							JSONObject json = new JSONObject();
							try {
								json.put("item_id", article.itemId);
								json.put("aggr_type", article.itemType);
							} catch (JSONException localJSONException1) {
							}
							EventLogger.logEvent(
									getActivity(), "go_detail", goDetailLabel, article.groupId, cellRef.adId, json);
						}
						if ((AppData.inst().getAppSettings().isAppLogNew())) {
							sendEventV3("go_detail", article, cellRef);
						}
						Intent intent = new Intent(this.mContext, BrowserActivity.class);
						intent.putExtra("use_swipe", true);
						intent.putExtra("show_toolbar", true);
						intent.putExtra("ad_id", cellRef.adId);
						intent.setData(Uri.parse(article.webUrl));
						if (!StringUtils.isEmpty(article.title)) {
							intent.putExtra("title", article.title);
						}
						startActivity(intent);
					} catch (Exception e) {
						Logger.w(
								"ArticleListFragment",
								"open article for natant_level=4 exception: " + e);
					}
				} else {
					// deal with wenda event
					boolean isUgcAnswerType = ((article.flags & 0x40000) > 0) && (article.answerType == 0);
					if (isUgcAnswerType && StringUtils.isEmpty(article.openUrl)) {
						ParamsEditor paramsEditor = new ParamsEditor("sslocal://wenda_detail");
						paramsEditor.put("groupid", article.groupId);
						paramsEditor.put("group_flags", 262144);
						article.openUrl = paramsEditor.toUrl();
					}

					JSONObject json = new JSONObject();
					try {
						if (!StringUtils.isEmpty(cellRef.logExtra)) {
							json.put("log_extra", cellRef.logExtra);
						}
					} catch (Exception localException4) {
					}

					// open url
					if (!StringUtils.isEmpty(article.openUrl)) {
						// A successful shopping SDK handoff ends the click here; otherwise the
						// normal open-url flow continues.
						if (canCallSDKSuccess(cellRef)) {//sdk 调用成功时直接退出，否则继续其他调用。

							return;
						}
						ParamsEditor paramsEditor = new ParamsEditor(article.openUrl);
						// The answer id parameter is written back into article.openUrl, so the
						// article keeps the extended URL after this click.
						paramsEditor.put("enterfrom_answerid", article.groupId);
						article.openUrl = paramsEditor.toUrl();
						String url = UrlResolver.resolve(article.openUrl);
						try {
							String suffixLabel = getSuffixLabel();
							if (!StringUtils.isEmpty(suffixLabel)) {
								url = UrlSuffixUtils.appendSuffix(url, suffixLabel, null);
							}
							// A "__back_url__" placeholder is replaced by the URL-encoded
							// back-flow URL carrying the ad id and log_extra.
							if (url.contains("__back_url__")) {
								ParamsEditor e = new ParamsEditor(BackFlowUrls.BASE_URL);
								e.put("adId", cellRef.adId);
								e.put("log_extra", cellRef.logExtra);
								String callBackString = URLEncoder.encode(e.toUrl(), "UTF-8");
								url = url.replace("__back_url__", callBackString);
							}
							// If an app opens the URL the click ends here after logging; a failure
							// or exception falls through to open_url_fail and the normal detail
							// open.
							if (ApkInstallUtils.openApp(getActivity(), url)) {
								EventLogger.logEvent(this.mContext, "embeded_ad", "open_url_success", cellRef.adId, 1L, json);
								if (cellRef.adId > 0L) {
									AdEventLogger.logAdEvent(this.mContext, "embeded_ad", "open_url_app", cellRef.adId, 1L, json, 2);
								}

								return;
							}
							if (cellRef.adId > 0L) {
								AdEventLogger.logAdEvent(this.mContext, "embeded_ad", "open_url_h5", cellRef.adId, 1L, json, 2);
							}
						} catch (Exception e) {
							Logger.w(TAG, "open article with open_url " + article.openUrl + " " + e);
						}
						EventLogger.logEvent(this.mContext, "embeded_ad", "open_url_fail", cellRef.adId, 1L, json);
					} else if (cellRef.adId > 0) {
						EventLogger.logEvent(this.mContext, "embeded_ad", "open_url_h5", cellRef.adId, 1L, json);
					}

					// Comments are requested only for detail type 0 and only when the click asked
					// for them.
					doHandleItemClick(position, cellRef, view, (article.getDetailType() == 0) && (showComments), showCommentDialog);
				}
			}
		}
	}

	@Override
	public void handleCommentClick(int position, View view) {
		// Same as a row click with args[0] true, which asks the detail page to show comments.
		handleItemClick(position, view, Boolean.valueOf(true));
	}

	@Override
	public void handleMoreActionClick(int position, View view, Object... args) {
		if (this.mAdapter == null || this.mFeedActionDialogManager == null) {
			return;
		}
		Object obj = this.mAdapter.getItemAt(position);
		FeedItem cellRef = obj instanceof FeedItem ? (FeedItem) obj : null;
		if (cellRef != null) {
			List<FeedFilter> feedFilters = cellRef.feedFilters;
			if (feedFilters != null && feedFilters.size() != 0) {
				this.mPendingItem = cellRef;
				this.mCurrentCellRef = cellRef;
				this.mClickedPopIcon = view;
				int[] location = new int[2];
				view.getLocationOnScreen(location);
				int y = DimensionUtils.getScreenWidth(getActivity()) - view.getWidth() - location[0];
				this.mFeedActionDialogManager.setOffsetY(y);
				this.mFeedActionDialogManager.showFeedAction(
						getActivity(), cellRef, this.mMoreActionCallback, this.mWindowFocusChangeListener);
				this.mHandler.removeCallbacks(this.mHideNotifyTask);
				ensureUgcEventHelper();
				this.mUgcEventHelper.sendListEvent("click_more");
			}
		}
	}

	/**
	 * Shows the simple dislike popup to the left of the icon, centered on its padded content. The
	 * x position is the icon's left edge minus the popup width plus left padding minus the margin.
	 * The y position is the icon top plus padding plus half the content height, minus half the
	 * popup height. Negative values are clamped to 0.
	 */
	private void showDislikePopWindow(View popIcon) {
		Activity context = getActivity();
		if ((context == null) || (popIcon == null)) {
			return;
		}
		DislikePopWindow popWindow = new DislikePopWindow(context);
		popWindow.setDislikeListener(this.mDislikeListener);
		this.mDislikePopWindowRef = new WeakReference<>(popWindow);

		int[] location = new int[2];
		popIcon.getLocationOnScreen(location);
		int xOffset = context.getResources().getDimensionPixelSize(DimenRes.dislike_popup_margin);
		int x = location[0] - popWindow.getContentWidth() + popIcon.getPaddingLeft() - xOffset;
		int y = location[1] - popWindow.getContentHeight() / 2 + popIcon.getPaddingTop() + ((popIcon.getHeight() - popIcon.getPaddingTop() - popIcon.getPaddingBottom()) / 2);

		popWindow.show(
				popIcon, 0, x >= 0 ? x : 0, y >= 0 ? y : 0);
	}

	@Override
	public void handlePopIconClick(int position, View view, int type) {
		if (this.mAdapter == null || this.dislikeDialogManager == null) {
			return;
		}
		Object obj = this.mAdapter.getItemAt(position);
		FeedItem cellRef = obj instanceof FeedItem ? (FeedItem) obj : null;
		if (cellRef == null) {
			return;
		}
		// Set before the checks, so an early return still leaves the cell as pending.
		this.mPendingItem = cellRef;
		this.mPendingIndex = position;
		switch (type) {
			case 0:
				com.ss.android.model.Article article = cellRef.article;
				if (article == null || article.groupId <= 0) {
					return;
				}
				break;
			case 1:
			case 9:
			case 10:
			case 16:
			case 30:
				if (cellRef.adId <= 0) {
					return;
				}
				break;
			case 44:
				getData().remove(this.mPendingItem);
				refreshList();
				return;
			default:
				break;
		}
		this.mClickedPopIcon = view;
		if (cellRef.filterWords == null || cellRef.filterWords.size() == 0 || this.dislikeDialogManager == null) {
			showDislikePopWindow(view);
		} else {
			this.dislikeDialogManager.show(getActivity(), view, cellRef, this.mIsNightMode, this.mWindowFocusChangeListener, this.dislikeBtnClickListener, getCategoryName());
			this.mHandler.removeCallbacks(this.mHideNotifyTask);
		}
	}

	public void hideNoDataView() {
		DimensionUtils.setVisibility(this.mNoDataView, View.GONE);
	}

	public void hideNoNetView() {
		if (mNoNetView != null) {
			mNoNetView.setVisibility(View.GONE);
		}
	}

	public void showLoadingAnim() {
		if (this.mEmptyView != null)
			this.mEmptyView.startAnimation();
	}

	public void stopLoadingAnim() {
		if (mEmptyView != null) {
			mEmptyView.stopAnimation();
		}
	}

	/**
	 * Creates the no-data view on first use, hides the loading view and shows it. The "__all__"
	 * category also posts a feed-hidden event.
	 */
	public void showNoDataView() {
		if (this.mNoDataView == null) {
			this.mNoDataView =
					NoDataViewFactory.create(getActivity(), getView(), NoDataViewFactory.ImageConfig.of(
							NoDataViewFactory.ImgType.NOT_FOUND),
							NoDataViewFactory.TextConfig.of(getString(StringRes2.no_data_tip)), null);
		}
		DimensionUtils.setVisibility(this.mEmptyView, View.GONE);
		this.mNoDataView.refresh();
		this.mNoDataView.setVisibility(View.VISIBLE);
		if ("__all__".equals(getCategoryName())) {
			EventBus.post(new FeedListAdapter.FeedVisibilityEvent(false));
		}
	}

	/**
	 * Same as showNoDataView but with the no-network image and text; it does nothing while
	 * detached or without an activity.
	 */
	public void showNoNetView() {
		if ((isDetached()) || (getActivity() == null)) {
			return;
		}

		if (this.mNoNetView == null) {
			this.mNoNetView =
					NoDataViewFactory.create(
							getActivity(),
							getView(),
							NoDataViewFactory.ImageConfig.of(NoDataViewFactory.ImgType.NOT_NETWORK),
							NoDataViewFactory.TextConfig.of(getString(StringRes2.no_network_tip)),
							null);
		}

		if ((this.mEmptyView != null) && (this.mEmptyView.getVisibility() == View.VISIBLE)) {
			this.mEmptyView.setVisibility(View.GONE);
		}

		this.mNoNetView.refresh();
		this.mNoNetView.setVisibility(View.VISIBLE);
		if ("__all__".equals(getCategoryName()))
			EventBus.post(new FeedListAdapter.FeedVisibilityEvent(false));
	}

	/**
	 * The toast is created on first use and needs an attached activity; without a list view
	 * nothing is shown.
	 */
	protected void showToast(int resIdCorner, int resIdText) {
		if (this.mPopupToast == null) {
			Activity context = getActivity();
			if (context == null)
				return;
			this.mPopupToast = new PopupToast(context);
		}
		if (this.mListView != null)
			this.mPopupToast.show(this.mListView, resIdCorner, resIdText);
	}

	/**
	 * Remembers the cell for undo and shows the dislike banner with a cancel button for 5 seconds,
	 * using different text for logged-in users.
	 */
	protected void showDislikeNotify(FeedItem cellRef) {
		if ((!isViewValid()) || (cellRef == null)) {
			return;
		}

		this.mLastDislikedItem = cellRef;

		int textId = StringRes2.dislike_notify_tip;
		if ((this.mSpipe != null) && (this.mSpipe.isLogin())) {
			textId = StringRes2.dislike_notify_tip_login;
		}

		doShowNotify(2, null, textId, true, 5000L, false, StringRes2.dislike_notify_cancel);

	}

	protected void showNotify(AdsAppItem adsAppItem, boolean fromTop) {
		showNotify(adsAppItem, fromTop, -1);
	}

	/**
	 * Shows either the default ad tip or the item's own tip. The default text, shown for 4
	 * seconds, is used when fromTop is true or newCount is 0 or less. Otherwise the first "%s" in
	 * tipsFormat becomes the count ("%s new" with 8 gives "8 new"), or tipsText is used. That tip
	 * stays durationSec seconds, is logged as tips_show and triggers install of the app URL.
	 */
	protected void showNotify(AdsAppItem adsAppItem, boolean fromTop, int newCount) {
		if (!isViewValid()) {
			return;
		}

		this.mAdsAppItem = adsAppItem;

		if (this.mNotifyView != null) {
			this.mNotifyView.setVisibility(View.GONE);
			this.mHandler.removeCallbacks(this.mHideNotifyTask);
		}

		if (StringUtils.isEmpty(this.mDefaultAds)) {
			this.mDefaultAds = getString(StringRes2.default_ads_tip);
		}

		boolean defaultTip = (fromTop) || (newCount <= 0);
		if (!defaultTip) {
			Context context = getActivity();
			if ((context != null) && (adsAppItem != null)) {
				String tips = "";
				if (!StringUtils.isEmpty(adsAppItem.tipsFormat)) {
					tips = adsAppItem.tipsFormat.replace("%s", String.valueOf(newCount));
				} else if (!StringUtils.isEmpty(adsAppItem.tipsText)) {
					tips = adsAppItem.tipsText;
				}
				if (!StringUtils.isEmpty(tips)) {
					doShowNotify(1, tips, 0, true, adsAppItem.durationSec * 1000L, false, 0);
					EventLogger.logEvent(context, "notify", "tips_show", adsAppItem.adId, 0L);
					ApkInstallUtils.install(adsAppItem.appUrl, getActivity());

				}

			}
		} else {
			doShowNotify(0, this.mDefaultAds, 0, true, 4000L, false, 0);
		}
	}

	protected void showNotify(int resId) {
		showNotify(resId, true);
	}

	/**
	 * The autohide flag is passed in doShowNotify's fromTop slot, which controls whether the hide
	 * task is scheduled.
	 */
	protected void showNotify(int resId, boolean autohide) {
		doShowNotify(0, null, resId, autohide, 2000L, false, 0);
	}

	protected void showNotify(String text) {
		showNotify(text, true);
	}

	protected void showNotify(String text, boolean fromTop) {
		doShowNotify(0, text, 0, fromTop, 2000L, false, 0);
	}

	/**
	 * Shows the banner unless the host's category tab is hidden, the view is gone, or there is
	 * neither text nor a positive text id. The action id goes into the banner tag for the click
	 * handlers. The cancel area is shown when immediate is true or cancelResId is positive. The
	 * hide task runs after delayMillis only when fromTop is true; otherwise the banner stays until
	 * hidden elsewhere.
	 */
	protected void doShowNotify(int notifyAction, String text, int textId, boolean fromTop, long delayMillis, boolean immediate, int cancelResId) {
		if (((this.mContext instanceof MainTabController)) &&
				(!((MainTabController) this.mContext).isCategoryTabVisible())) {
			return;
		}

		if ((!isViewValid()) || (this.mNotifyView == null)) {
			return;
		}
		if ((text == null) && (textId <= 0)) {
			return;
		}
		this.mNotifyView.setTag(Integer.valueOf(notifyAction));
		// Any earlier hide timer is dropped, so a new banner gets its full display time.
		this.mHandler.removeCallbacks(this.mHideNotifyTask);
		if (text != null) {
			this.mNotifyViewText.setText(text);
		} else {
			this.mNotifyViewText.setText(textId);
		}
		DimensionUtils.setVisibility(this.mNotifyViewCancelLayout, immediate || cancelResId > 0 ? View.VISIBLE : View.GONE);
		this.mNotifyViewHelper.show(this.mNotifyView, this.mNotifyViewText, true);
		if (fromTop)
			this.mHandler.postDelayed(this.mHideNotifyTask, delayMillis);
	}

	public void notifyDataSetChanged() {
		this.mAdapter.notifyDataSetChanged();
	}

	/**
	 * Opens only http card URLs in BrowserActivity; when app ads are enabled, the download URL,
	 * app name, ad id and log_extra are attached so the browser can offer the download.
	 */
	public void openDetailPage(Context context, AppAdCard card) {
		if ((context == null) || (card == null)) {
			return;
		}

		if (TTUtils.isHttpUrl(card.openUrl)) {
			Intent intent = new Intent(context, BrowserActivity.class);
			intent.setData(Uri.parse(card.openUrl));
			if (!StringUtils.isEmpty(card.title)) {
				intent.putExtra("title", card.title);
			}
			if (AppData.inst().isAppAdEnabled()) {

				intent.putExtra("bundle_is_from_app_ad", true);
				intent.putExtra("bundle_app_ad_from", 1);

				intent.putExtra("bundle_download_url", card.downloadUrl);
				intent.putExtra("bundle_download_app_name", card.downloadAppName);
				intent.putExtra("bundle_download_app_extra", String.valueOf(card.adId));

				intent.putExtra("bundle_download_app_log_extra", card.logExtra);
			}
			intent.putExtra("use_swipe", true);
			context.startActivity(intent);
		}
	}

	/**
	 * Sends a v3 event with the article's ids, the cell's ad id and log_pb, and category fields
	 * taken from getGoDetailLabel. For "click_video", enter_from is "click_category" and
	 * category_name is "video"; for "click_headline", enter_from keeps the label and category_name
	 * is "__all__".
	 */
	public void sendEventV3(String eventName, Article article, FeedItem cellRef) {
		if (article == null || cellRef == null) {
			return;
		}
		String cateName = getGoDetailLabel();
		String categoryName = getCategoryName(cateName);
		boolean isClickCategory = cateName != null && cateName.startsWith("click_") && !cateName.equals("click_headline");
		JsonBuilder builder = new JsonBuilder()
				.put("group_id", article.groupId)
				.put("item_id", article.itemId)
				.put("ad_id", cellRef.adId)
				.put("aggr_type", article.itemType)
				.put("log_pb", cellRef.logPb);
		builder.put("enter_from", !isClickCategory ? cateName : "click_category")
				.put("category_name", categoryName);

		if (AppData.inst().getAppSettings().isApplogStaging()) {
			builder.put("_staging_flag", 1);
		}
		EventTracker.trackEvent(eventName, builder.build());

	}

	/**
	 * The tracker is created once, with the category, concern id and refer type at that moment;
	 * later calls only point it at the current cell.
	 */
	void ensureUgcEventHelper() {
		if (this.mUgcEventHelper == null) {
			this.mUgcEventHelper = new FeedShareTracker(getActivity(), this.mCurrentCellRef, getCategoryName(), getConcernId(), this.mReferType);
		}
		this.mUgcEventHelper.setCellRef(this.mCurrentCellRef);
	}

	protected long getConcernId() {
		return 0;
	}

	/**
	 * List footer whose load-more action runs the fragment's onLoadMoreClick and so queryData.
	 */
	public class LoadMoreFooter extends FooterViewHolder {
		public LoadMoreFooter(View view) {
			super(view);
		}

		@Override
		protected void onLoadMore() {
			ArticleListFragment.this.onLoadMoreClick();
		}
	}
}
