/*
 * Holds one feed channel's observable item list and loading state, and decides whether each
 * request becomes a refresh from the top or a load-more from the bottom. handleLoadRequest and
 * requestQuery pass through shouldQuery, then doRefresh or doLoadMore build an ArticleQueryObj
 * tagged with a freshly incremented queryId and start a FeedQuery. onQueryStarted and
 * onQueryFinished come back through the DetailHelper listener and act only on the query whose
 * requestId equals the current queryId. onQueryFinished merges the result into items, updates
 * listState, tips and timing events, and may start a follow-up refresh. setQueryParams must run
 * before any request, because most methods read queryParams without a null check.
 */
package com.ss.android.article.base.feature.feed.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.StringRes;
import android.text.TextUtils;

import com.bytedance.article.common.report.EventReporter;
import com.bytedance.article.common.utils.JsonBuilder;
import com.bytedance.article.common.utils.TTUtils;
import com.bytedance.common.databinding.ObservableArrayList;
import com.bytedance.common.databinding.ObservableField;
import com.bytedance.common.utility.Logger;
import com.bytedance.common.utility.NetworkUtils;
import com.ss.android.account.AccountManager2;
import com.ss.android.ad.model.AdsAppItem;
import com.ss.android.article.base.app.AppContext;
import com.ss.android.article.base.feature.app.FeedItemUtils;
import com.ss.android.article.base.feature.feed.FeedProviderRegistry;
import com.ss.android.article.base.feature.feed.presenter.ArticleQueryListener;
import com.ss.android.article.base.feature.feed.presenter.ArticleQueryObj;
import com.ss.android.article.base.feature.feed.presenter.DetailHelper;
import com.ss.android.article.base.feature.feed.presenter.FeedListData;
import com.ss.android.article.base.feature.feed.presenter.FeedQuery;
import com.ss.android.article.base.feature.feed.presenter.LastReadPresenter;
import com.ss.android.article.base.feature.feed.presenter.QueryStats;
import com.ss.android.article.base.feature.model.Article;
import com.ss.android.article.base.feature.model.DownloadAdInfo;
import com.ss.android.article.base.feature.model.FeedItem;
import com.ss.android.article.base.utils.CategoryEventParams;
import com.ss.android.article.common.module.OpenUrlEntry;
import com.ss.android.article.common.depend.TopicDependManager;
import com.ss.android.common.app.AppContextHolder;
import com.ss.android.common.event.EventLogger;
import com.ss.android.common.event.EventTracker;
import com.ss.android.common.util.NetworkInfoUtils;
import com.ss.android.common.util.PathUtils;
import com.ss.android.newmedia.NewMediaApp;
import com.ss.android.resource.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class FeedDataProvider implements PreloadJob,
        ArticleQueryListener {
    /**
     * Request settings (url, tab, page size, position, forceRefresh and so on); null until
     * setQueryParams, and shouldQuery refuses every request while it is null.
     */
    private FeedRequestBuilder queryParams;

    /**
     * Callbacks to the attached screen. refreshList returns a count that notifyListRefresh passes
     * back, or 0 when no view is attached.
     */
    public interface FeedView {
        int refreshList();
        void onArticleListReceived(boolean fromNetwork, boolean isAuto,
                boolean needLoadMore, boolean isLoadMore);
        void showNoDataView();
        void onQueryNetwork(boolean fromNetwork);
    }

    /**
     * Payload for the tipInfo observable; each factory sets one group of fields and leaves the
     * rest at null, false or 0.
     */
    public static class TipInfo {
        public String message;
        public AdsAppItem cell;
        public boolean isNoData;
        public int count;

        /**
         * Resolves the string from application resources when the tip is built, so no view or
         * activity is needed.
         */
        public static TipInfo ofResId(int resId) {
            TipInfo info = new TipInfo();
            info.message = AppContextHolder.getApplication().getString(resId);
            return info;
        }

        public static TipInfo ofCell(AdsAppItem cell) {
            TipInfo info = new TipInfo();
            info.cell = cell;
            return info;
        }

        public static TipInfo ofCellCount(AdsAppItem cell, int count) {
            TipInfo info = new TipInfo();
            info.cell = cell;
            info.count = count;
            return info;
        }

        public static TipInfo ofCellNoData(AdsAppItem cell, boolean isNoData) {
            TipInfo info = new TipInfo();
            info.cell = cell;
            info.isNoData = isNoData;
            return info;
        }

        public static TipInfo ofMessage(String message) {
            TipInfo info = new TipInfo();
            info.message = message;
            return info;
        }
    }

    /**
     * Uses the application-wide context, so loading and logging still work when no FeedView is
     * attached.
     */
    public Context getContext() {
        return NewMediaApp.getAppContext();
    }

    /**
     * Resolves a string resource the same way, through the application context.
     */
    public String getString2(@StringRes int id) {
        return NewMediaApp.getAppContext().getResources().getString(id);
    }

    /**
     * Last-read and last-response times for this url, restored in setQueryParams when caching is
     * on and rotated in onQueryFinished on each fresh network top result.
     */
    private long lastReadTime;
    private long lastRespTime;
    /**
     * Starts as a weak reference to null, so every viewRef.get() check is valid before
     * setFeedView; being weak, it does not keep the view alive.
     */
    private WeakReference<FeedView> viewRef =
            new WeakReference<FeedView>(null);
    /**
     * Starts at 0; changed by setConcernId or, on some refreshes, taken from the query result in
     * onQueryFinished.
     */
    public final ObservableField<Long> concernId =
            new ObservableField<Long>(0L);
    /**
     * Set true by doRefresh and doLoadMore and cleared when the matching result is handled;
     * shouldQuery refuses new requests while it is true.
     */
    public final ObservableField<Boolean> isLoading =
            new ObservableField<Boolean>(false);
    /**
     * True when the started FeedQuery reported that it does not need to try local storage first.
     */
    public final ObservableField<Boolean> hasLocalResult =
            new ObservableField<Boolean>(false);
    /**
     * Chooses between refresh and load-more: set by shouldQuery when forced or when the list is
     * empty, and cleared once a refresh result (success or failure) is handled.
     */
    public final ObservableField<Boolean> isRefreshing =
            new ObservableField<Boolean>(false);
    public final ObservableArrayList<OpenUrlEntry> extraCells =
            new ObservableArrayList<OpenUrlEntry>();
    /**
     * The main list. Its first item's behotTime and cursor bound a refresh, and its last item's
     * behotTime bounds a load-more.
     */
    public final ObservableArrayList<FeedItem> items =
            new ObservableArrayList<FeedItem>();
    /**
     * Holds topTime, bottomTime, canLoadMore, hasLocalData, needResetTop and emptyTipType. These
     * fields are changed in place, so the code calls listState.notifyChange explicitly afterwards.
     */
    public final ObservableField<FeedListData> listState =
            new ObservableField<FeedListData>(new FeedListData());
    /**
     * Updated only on refreshes of the "news_local" url, from bit 0 of the result flags.
     */
    public final ObservableField<Boolean> hasNewArticles =
            new ObservableField<Boolean>(false);
    /**
     * The latest tip for the view; a new TipInfo object is set each time so observers fire.
     */
    public final ObservableField<TipInfo> tipInfo =
            new ObservableField<TipInfo>(null);
    /**
     * A second list filled only by updateVisibleItems and trimmed alongside items when entries are
     * removed.
     */
    public final ObservableArrayList<FeedItem> visibleItems =
            new ObservableArrayList<FeedItem>();
    /**
     * Incremented for every query and on forced requests; results whose requestId differs are
     * ignored, so a late answer from an earlier query never touches the list.
     */
    private int queryId = 0;
    public List<FeedItem> secondaryItems = null;
    public List<FeedItem> allItems = null;
    /**
     * Handed by reference to every ArticleQueryObj; onQueryFinished clears and refills this same
     * list from each result.
     */
    private final ArrayList<FeedItem> removedItems =
            new ArrayList<FeedItem>();
    /**
     * Held weakly; cancelQueryTask cancels the previous task before a new one is stored.
     */
    private WeakReference<FeedQuery> queryTask = null;
    /**
     * Next offset reported by the last network load-more; doLoadMore uses it only when
     * forceRefresh is set.
     */
    private int pageOffset = 0;
    /**
     * True while the current refresh was started with result id 0; onQueryStarted then logs
     * enter-auto events.
     */
    private boolean isEnterAuto = false;
    /**
     * Listener handed to each FeedQuery; it calls back onQueryStarted and onQueryFinished.
     */
    private final DetailHelper queryListener = new DetailHelper(this);
    /**
     * Set when a result asked for a network refresh that could not start at once;
     * consumePendingRefresh reads and clears it.
     */
    private boolean needsRefresh = false;
    /**
     * 0, or the time of the last load-more that finished; isLoadAllowed blocks a new load-more for
     * one second after it.
     */
    private long lastLoadTime = 0;
    /**
     * True while items holds only the placeholder rows added by showPlaceholder.
     */
    public boolean isPlaceholder = false;
    /**
     * Set when placeholder rows were swapped out by a result or restored after a failure, so the
     * view is refreshed even when the result adds nothing.
     */
    public boolean placeholderReplaced = false;
    /**
     * While true, logEventDetailed queues events instead of sending them.
     */
    private boolean deferLog = false;

    /**
     * Captured arguments of one EventLogger.onEvent call, kept for replay by flushDeferredLogs.
     */
    private static class DeferredLog {
        private String tag;
        private String label;
        private long value1;
        private long value2;
        private JSONObject extra;

        public DeferredLog(String tag, String label, long value1, long value2,
                JSONObject extra) {
            this.tag = tag;
            this.label = label;
            this.value1 = value1;
            this.value2 = value2;
            this.extra = extra;
        }
    }

    private List<DeferredLog> deferredLogs = new ArrayList<DeferredLog>();

    /**
     * Shorthand for an event with zero values and no extra JSON.
     */
    private void logEvent(Context context, String tag, String label) {
        logEventDetailed(context, tag, label, 0, 0, null);
    }

    /**
     * Queues the event while deferLog is true, otherwise sends it at once; either way the same six
     * arguments reach EventLogger.onEvent.
     */
    private void logEventDetailed(Context context, String tag, String label, long value1, long value2, JSONObject extra) {
        if (deferLog) {
            deferredLogs.add(new DeferredLog(tag, label, value1, value2, extra));
        } else {
            EventLogger.onEvent(context, tag, label, value1, value2, extra);
        }
    }

    /**
     * Replays the queued events in order with the application context. The flag is cleared first,
     * so anything logged afterwards goes straight to EventLogger.
     */
    private void flushDeferredLogs() {
        if (deferLog) {
            deferLog = false;
            if (deferredLogs != null) {
                for (DeferredLog log : deferredLogs) {
                    EventLogger.onEvent(AppContextHolder.getAppContext(), log.tag, log.label,
                            log.value1, log.value2, log.extra);
                }
                deferredLogs.clear();
            }
        }
    }

    /**
     * Builds and sends a "category_refresh" event with the url as category name, the refresh type
     * and the caller's fields; data may be null, as logTabEventSimple passes.
     */
    private void logRefreshStats(String refreshType, JSONObject data) {
        JsonBuilder json = new JsonBuilder();
        json.put("category_name", queryParams.url).put("refresh_type", refreshType);
        if (AppContext.getInstance().getAbSettings().isApplogStaging()) {
            json.put("_staging_flag", 1);
        }
        json.putAll(data);

        // 静默刷新
        if (AppContext.getInstance().getAbSettings().isSilenceRefreshOpen() && ("auto".equals(refreshType) || "enter_auto".equals(refreshType)) ) {
            // Reported only for "auto" and "enter_auto" refreshes; the app-wide silence flag is
            // reset after being read, so each silent refresh is reported once.
            json.put("auto_type", AppContext.getInstance().isSilenceRefresh() ? "silence" : "background");
            AppContext.getInstance().setSilenceRefresh(false);
        }
        EventTracker.sendEvent("category_refresh", json.build());
    }

    private NetworkUtils.NetworkType getNetworkType() {
        return NetworkInfoUtils.getNetworkType(getContext());
    }

    /**
     * Appends one FeedItem constructed with type -11 at the end of the given list.
     */
    private void addNoMoreItem(List<FeedItem> items) {
        items.add(new FeedItem(-11));
    }

    /**
     * Filters the list in place. Type-0 rows whose article says it should be filtered are dropped,
     * and a type-10 row is dropped unless its ad info is valid and either its package is not
     * installed or its download is not complete. Null rows and type-0 rows without an article
     * stay.
     */
    private void removeFilteredItems(List<FeedItem> items, AdsAppItem topTip) {
        if (items != null) {
            Iterator<FeedItem> iterator = items.iterator();
            while (iterator.hasNext()) {
                FeedItem item = iterator.next();
                if (item != null) {
                    boolean needRemove = false;
                    if (item.cellType == 0) {
                        Article article = item.article;
                        if (null == article)
                            continue;
                        if (article.shouldFilter(this.getContext())) {
                            needRemove = true;
                        }
                    } else if (item.cellType == 10) {
                        DownloadAdInfo downloadAdInfo = item.adInfo;
                        // keep only valid ads that are not yet installed
                        boolean keep = downloadAdInfo != null && downloadAdInfo.isValid()
                                && (!PathUtils.isInstalled(this.getContext(), downloadAdInfo.packageName)
                                || !downloadAdInfo.isDownloaded(this.getContext()));
                        // needRemove stays false for every other cell type, so those rows are
                        // always kept.
                        needRemove = !keep;
                    }

                    if (needRemove) {
                        iterator.remove();
                    }
                }
            }
        }
    }

    /**
     * Only for the "__all__" category. A negative setting always appends the row, zero never does,
     * and a positive count N appends it while the persisted counter is below N. For example, with
     * N = 3 the first three calls append and raise the counter to 1, 2 and 3, and later calls
     * append nothing.
     */
    private void addRefreshHistoryTip(List<FeedItem> items, String categoryId) {
        if ("__all__".equals(categoryId)) {
            int t = AppContext.getInstance().getAbSettings().getRefreshHistoryNotifyCount();
            if (t < 0) {
                addNoMoreItem(items);
            } else if (t != 0) {
                SharedPreferences sp = getContext().getSharedPreferences("has_refresh_history_entry_show", Context.MODE_PRIVATE);
                int count = sp.getInt("has_show_count", 0);

                // The counter is written with apply, so the new count is stored asynchronously but
                // is visible to the next read from the same SharedPreferences.
                if (count < t) {
                    SharedPreferences.Editor sedt = sp.edit();
                    sedt.putInt("has_show_count", count + 1);
                    sedt.apply();
                    addNoMoreItem(items);
                }
            }
        }
    }

    /**
     * Two setting-dependent modes. With clear-refresh on, visibleItems becomes the merge of the
     * new list with the old visible rows (or just the new list when removeExistItem is false).
     * With clear-all on and removeExistItem true, visibleItems becomes the new list. In both
     * removing cases items is emptied, and onQueryFinished then rebuilds items from the new data
     * alone.
     */
    private void updateVisibleItems(List<FeedItem> allItems, boolean removeExistItem, String categoryId) {
        if (AppContext.getInstance().getAbSettings().isFeedClearRefreshEnable()) {
            if (removeExistItem) {
                ArrayList<FeedItem> oldItems = new ArrayList<FeedItem>(visibleItems);
                List<FeedItem> newItems = FeedItemUtils.mergeItems(oldItems, allItems, false);

                visibleItems.clear();
                visibleItems.addAll(newItems);
                newItems.addAll(oldItems);
                items.clear();
            } else {
                visibleItems.clear();
                visibleItems.addAll(allItems);
            }
        } else if (AppContext.getInstance().getAbSettings().isFeedClearAllRefreshEnable() && removeExistItem) {
            visibleItems.clear();
            visibleItems.addAll(allItems);
            // Runs after visibleItems has copied allItems, so the extra row lands only in the
            // caller's list, which later becomes items.
            addRefreshHistoryTip(allItems, categoryId);
            items.clear();
        }
    }

    /**
     * Skipped silently when the view has been collected or never attached.
     */
    private void notifyArticleListReceived(boolean fromNetwork, boolean isAuto, boolean needLoadMore, boolean isLoadMore) {
        if (viewRef.get() != null) {
            viewRef.get().onArticleListReceived(fromNetwork, isAuto, needLoadMore, isLoadMore);
        }
    }

    /**
     * Gatekeeper for every request. force marks the request as a refresh, and force2 (the result's
     * handled flag) suppresses user-facing tips. Offline, a refresh of a non-empty list is refused
     * with a no-network tip, and a load-more is allowed only if local data exists. Online, a
     * load-more is refused once canLoadMore is false.
     */
    private boolean shouldQuery(boolean force, boolean force2) {
        if (this.queryParams == null)
            return false;
        if (this.items == null)
            return false;
        if (this.isLoading.get()) {
            // A request arriving mid-load is dropped rather than queued; only the tip tells the
            // user.
            if (!force2) {
                this.tipInfo.set(TipInfo.ofMessage(getString2(R.string.wait_loading)));
            }
            return false;
        }

        if (force) {
            this.isRefreshing.set(true);
        }

        // An empty or placeholder list always takes the refresh path, even when force is false.
        if (isEmptyOrPlaceholder()) {
            this.isRefreshing.set(true);
        }

        if (this.getNetworkType() == NetworkUtils.NetworkType.NONE) {
            if (this.isRefreshing.get()) {
                // Equivalent to: list has content, or list is empty with no local data. Only an
                // empty list backed by local data may continue offline, so the query can read
                // storage.
                if (!this.isEmptyOrPlaceholder() || this.isEmptyOrPlaceholder() && !this.listState.get().hasLocalData) {
                    this.isRefreshing.set(false);
                    // Re-notifies isLoading observers without changing its value, alongside
                    // clearing isRefreshing.
                    this.isLoading.notifyChange();
                    if (!force2) {
                        this.tipInfo.set(TipInfo.ofMessage(getString2(R.string.no_network)));
                    }
                    return false;
                }
            } else if (!this.listState.get().hasLocalData) {
                return false;
            }

        } else {
            if (!this.isRefreshing.get() && !this.listState.get().canLoadMore) {
                return false;
            }

        }

        return true;
    }

    /**
     * Maps a request id to the refreshType sent with the query. For example, 6 gives 3, 2 gives 4,
     * and 0, 4 and 5 give 5; any id not listed, such as 8 or 9, gives 0.
     */
    private int convertRefreshType(int refreshType) {
        int convert = 0;
        switch(refreshType) {
            case 0:
            case 4:
            case 5:
                    convert = 5;
                break;
            case 1:
            case 3:
                    convert = 2;
                break;
            case 2:
                    convert = 4;
                break;
            case 6:
                    convert = 3;//refresh by last_read
                break;
            case 7:
                    convert = 1;
                break;
            case 10:
                    convert = 6;
                break;
            default:
                convert = 0;// default
        }
        return convert;
    }

    /**
     * Linear scan of allItems for the first row whose article has the given id; rows without an
     * article are skipped. Returns null when allItems is null or nothing matches.
     */
    private FeedItem findItemById(long id) {
        if (this.allItems != null) {
            Iterator<FeedItem> iterator = this.allItems.iterator();

            FeedItem item;
            do {
                if(!iterator.hasNext())
                    return null;
                item = iterator.next();
            } while(item.article == null || item.article.getItemId() != id);

            return item;
        } else {
            return null;
        }
    }

    /**
     * Starts a top refresh. It logs by request id, bumps queryId, computes the top bound from the
     * current list, builds the query object and starts the task. A handled (preloaded) request
     * stamps prefetchTime, which reportFetchTiming uses as a fallback start time.
     */
    private void doRefresh(PreloadResult result) {
        if (result.handled) {
            prefetchTime = System.currentTimeMillis();
        }
        this.needsRefresh = false;
        this.isRefreshing.set(true);

        int id = result.id;
        String message = result.message;
        // Id 0 overrides any supplied message with "enter_auto".
        if (id == 0) {
            this.isEnterAuto = true;
            message = "enter_auto";
        } else {
            this.isEnterAuto = false;
        }

        if (id == 4) {
            if (AppContext.getInstance().getAbSettings().isAppLogOld()) {
                logTabEventByType("refresh_auto");
            }
            if (AppContext.getInstance().getAbSettings().isAppLogNew()) {
                logTabEventSimple("auto");
            }
        } else if (id == 5) {
            if (AppContext.getInstance().getAbSettings().isAppLogOld()) {
                logTabEventByType("tip_refresh");
                logTabEventByType("refresh_pull");
            }
            if (AppContext.getInstance().getAbSettings().isAppLogNew()) {
                logTabEventSimple("tab_tip");
                logTabEventSimple("pull");
            }
        } else if (id == 6) {
            if (AppContext.getInstance().getAbSettings().isAppLogNew()) {
                logTabEventSimple("last_read");
            }
        } else if (id == 9) {
            logTabEventByType("refresh_click_other_tip");
        }

        this.isLoading.set(true);
        // Bumped before the query is built, so only this query's result will match in
        // onQueryFinished.
        ++this.queryId;
        long firstTime = 0L;
        long lastRead = 0L;
        // An empty list or needResetTop leaves both bounds at 0, so the query asks for the newest
        // items. Otherwise firstTime is the larger of the first row's behotTime and
        // listState.topTime; for example, behotTime 1000 with topTime 1200 gives 1200.
        if (!this.isEmptyOrPlaceholder() && !this.listState.get().needResetTop) {
            long itemTime = this.items.get(0).behotTime;
            lastRead = this.items.get(0).cursor;
            firstTime = itemTime;
            if (this.listState.get().topTime > itemTime) {
                firstTime = this.listState.get().topTime;
            }

            Logger.debug("FeedDataProvider", "query top: " + this.listState.get().topTime + " " + itemTime);
        }

        // Fills a message only when the request gave none; ids other than 4 to 7 keep the empty
        // message.
        if (TextUtils.isEmpty(message)) {
            switch (id) {
                case 4:
                    message = "auto";
                    break;
                case 5:
                    message = "tip";
                    break;
                case 6:
                    message = "last_read";
                    break;
                case 7:
                    message = "pull";
                    break;
            }
        }

        // True when there is no network. readLocal is requested only when online with an empty
        // list and no recorded topTime; forceRefresh clears both flags.
        boolean netOnly = this.getNetworkType() == NetworkUtils.NetworkType.NONE;
        boolean readLocal = !netOnly && isEmptyOrPlaceholder();
        if (this.listState.get() != null && this.listState.get().topTime > 0) {
            readLocal = false;
        }

        if (queryParams.forceRefresh) {
            netOnly = false;
            readLocal = false;
        }

        // Up to three constructions, where a later one replaces an earlier one. A position other
        // than -1 wins over forceRefresh. The forceRefresh form adds offset 0 and listKey, and the
        // position form sends pageSource and the first row's cursor instead of extra and the cache
        // flag.
        ArticleQueryObj item = new ArticleQueryObj(this.queryId, queryParams.url, netOnly, firstTime, 0L, 20, readLocal, false, message, queryParams.extra, queryParams.tabName,
                queryParams.needCache ? EnumSet.of(ArticleQueryObj.CtrlFlag.onVideoTab) : null, queryParams.pageSize, this.concernId.get().longValue());

        if (queryParams.forceRefresh) {
            item = new ArticleQueryObj(this.queryId, queryParams.url, netOnly, firstTime, 0L, 0, 20, readLocal, false, message, queryParams.extra, queryParams.tabName,
                    queryParams.needCache ? EnumSet.of(ArticleQueryObj.CtrlFlag.onVideoTab) : null, queryParams.pageSize, this.concernId.get().longValue(), queryParams.listKey);
        }

        if (queryParams.position != -1) {
            item = new ArticleQueryObj(this.queryId, queryParams.url, netOnly, firstTime, 0L, 20, readLocal, false, message, queryParams.tabName,  queryParams.position, this.concernId.get().longValue(), queryParams.pageSource, lastRead);
        }
        // Set on whichever query object was built last. This assigns this provider's own list,
        // not a copy. onQueryFinished later clears and refills that same list.
        item.removedItems = this.removedItems;
        // Marks this as a refresh, so onQueryStarted reports a network refresh and onQueryFinished
        // passes isRefresh to the view.
        item.isRefresh = true;
        if (queryParams.groupId > 0) {
            item.groupId = queryParams.groupId;
        }

        // map the refresh source to the reported refresh type
        item.refreshType = convertRefreshType(result.id);

        // Carries the handled flag to onQueryFinished, which may then start another refresh when
        // this one brings nothing.
        item.requestNextOnFinish = result.handled;

        FeedQuery task = new FeedQuery(this.getContext(), this.queryListener,
                item);
        // The new task starts before the old one is cancelled, and the reference is stored only
        // afterwards. Storing it first would make cancelQueryTask cancel the new task.
        task.start();
        this.cancelQueryTask();
        this.queryTask = new WeakReference<>(task);
        if ("__all__".equals(this.queryParams.url)) {
            AppContext.getInstance().markMainFeedRequested();
        }

        // hasLocalResult is set only here, from whether the task will first try local storage.
        if (!task.needTryLocal()) {
            this.hasLocalResult.set(true);
        } else {
            this.hasLocalResult.set(false);
        }

    }

    /**
     * Reports how long a fetch took. A load-more result (bottomTime > 0) measures from
     * loadMoreTime; a refresh measures from the gesture start, else the tip tap, else the prefetch
     * stamp. The end time is now plus 200 ms, so a gesture started at 10,000 and finished at
     * 10,500 gives 700.
     */
    private void reportFetchTiming(ArticleQueryObj query) {
        if (query != null) {
            long endTime = System.currentTimeMillis() + 200;
            long duration = 0;
            if (query.bottomTime > 0) {
                if (loadMoreTime > 0) {
                    duration = endTime - loadMoreTime;
                }
            } else {
                if (gestureStartTime > 0) {
                    duration = endTime - gestureStartTime;
                } else if (tapStartTime > 0) {
                    duration = endTime - tapStartTime;
                } else if (prefetchTime > 0) {
                    duration = endTime - prefetchTime;
                }
            }
            // Sent only when the query recorded network or local time and a start stamp existed.
            if (query != null && (query.networkDuration > 0 || query.localDuration > 0) && duration > 0) {
                JSONObject json = new JSONObject();
                String eventName = "channel_fetch";
                try {
                    // With page size 2 the category field carries the concern id instead of the
                    // url.
                    if (queryParams.pageSize == 2) {
                        json.put("concern_id", concernId.get());
                        json.put("category", concernId.get());
                    } else {
                        json.put("category", queryParams.url);
                    }
                    if (query.bottomTime > 0) {
                        json.put("is_refresh", 0);
                    } else {
                        json.put("is_refresh", 1);
                    }
                    if (query.hasRetried) {
                        json.put("has_retryed", 1);
                    } else {
                        json.put("has_retryed", 0);
                    }
                    if (prefetchTime > 0) {
                        json.put("is_prefetch", 1);
                    } else {
                        json.put("is_prefetch", 0);
                    }
                    json.put("total", duration);
                    if (query.bottomTime <= 0) {
                        if (gestureStartTime > 0 && gestureEndTime > gestureStartTime) {
                            json.put("gesture_duration", gestureEndTime - gestureStartTime);
                        }
                    }
                    if (query.networkDuration > 0) {
                        json.put("gesture_to_net", query.netStartTime - gestureEndTime);
                        json.put("network", query.networkDuration);
                        json.put("net_to_parse", query.parseStartTime - query.netEndTime);
                        json.put("parse_data_duration", query.parseDuration);
                        json.put("parse_to_db", query.dbStartTime - query.parseEndTime);
                        json.put("db_duration", query.dbDuration);
                    }
                    // Any local read renames the whole event to "channel_fetch_local", even if
                    // network fields were also filled.
                    if (query.localDuration > 0) {
                        eventName = "channel_fetch_local";
                        json.put("local", query.localDuration);
                    }
                    if (query.bottomTime > 0) {
                        json.put("db_to_show", endTime - query.dbEndTime);
                    }
                } catch(JSONException ex) {
                    ex.printStackTrace();
                }
                EventReporter.report(eventName, json);
                if (Logger.isDebugEnabled()) {
                    Logger.verbose(eventName, json.toString());
                }
            }
            // Every stamp is reset even when nothing was sent, so each stamp serves one report
            // only.
            gestureStartTime = 0;
            tapStartTime = 0;
            gestureEndTime = 0;
            prefetchTime = 0;
            loadMoreTime = 0;
        }
    }

    /**
     * For each incoming row with an article, removes from allItems and items the existing row with
     * the same item id. Lookup goes through allItems only, so nothing is removed while allItems is
     * null.
     */
    private void removeItems(List<FeedItem> removeItems) {
        if (removeItems != null && this.allItems != null) {
            Iterator<FeedItem> removedItems = removeItems.iterator();
            FeedItem removedItem;

            while (removedItems.hasNext()) {
                FeedItem item = removedItems.next();
                if (item != null && item.article != null) {
                    removedItem = this.findItemById(item.article.getItemId());
                    if (removedItem != null) {
                        this.allItems.remove(removedItem);
                        if (this.items != null) {
                            this.items.remove(removedItem);
                        }
                    }
                }
            }
        }
    }

    /**
     * Starts a bottom load-more. The bound comes from the last row and listState.bottomTime, and
     * it is passed in the bottom slot of the query, where doRefresh uses the top slot.
     */
    private void doLoadMore(PreloadResult result) {
        long firstTime = 0L;
        String message = result.message;
        // A "pre_load_more" message is kept and not logged; any other message becomes "load_more"
        // and is logged.
        if(!"pre_load_more".equals(message)) {
            message = "load_more";
            if (AppContext.getInstance().getAbSettings().isAppLogOld()) {
                logTabEventByType("load_more");
            }
            if (AppContext.getInstance().getAbSettings().isAppLogNew()) {
                logTabEventSimple("load_more");
            }
        }

        this.isEnterAuto = false;
        this.isLoading.set(true);
        ++this.queryId;
        // When not refreshing the list is non-empty, because shouldQuery turns any request on an
        // empty list into a refresh, so reading the last row is valid.
        if (!this.isRefreshing.get()) {
            long itemTime = this.items.get(this.items.size() - 1).behotTime;
            firstTime = itemTime;
            // listState.bottomTime wins when it is positive and older than the row's time, or when
            // the row has no time. For example, row 900 with bottomTime 800 gives 800, and row 0
            // with bottomTime 800 gives 800.
            if (this.listState.get().bottomTime > 0 && (this.listState.get().bottomTime < itemTime || itemTime <= 0)) {
                firstTime = this.listState.get().bottomTime;
            }
            Logger.debug("FeedDataProvider", "query bottom: " + this.listState.get().bottomTime + " " + itemTime);
            // The load-more timer starts only when there is a real bound, and reportFetchTiming
            // measures from it.
            if (firstTime > 0) {
                loadMoreTime = System.currentTimeMillis();
            }
        }

        // No network sets this flag; forceRefresh clears it, as in doRefresh.
        boolean netOnly = this.getNetworkType() == NetworkUtils.NetworkType.NONE;
        if (queryParams.forceRefresh) {
            netOnly = false;
        }
        ArticleQueryObj item = new ArticleQueryObj(this.queryId, queryParams.url, netOnly, 0L, firstTime,
                20, false, false, message,
                queryParams.extra, queryParams.tabName,
                queryParams.needCache ? EnumSet.of(ArticleQueryObj.CtrlFlag.onVideoTab) : null, queryParams.pageSize,
                this.concernId.get().longValue());

        if (queryParams.forceRefresh) {
            // Offset is the current row count, replaced by the server-given pageOffset when
            // positive; for example, 40 rows with pageOffset 20 gives 20.
            int realPageOffset = items == null ? 0 : items.size();
            if (pageOffset > 0) {
                realPageOffset = pageOffset;
            }
            item = new ArticleQueryObj(this.queryId, queryParams.url,
                    netOnly, 0L, firstTime, realPageOffset,
                    20, false, false, message,
                    queryParams.extra, queryParams.tabName,
                    queryParams.needCache ? EnumSet.of(ArticleQueryObj.CtrlFlag.onVideoTab) : null, queryParams.pageSize,
                    this.concernId.get().longValue(), queryParams.listKey);
        }
        // Position-based queries send cursor 0 here, unlike refreshes, which send the first row's
        // cursor.
        if (queryParams.position != -1) {
            item = new ArticleQueryObj(this.queryId, queryParams.url,
                    netOnly, 0, firstTime, 20, false, false, message,
                    queryParams.tabName, queryParams.position, this.concernId.get().longValue(), queryParams.pageSource, 0);
        }
        // Same shared list as in doRefresh; isRefresh false tells onQueryFinished and the view
        // that this was a load-more.
        item.removedItems = this.removedItems;
        item.isRefresh = false;
        if (queryParams.groupId > 0) {
            item.groupId = queryParams.groupId;
        }

        item.requestNextOnFinish = result.handled;

        FeedQuery task = new FeedQuery(this.getContext(), this.queryListener, item);
        task.start();
        this.cancelQueryTask();
        this.queryTask = new WeakReference<>(task);
        if ("__all__".equals(this.queryParams.url)) {
            AppContext.getInstance().markMainFeedRequested();
        }
    }

    private void logTabEventSimple(String eventName) {
        logRefreshStats(eventName, null);
    }

    /**
     * Asks the view to redraw and returns its count, or 0 without a view; every caller in this
     * class ignores the value.
     */
    private int notifyListRefresh() {
        int preCount = 0;
        if (viewRef.get() != null) {
            preCount = viewRef.get().refreshList();
        }

        return preCount;
    }

    /**
     * Cancels the task still referenced, if it was not collected, and forgets it either way.
     */
    private void cancelQueryTask() {
        FeedQuery task = null;
        if (this.queryTask != null) {
            task = this.queryTask.get();
        }

        if (task != null) {
            task.cancel();
        }

        this.queryTask = null;
    }

    private boolean isLoadMoreNewData() {
        return AppContext.getInstance().getAbSettings().isFeedLoadMoreNewData();
    }

    public FeedDataProvider() {
    }

    /**
     * Sets the value only when it differs, so observers do not fire for an unchanged id.
     */
    public void setConcernId(long concernId2) {
        if (this.concernId.get() != concernId2) {
            this.concernId.set(concernId2);
        }
    }

    /**
     * Must be called before any request. When caching is on, it restores saved last-read and
     * last-response times for this url from the registry.
     */
    public void setQueryParams(FeedRequestBuilder params) {
        this.queryParams = params;
        if (isCacheEnabled()) {
            LastReadPresenter.LastReadInfo info = FeedProviderRegistry.getInstance().getLastReadInfo(queryParams.url);
            if (info != null) {
                lastReadTime = info.lastReadTime;
                lastRespTime = info.lastRespTime;
            }
        }
    }

    /**
     * Replaces the weak view reference and sends any events queued while logging was deferred.
     */
    public void setFeedView(FeedView view) {
        viewRef = new WeakReference<>(view);
        flushDeferredLogs();
    }

    /**
     * Non-forced entry point. It refreshes when shouldQuery marked the request as a refresh (for
     * example, an empty list); otherwise it loads more, unless a load-more finished within the
     * last second.
     */
    public void handleLoadRequest(PreloadResult result) {
        if (this.shouldQuery(false, result.handled)) {
            if (this.isRefreshing.get()) {
                this.doRefresh(result);
            } else if (isLoadAllowed()) {
                this.doLoadMore(result);
            }
        }
    }

    /**
     * A forced request clears isLoading and bumps queryId so that any in-flight result no longer
     * matches, then always takes the refresh path if allowed.
     */
    public void requestQuery(PreloadResult result, boolean force) {
        if (force) {
            isLoading.set(false);
            queryId += 1;
        }

        if (shouldQuery(force, result.handled)) {
            doRefresh(result);
        }
    }

    /**
     * Acts only for the current query: tells the view whether a refresh is under way and logs
     * enter-auto events when doRefresh saw id 0.
     */
    @Override
    public void onQueryStarted(ArticleQueryObj article) {
        if (article != null) {
            if (this.queryId == article.requestId) {

                if (viewRef.get() != null) {
                    viewRef.get().onQueryNetwork(article.isRefresh);
                }

                if (this.isEnterAuto) {
                    JSONObject extra = null;
                    try {
                        extra = new JSONObject();
                        extra.put("category_id", this.queryParams.url);
                        extra.put("concern_id", this.concernId.get());
                        extra.put("refer", 1);
                    } catch (JSONException e) {
                        // ignore
                    }

                    if (AppContext.getInstance().getAbSettings().isAppLogOld()) {
                        if ("__all__".equals(this.queryParams.url)) {
                            this.logEvent(getContext(), "new_tab", "refresh_enter_auto");
                        } else {
                            this.logEventDetailed(getContext(), "category", "refresh_enter_auto_" + this.queryParams.url, 0L, 0L, extra);
                        }
                    }

                    if (AppContext.getInstance().getAbSettings().isAppLogNew()) {
                        this.logRefreshStats("enter_auto", extra);
                    }
                }
            }
        }
    }

    /**
     * Changes the category name used as the key for stored refresh times and top times.
     */
    public void setRefreshKey(String key) {
        this.queryParams.categoryName = key;
    }

    /**
     * For "__all__" the event goes under "new_tab" with the name unchanged. Other urls use
     * "category", and auto-refresh names get the url appended; for example, "load_more" on url
     * "video" becomes "load_more_video".
     */
    public void logTabEvent(String eventName, boolean isAutoRefresh) {
        String category = "new_tab";
        String tag = eventName;
        if (!"__all__".equals(this.queryParams.url)) {
            category = "category";
            if (isAutoRefresh && eventName != null && this.queryParams.url != null) {
                tag = eventName + "_" + this.queryParams.url;
            }
        }
        CategoryEventParams eventParams = new CategoryEventParams();
        eventParams.put("category_id", queryParams.url);
        eventParams.put("refer", queryParams.pageSize);
        eventParams.put("concern_id", concernId.get());

        logEventDetailed(getContext(), category, tag, 0L, 0L, eventParams.toJson());
    }

    /**
     * true stores now, which blocks the next load-more for a second; false stores 0, which allows
     * one at once.
     */
    protected void setLastLoadTime(boolean noMoreData) {
        lastLoadTime = noMoreData ? System.currentTimeMillis() : 0L;
    }

    /**
     * Merges a finished query into the list. Results for any query other than the current one are
     * ignored. The failure path restores saved rows, shows an error tip and logs; the success path
     * filters, merges, updates listState and tips, and may start another refresh.
     */
    @Override
    public void onQueryFinished(boolean success, ArticleQueryObj article) {
        if (article != null) {
            if (this.queryId == article.requestId) {
                // Read and cleared on the query object so it takes effect once.
                boolean requestNextOnFinish = article.requestNextOnFinish;
                article.requestNextOnFinish = false;
                boolean updateConcern;
                // The concern id is updated only on refreshes with the concern feature enabled,
                // when preloadCount is 1, or when it is 2 and the topic module is available.
                if (AppContext.getInstance().isConcernEnabled() && article.isRefresh && this.queryParams.preloadCount == 1) {
                    updateConcern = true;
                } else if (AppContext.getInstance().isConcernEnabled() && article.isRefresh && TopicDependManager.getInstance().isAvailable() && this.queryParams.preloadCount == 2) {
                    updateConcern = true;
                } else {
                    updateConcern = false;
                }

                if (updateConcern) {
                    this.concernId.set(article.concernId);
                    if ("news_local".equals(this.queryParams.url)) {
                    }
                }

                // Only a successful refresh replaces the removed-items list with the result's
                // list.
                boolean newDataCome = this.isRefreshing.get() && success;
                boolean viewChanged = false;
                int removeType = article.removeType;
                // Type 1 removes each listed row from items and visibleItems; type 2 resets their
                // state to 0 in both lists. Any other type leaves the lists alone.
                switch (removeType) {
                    case 1:
                        if (this.removedItems != null && this.removedItems.size() != 0) {
                            Iterator<FeedItem> removeItems = this.removedItems.iterator();

                            while (removeItems.hasNext()) {
                                FeedItem removeItem = removeItems.next();
                                if (this.items != null && this.items.size() > 0) {
                                    this.items.remove(removeItem);
                                    if(null != this.visibleItems){
                                        this.visibleItems.remove(removeItem);
                                    }
                                    viewChanged = true;
                                }
                            }
                        }
                        break;
                    case 2:
                        if (this.removedItems != null && this.removedItems.size() != 0) {
                            Iterator<FeedItem> initItems= this.removedItems.iterator();

                            while (initItems.hasNext()) {
                                FeedItem initItem = initItems.next();
                                initItem.state = 0;
                                if (items != null && items.size() > 0 && items.contains(initItem) ) {
                                    int initItemIndex = items.indexOf(initItem);
                                    items.get(initItemIndex).state = 0;
                                    viewChanged = true;
                                    if(null != visibleItems){
                                        int visibleItemsIndex = visibleItems.indexOf(initItem);
                                        if (visibleItemsIndex >= 0) {
                                            visibleItems.get(visibleItemsIndex).state = 0;
                                        }
                                    }
                                }
                            }
                        }
                }

                // The shared list is otherwise emptied once any removal type was applied, so the
                // same rows are not handled again by the next query.
                if (newDataCome) {
                    this.removedItems.clear();
                    if (article.removedItemsResult != null) {
                        this.removedItems.addAll(article.removedItemsResult);
                    }
                } else if (removeType > 0) {
                    this.removedItems.clear();
                }

                if (this.isRefreshing.get() && "news_local".equals(this.queryParams.url)) {
                    this.hasNewArticles.set((article.flags & 1) > 0);
                }

                // A second call in the same pass finds all stamps already reset and reports
                // nothing.
                if (article.bottomTime > 0) {
                    this.reportFetchTiming(article);
                }

                if (this.isRefreshing.get())  {
                    this.reportFetchTiming(article);
                }

                // After a load-more, blocks the next one for a second through isLoadAllowed.
                if (!this.isRefreshing.get()) {
                    this.setLastLoadTime(true);
                }

                // Builds load_status labels such as "newtab_refresh_done" or
                // "category_load_more_network_timeout".
                String tag = "category";
                if ("__all__".equals(this.queryParams.url)) {
                    tag = "newtab";
                }

                String action = "load_more";
                if (this.isRefreshing.get()) {
                    action = "refresh";
                }

                if (!success) {
                    // Brings back the rows saved before placeholders were shown.
                    if (this.isPlaceholder) {
                        this.placeholderReplaced = true;
                        this.restoreHistoryItems();
                        this.isPlaceholder = false;
                    }

                    // Code 19 shows no tip when the list already has content.
                    if (article.errorCode != 19 || this.isEmptyOrPlaceholder()) {
                        if (viewRef.get() != null) {
                            this.tipInfo.set(TipInfo.ofResId(TTUtils.getErrorMessageRes(article.errorCode)));
                        }
                    }

                    if (this.isRefreshing.get()) {
                        this.isRefreshing.set(false);
                    }

                    String event = "unknown_error";
                    switch (article.errorCode) {
                        case 12:
                            event = "no_connections";
                            break;
                        case 13:
                            event = "connect_timeout";
                            break;
                        case 14:
                            event = "network_timeout";
                            break;
                        case 15:
                            event = "network_error";
                            break;
                        case 16:
                            event = "server_error";
                            break;
                        case 17:
                            event = "api_error";
                            break;
                        case 19:
                            event = "service_unavailable";
                            break;
                    }

                    // The error value goes in the first numeric slot of the event.
                    this.logEventDetailed(this.getContext(), "load_status", tag + "_" + action + "_" + event, article.errorValue, 0L, QueryStats.buildEventExtra(this.getContext(), article));
                    if (viewChanged) {
                        this.notifyListRefresh();
                    }

                    isLoading.set(false);
                    // Tells the view nothing more needs loading; the second flag passes whether
                    // the result came from local storage.
                    this.notifyArticleListReceived(article.isRefresh, article.fromLocal, false, false);
                } else {
                    this.logEventDetailed(this.getContext(), "load_status", tag + "_" + action + "_done", 0L, 0L, QueryStats.buildEventExtra(this.getContext(), article));
                    boolean manualRefresh = false;
                    // A local result flagged for reload later triggers a network refresh unless
                    // the checks below cancel it.
                    if (article.needReload && article.fromLocal) {
                        manualRefresh = true;
                    }
                    boolean fullReplace = article.localOnly || manualRefresh;
                    // Captured before any rows are cleared, so later checks on this variable see
                    // the list as it was before this result; calls to isEmptyOrPlaceholder() read
                    // the live state.
                    boolean isEmptyOrPlaceholder = isEmptyOrPlaceholder();
                    // Bad rows are removed from article.data in place before the app-wide filter
                    // produces data.
                    removeFilteredItems(article.data, article.tipItem);//clear imlopable or already download item
                    List<FeedItem> data = AppContext.getInstance().filterItems(article.data);
                    removeItems(article.data);
                    new ArrayList();
                    this.placeholderReplaced = false;
                    // Placeholder rows are discarded, not restored, when a result arrives.
                    if (isPlaceholder) {
                        items.clear();
                        this.placeholderReplaced = true;
                        this.isPlaceholder = false;
                    }
                    long lastTime;

                    // For a network result with rows, the time is now. On a top refresh (topTime >
                    // 0, or both bounds 0) with caching on, the last response time becomes the
                    // last-read time and now becomes the response time; for example, a response at
                    // T1 followed by one at T2 stores read T1, response T2.
                    if (null != data && !data.isEmpty()) {
                        lastTime = article.lastRefreshTime;
                        if (!article.fromLocal) {
                            lastTime = System.currentTimeMillis();
                            if ((article.topTime > 0 || article.topTime == 0 && article.bottomTime == 0) && this.isCacheEnabled()) {
                                if (this.lastRespTime > 0) {
                                    this.lastReadTime = this.lastRespTime;
                                }

                                this.lastRespTime = lastTime;
                                // Removes the old record first, then saves the new one for this
                                // url.
                                FeedProviderRegistry.getInstance().removeLastReadInfo(this.queryParams.url);//remove before
                                FeedProviderRegistry.getInstance().saveLastReadInfo(this.queryParams.url, this.lastReadTime, article.lastReadCursor, article.topTime, this.lastRespTime, article.lastReadExtra);
                            }
                        }

                        if (lastTime > 0L) {
                            AppContext.getInstance().setCategoryRefreshTime(this.queryParams.categoryName, lastTime);
                        }
                    } else if (this.isRefreshing.get() && !article.fromLocal) {
                        AppContext.getInstance().setCategoryRefreshTime(this.queryParams.categoryName, System.currentTimeMillis());
                    }

                    int preCount;
                    boolean hasMore;

                    // Refresh branch: count new rows for the tip, decide on a follow-up refresh,
                    // and put new rows before old ones.
                    if (this.isRefreshing.get()) {
                        this.isRefreshing.set(false);
                        preCount = 0;
                        // Applied only when the list was empty before and the local result carries
                        // a refresh time. The interval is in seconds; with 600 it is 600,000 ms,
                        // so a refresh five minutes old (300,000 ms) cancels the follow-up.
                        if (isEmptyOrPlaceholder && !data.isEmpty() && article.lastRefreshTime > 0) {
                            lastTime = System.currentTimeMillis();
                            long distance = AppContext.getInstance().getRefreshInterval();
                            long lastRefreshTime = article.lastRefreshTime;
                            Logger.verbose("FeedDataProvider", "lastTime is " + lastRefreshTime + " and interval is " + distance*1000L + " and ? " + (lastTime-lastRefreshTime));
                            if (lastTime - lastRefreshTime < distance*1000L) {
                                Logger.verbose("FeedDataProvider", "lastTime is " + lastRefreshTime + " and interval is " + distance*1000L );
                                manualRefresh = false;
                            }
                            // 如果本次启动10s内，有过一次网络刷新，则不用
                            if (manualRefresh && lastTime - AppContext.getInstance().getLastApnRefreshTime() < 10*1000L) {
                                Logger.verbose("FeedDataProvider", "lastApnTime is " + lastRefreshTime + " and interval is 10s");
                                manualRefresh = false;
                                AppContext.getInstance().setLastApnRefreshTime(0L);
                            }
                            // Page size 2 forces the follow-up refresh whatever the checks above
                            // decided.
                            if (queryParams.pageSize == 2) {
                                manualRefresh = true;
                            }
                        }

                        // When the list had rows and new rows arrived, counts the rows the merge
                        // reports and excludes stuck rows (stickTime > 0), clamping at 0, then
                        // empties items so the emptyTipType branch below runs.
                        if (!isEmptyOrPlaceholder() && !data.isEmpty() && (article.topTime <= 0 || !article.localOnly && article.hasMore)) {
                            List<FeedItem> diffList = FeedItemUtils.mergeItems(this.items, data, false);
                            preCount = diffList.size();
                            for (FeedItem d_diffList : diffList) {
                                if (d_diffList.article != null && d_diffList.article.stickTime > 0) {
                                    preCount--;
                                }
                            }
                            if (preCount < 0) {
                                preCount = 0;
                            }
                            this.items.clear();
                            viewChanged = true;
                        }

                        if (this.isEmptyOrPlaceholder()) {
                            // With full replacement the empty tip depends on login; otherwise it
                            // depends on the server's more flag. 0 is chosen when the condition
                            // holds, 1 otherwise.
                            if (fullReplace ? AccountManager2.getInstance().isLoggedIn() : article.moreFlag) {
                                this.listState.get().emptyTipType = 0;
                            } else {
                                this.listState.get().emptyTipType = 1;
                            }
                        } else {
                            data = FeedItemUtils.mergeItems(this.items, data, false);
                            viewChanged = true;
                            preCount = data.size();
                            for (FeedItem d_data : data) {
                                if (d_data.article != null && d_data.article.stickTime > 0) {
                                    preCount--;
                                }
                            }
                            if (preCount < 0) {
                                preCount = 0;
                            }
                            this.listState.get().setMoreFlag(article.moreFlag);
                        }
                        int dataSize = data.size();
                        // topTime only moves forward.
                        if (this.listState.get().topTime < article.resultTopTime) {
                            this.listState.get().topTime = article.resultTopTime;
                        }

                        // no new item.
                        if (dataSize <= 0) {
                            // Empty result: bottomTime is taken only when the list was empty
                            // before. A local-only miss on an empty list clears hasLocalData,
                            // which blocks offline requests in shouldQuery.
                            if (isEmptyOrPlaceholder && article.resultBottomTime > 0) {
                                this.listState.get().bottomTime = article.resultBottomTime;
                            }
                            if (article.localOnly) {
                                if (isEmptyOrPlaceholder) {
                                    this.listState.get().hasLocalData = false;//set no_data
                                }
                            } else if (viewRef.get() != null) {
                                // The server's tip cell is shown when present, otherwise a no-data
                                // tip.
                                if (null != article.tipItem) {
                                    this.tipInfo.set(TipInfo.ofCell(article.tipItem));
                                } else {
                                    this.tipInfo.set(TipInfo.ofCellNoData(null, true));
                                }
                            }

                            if (viewChanged || isPlaceholder || placeholderReplaced) {
                                notifyListRefresh();
                            }

                            // The no-data view is shown only for position-based feeds that are
                            // still empty while online.
                            if (viewRef.get() != null && this.queryParams.position != -1) {
                                if (this.isEmptyOrPlaceholder() && this.getNetworkType() != NetworkUtils.NetworkType.NONE) {
                                    viewRef.get().showNoDataView();
                                }
                            }

                            this.listState.notifyChange();
                            this.isLoading.set(false);
                            // Runs after isLoading is cleared, because shouldQuery refuses
                            // requests while loading.
                            if (requestNextOnFinish && this.getNetworkType() != NetworkUtils.NetworkType.NONE) {
                                this.startInitialRefresh();
                            }
                            this.notifyArticleListReceived(article.isRefresh, article.fromLocal, false, false);
                            return;
                        }

                        // A server tip with the new row count suppresses the "more updates"
                        // message below.
                        boolean tipShown = false;
                        if (article.tipItem != null) {
                            this.tipInfo.set(TipInfo.ofCellCount(article.tipItem, dataSize));
                            tipShown = true;
                        }

                        // May empty items, in which case the old rows are dropped and the list
                        // becomes the new rows alone.
                        updateVisibleItems(data, true, article.category);
                        // New rows come first, then the old rows; items is emptied and refilled
                        // from data further down. For example, new [a, b] and old [c, d] give [a,
                        // b, c, d].
                        data.addAll(this.items);
                        this.items.clear();

                        if (fullReplace) {
                            // needResetTop is set when the list had rows or the result is not
                            // continuous, so the next refresh starts with bounds 0.
                            this.listState.get().needResetTop = !isEmptyOrPlaceholder || !article.isContinuous;
                            this.listState.get().hasLocalData = true;
                            this.listState.get().canLoadMore = true;
                        } else {
                            // Clamps the count to the range 0 to dataSize; for example, 7 with 5
                            // rows gives 5.
                            if (preCount < 0 || preCount > dataSize) {
                                preCount = dataSize;
                            }

                            // The formatted message is shown only when no cell tip was set,
                            // forceRefresh is off and a view is attached.
                            if (preCount > 0 && !tipShown && !this.queryParams.forceRefresh && viewRef.get() != null) {
                                this.tipInfo.set(TipInfo.ofMessage(String.format(this.getString2(R.string.more_update), preCount)));
                            }

                            if (article.hasMore) {
                                this.listState.get().needResetTop = false;
                                this.listState.get().hasLocalData = true;
                                this.listState.get().canLoadMore = true;
                            }
                        }
                        if (article.resultBottomTime > 0) {
                            this.listState.get().bottomTime = article.resultBottomTime;
                        }
                        hasMore = false;

                    } else {
                        // Load-more branch: local results fully replace the merge, and network
                        // results are merged in.
                        fullReplace = article.localOnly || article.fromLocal;
                        data = FeedItemUtils.mergeItems(items, data, fullReplace);
                        // A local-only result decides hasLocalData from whether the merged list is
                        // non-empty.
                        if (article.localOnly) {
                            hasMore = !data.isEmpty();
                            this.listState.get().hasLocalData = hasMore;
                            if (hasMore) {
                                this.listState.get().needResetTop = true;
                            }
                        } else {
                            // A network result sets canLoadMore, the more flag and the next page
                            // offset.
                            hasMore = article.hasMore;
                            this.listState.get().canLoadMore = hasMore;
                            this.listState.get().setMoreFlag(article.moreFlag);
                            this.pageOffset = article.nextOffset;
                        }


                        // bottomTime moves only to an older value unless the load-more-new-data
                        // setting is on. For example, bottomTime 800 with result 700 gives 700,
                        // while result 900 keeps 800 unless the setting is on.
                        if (article.resultBottomTime > 0 && (this.listState.get().bottomTime > article.resultBottomTime || isLoadMoreNewData())) {
                            this.listState.get().bottomTime = article.resultBottomTime;
                        }
                    }

                    if (!data.isEmpty()) {
                        this.items.addAll(data);
                        notifyListRefresh();
                    } else {
                        // An empty merge blocks load-more for a second when the server said more
                        // exists, and allows it at once otherwise.
                        this.setLastLoadTime(hasMore);
                        this.notifyListRefresh();
                    }
                    // Extra cells are replaced only when the result supplies them and does not ask
                    // to ignore them.
                    if (article.extraCells != null && !article.ignoreExtraCells) {
                        this.extraCells.clear();
                        this.extraCells.addAll(article.extraCells);
                    }
                    this.listState.notifyChange();
                    this.isLoading.set(false);
                    // The follow-up refresh runs now when online; otherwise it is remembered in
                    // needsRefresh for consumePendingRefresh.
                    if (manualRefresh && this.getNetworkType() != NetworkUtils.NetworkType.NONE) {
                        this.needsRefresh = false;
                        this.startInitialRefresh();
                    } else {
                        // When there was no follow-up refresh, saves the current topTime under the
                        // category name if the list has rows.
                        this.needsRefresh = manualRefresh;
                        if (!this.isEmptyOrPlaceholder()) {
                            long topTime = this.listState.get().topTime;
                            AppContext.getInstance().setCategoryTopTime(this.queryParams.categoryName, topTime);
                        }
                    }
                    // needLoadMore carries whether a follow-up refresh was wanted; isLoadMore is
                    // always true on success.
                    this.notifyArticleListReceived(article.isRefresh, article.fromLocal, manualRefresh, true);
                }
            }
        }
    }

    /**
     * Same as logTabEvent with auto-refresh naming, so non-main urls get the url suffix.
     */
    public void logTabEventByType(String eventName) {
        logTabEvent(eventName, true);
    }

    /**
     * Requires queryParams; caching needs both showLoading and the app-wide last-read switch.
     */
    protected boolean isCacheEnabled() {
        return queryParams.showLoading && AppContext.getInstance().isLastReadEnabled();
    }

    /**
     * Read-and-clear: returns true at most once per pending refresh.
     */
    public boolean consumePendingRefresh() {
        boolean needsRefresh = false;
        if (this.needsRefresh) {
            this.needsRefresh = false;
            needsRefresh = true;
        }

        return needsRefresh;
    }

    /**
     * With lastLoadTime 0 this is always true.
     */
    public boolean isLoadAllowed() {
        return System.currentTimeMillis() - this.lastLoadTime > 1000L;
    }

    /**
     * Time stamps in milliseconds read by reportFetchTiming and reset to 0 after each report.
     */
    private long gestureStartTime = 0;
    private long gestureEndTime = 0;
    private long tapStartTime = 0;
    private long prefetchTime = 0;
    private long loadMoreTime = 0;

    public void markGestureStart() {
        gestureStartTime = System.currentTimeMillis();
    }

    public void markTipStart() {
        tapStartTime = System.currentTimeMillis();
    }

    public void markGestureEnd() {
        gestureEndTime = System.currentTimeMillis();
    }

    /**
     * Copy of items taken before placeholders are shown; restoreHistoryItems puts it back after a
     * failed query.
     */
    private ArrayList<FeedItem> savedItems = new ArrayList<>();
    /**
     * Acts only when both placeholder settings are on. It saves the current rows, fills items with
     * placeholder rows, notifies, and then marks the list as placeholder.
     */
    public void showPlaceholder() {
        if (AppContext.getInstance().getAbSettings().isShowPlaceHolder() && AppContext.getInstance().getAbSettings().isFeedClearAllRefreshEnable()) {
            savedItems.clear();
            savedItems.addAll(items);
            items.clear();
            // Six rows built with type -10.
            for (int i = 0; i < 6; i++) {
                items.add(new FeedItem(-10));
            }
            notifyListRefresh();
            listState.notifyChange();
            isPlaceholder = true;
        }
    }

    /**
     * Does nothing when nothing was saved; otherwise restores the rows, notifies and empties the
     * saved copy.
     */
    private void restoreHistoryItems() {
        if (savedItems.size() > 0) {
            items.clear();
            items.addAll(savedItems);
            notifyListRefresh();
            listState.notifyChange();
            savedItems.clear();
        }
    }

    public boolean isPlaceholderReplaced() {
        return placeholderReplaced;
    }

    /**
     * Placeholder rows count as empty, so refreshes treat a placeholder list like an empty one.
     */
    public boolean isEmptyOrPlaceholder() {
        return items.isEmpty() || isPlaceholder;
    }

    /**
     * Starts a refresh with id 0, which doRefresh logs as "enter_auto", after showing
     * placeholders. requestQuery is not forced, so it is refused while isLoading is still true.
     */
    private void startInitialRefresh() {
        isRefreshing.set(true);
        PreloadResult result = PreloadResult.createById(0, "");
        // Without a view the request is marked handled, which suppresses tips and lets an empty
        // result request another refresh.
        result.handled = viewRef.get() == null;
        showPlaceholder();
        requestQuery(result, false);
    }
}
