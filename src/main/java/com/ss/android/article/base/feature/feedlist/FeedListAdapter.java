/*
 * Backs the feed ListView by handing each row to pluggable presenters. The constructor creates one
 * presenter per registered class and gives them all one FeedPresenterParams that holds the live
 * item list. It then sorts them so the lowest sort order is asked first. getItemViewType and
 * getView pick the first presenter that claims a row, and getView tags the view with the presenter
 * that built it so recycling goes back to that presenter. Lifecycle, scrolling, visibility,
 * night-mode and network-based image policy are passed to all presenters. Impression recording is
 * gated on the active flag and on the page being primary, and WeakHandler messages update follow
 * state, show toasts or rebind one panel row.
 */
package com.ss.android.article.base.feature.feedlist;

import android.animation.Animator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.ColorFilter;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.ListView;

import com.bytedance.article.common.utils.TTUtils;
import com.bytedance.common.utility.NetworkUtils;
import com.bytedance.common.utility.StringUtils;
import com.bytedance.common.utility.collection.CollectionUtils;
import com.bytedance.common.utility.collection.WeakHandler;
import com.bytedance.ttstat.StartupStat;
import com.ss.android.account.AccountManager2;
import com.ss.android.account.avatar.FollowManager;
import com.ss.android.account.model.PlatformItem;
import com.ss.android.account.model.BaseUser;
import com.ss.android.action.ArticleActionHelper;
import com.ss.android.action.impression.ImpressionAdapter;
import com.bytedance.article.common.impression.ImpressionGroup;
import com.bytedance.article.common.impression.ImpressionItem2;
import com.ss.android.event.impression.ImpressionManager;
import com.ss.android.article.base.app.AppContext;
import com.ss.android.article.base.feature.detail.presenter.DetailHelper;
import com.ss.android.article.base.feature.feed.FeedViewHolder;
import com.ss.android.article.base.feature.feed.IFeedAdapter;
import com.ss.android.article.base.feature.feed.data.PanelInfo;
import com.ss.android.article.base.feature.feed.presenter.FeedArticlePresenter;
import com.ss.android.article.base.feature.model.FeedItem;
import com.ss.android.article.base.feature.share.ShareHelper;
import com.ss.android.article.base.ui.DiggAnimator;
import com.ss.android.article.base.utils.CategoryEventParams;
import com.ss.android.common.app.LifecycleListener;
import com.ss.android.common.app.ViewHost;
import com.ss.android.common.util.NetworkStateMonitor;
import com.ss.android.image.loader.LoadImagePolicy;
import com.ss.android.newmedia.BaseAppData;
import com.ss.android.newmedia.activity.model.GuideListener;
import com.ss.android.newmedia.transition.PopupToast;
import com.ss.android.perf.trace.PerfTracer;
import com.ss.android.resource.AppResources;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public class FeedListAdapter extends ImpressionAdapter implements WeakHandler.IHandler, AbsListView.RecyclerListener, IFeedAdapter, LifecycleListener {

    /**
     * Event that FeedShowPoster posts on the EventBus, with visible true, after the "__all__" feed
     * first draws.
     */
    public static class FeedVisibilityEvent {
        public final boolean visible;

        public FeedVisibilityEvent(final boolean visible) {
            this.visible = visible;
        }
    }

    /**
     * Runnable posted from onResume; it holds the adapter weakly, so a pending post does not keep
     * a discarded adapter reachable.
     */
    private static class RefreshTask implements Runnable {
        private final WeakReference<FeedListAdapter> adapterRef;

        public RefreshTask(final FeedListAdapter adapter) {
            adapterRef = new WeakReference<FeedListAdapter>(adapter);
        }

        @Override
        public void run() {
            final FeedListAdapter adapter = adapterRef.get();
            if (adapter != null) {
                final ListView listView = adapter.getListView();
                // active is checked again when the task runs, because onPause may clear it between
                // posting and running; a missing list view counts as shown.
                if (adapter.active && (listView == null || listView.isShown())) {
                    adapter.resumeImpressions();
                }
            }
        }
    }
  /**
   * Static, so every adapter shares it: a class registered through any instance is instantiated by
   * each adapter built later, and a duplicate registration is kept once. Its iteration order is
   * unspecified, which is why bindPresenters sorts afterwards.
   */
  public static Set<Class<?>> registeredPresenterClasses = new HashSet();

    protected Resources resources;
    protected View parentView;
    protected WeakHandler handler;
  /**
   * Category string, copied into params.category and compared with "news_local" and "__all__"
   * below.
   */
  public String someString;
    public String localCity;
    public long concernId;
    public int concernType;
    final NetworkStateMonitor networkMonitor;

    /**
     * The same list object reaches presenters as params.items, so it is changed in place and never
     * reassigned.
     */
    private final List<FeedItem> items;
  public List<FeedItemPresenter> presenters = new ArrayList();
    private final Calendar calendar = Calendar.getInstance();
    /**
     * Last scroll state seen by setScrolling; visible rows are rebound only on the change from
     * scrolling to idle.
     */
    AtomicBoolean scrolling = new AtomicBoolean(false);
    /**
     * Set by onDestroy; once it is true, preloadFrom returns false.
     */
    boolean destroyed = false;
    /**
     * Animators registered per row view through addAnimator; onMovedToScrapHeap cancels the one
     * belonging to a recycled view.
     */
    Map<View, Animator> viewAnimators = new ConcurrentHashMap();
    ColorFilter colorFilter;
    ColorFilter nightColorFilter;
    int displayMode = 0;
    int preloadCount = 0;
    int preloadCountMode0 = 0;
    int preloadCountMode2 = 0;
    /**
     * Lets getView attach the first-draw listener to a single view per adapter.
     */
    boolean pendingFeedShown = true;

    AppContext appConfig = AppContext.getInstance();
    AccountManager2 accountManager = AccountManager2.getInstance();
    private ViewHost messageHost;
    // Params associated with presenters.
    FeedPresenterParams presenterParams;
    final FeedPageCallback pageContext;

    public FeedListAdapter(final Context activity, final FeedPageCallback pageContext,
                           final NetworkStateMonitor networkMonitor, final View parentView,
                           final ViewHost messageHost, final int feedType,
                           final DiggAnimator diggAnimator, final ArticleActionHelper actionHelper,
                           final ShareHelper shareHelper, final DetailHelper detailHelper,
                           final String someString) {
        // Defaults refer to 0 and concernType to 1, so getImpressionGroup keys the group by
        // category.
        this(activity, pageContext, networkMonitor, parentView, messageHost, feedType, diggAnimator, actionHelper, shareHelper, detailHelper, someString, 0, 1);
    }

    public FeedListAdapter(final Context activity, final FeedPageCallback pageContext,
                           final NetworkStateMonitor networkMonitor, final View parentView,
                           final ViewHost messageHost, final int feedType,
                           final DiggAnimator diggAnimator, final ArticleActionHelper actionHelper,
                           final ShareHelper shareHelper, final DetailHelper detailHelper,
                           final String someString, final int refer, final int concernType) {
        super(activity);
        this.parentView = parentView;
      this.messageHost = messageHost;
        // Messages sent to this handler arrive in handleMsg; the handler also reaches presenters
        // as params.handler.
        handler = new WeakHandler(this);
        this.pageContext = pageContext;
        this.someString = someString;
        this.networkMonitor = networkMonitor;
        items = new ArrayList();
        resources = context.getResources();
        displayMode = appConfig.getDisplayMode();
        colorFilter = TTUtils.getGrayColorFilter();
        nightColorFilter = AppContext.getNightColorFilter();
        this.concernType = concernType;

        loadPreloadCounts();
        // Registration must come before bindPresenters, which instantiates whatever the static set
        // holds at that moment.
        this.registerPresenter(FeedArticlePresenter.class);

        // The optional presenter is loaded by name; when the class is absent, only a stack trace
        // is printed and the feed works without it.
        try {
            registerPresenter(Class.forName("com.ss.android.wenda.presenter.UgcWendaPresenter"));
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }

        final FeedPresenterParams params = new FeedPresenterParams();
        params.context = context;
        params.pageCallback = pageContext;
        params.handler = handler;
        params.concernType = concernType;
        // Passes the live list rather than a copy, so presenters see each setItems update.
        params.items = items;
        params.feedType = feedType;
        params.category = someString;
        params.refer = refer;
        params.networkMonitor = this.networkMonitor;
        params.diggAnimator = diggAnimator;
        params.actionHelper = actionHelper;
        params.shareHelper = shareHelper;
        params.detailHelper = detailHelper;
        params.toast = new PopupToast(context);
        presenterParams = params;

        // Only the constructor binds presenters, so a class registered after this adapter exists
        // is never used by it.
        bindPresenters(params);
    }

    /**
     * Creates one instance per registered class through its no-argument constructor and skips any
     * class that cannot be instantiated. Each instance gets the shared params, and the list is
     * then sorted by getSortOrder. The sort matters because the first presenter in the list wins
     * in getItemViewType and getView.
     */
    private void bindPresenters(final FeedPresenterParams params) {
        for (final Class presenterClass : registeredPresenterClasses) {
            try {
              FeedItemPresenter presenter = (FeedItemPresenter)presenterClass.newInstance();
                presenter.setParams(params);
                presenters.add(presenter);
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        FeedListUtils.sortPresenters(presenters);
    }

    /**
     * Rebinds in place the first visible row whose item has a valid panel with the same id as
     * data, without notifying the whole adapter; an invalid or null data does nothing.
     */
    private void rebindItem(PanelInfo data) {
        if (data != null && data.isValid()) {
            final ListView listView = getListView();
            if (listView == null) {
                return;
            }
            View itemView;
            for (int i = 0; i < listView.getChildCount(); i++) {
                itemView = listView.getChildAt(i);
                if (itemView == null) {
                    continue;
                }
                final Object tag = itemView.getTag();
                if (!(tag instanceof FeedViewHolder)) {
                    continue;
                }
                final FeedViewHolder holder = (FeedViewHolder) tag;
                final FeedItem item = holder.getItem();
                if (item == null || !item.hasPanel()) {
                    continue;
                }
              PanelInfo itemData = item.panelInfo;
                if (itemData != null && itemData.isValid() && itemData.id == data.id) {
                    holder.bindItem(item, holder.getPosition());
                    break;
                }
            }
        }
    }

    /**
     * A presenter claims a row only with a positive view type; zero or less means the next
     * presenter is asked.
     */
    private boolean isHandled(final int viewType) {
        return viewType > 0;
    }

    /**
     * Passes a lifecycle step to the view holders of visible rows: 0 resumes, 1 pauses, 2
     * destroys. The loop runs up to the adapter item count, and getChildAt returns null past the
     * visible children, so the null check skips those indexes.
     */
    private void dispatchLifecycle(int flag) {
        final ListView listView = getListView();
        if (listView == null) {
            return;
        }
        for (int i = 0; i < listView.getCount(); i++) {
            final View view = listView.getChildAt(i);
            if (view == null) {
                continue;
            }
            final Object tag = view.getTag();
            if (tag instanceof FeedViewHolder) {
                FeedViewHolder holder = (FeedViewHolder) tag;
                switch (flag) {
                    case 0:
                        holder.onResume();
                        break;
                    case 1:
                        holder.onPause();
                        break;
                    case 2:
                        holder.onDestroy();
                        break;
                    default:
                        break;
                }

            }
        }
    }

    /**
     * Re-sends the shared params to every presenter through detachParams after a field in them
     * changed; it does nothing when there are no presenters or no params.
     */
    private void notifyPresenters() {
        if (presenters == null || presenters.size() == 0 || presenterParams == null) {
            return;
        }
        for (final FeedItemPresenter presenter : presenters) {
            presenter.detachParams(presenterParams);
        }
    }

    private void loadPreloadCounts() {
        preloadCount = appConfig.getPreloadCount();
        preloadCountMode0 = appConfig.getPreloadCountMode0();
        preloadCountMode2 = appConfig.getPreloadCountMode2();
    }

    /**
     * Chooses ALWAYS except on a connection that is neither none nor Wi-Fi with image mode 2,
     * where the policy is NEVER unless the connection is 4G with the 4G setting on. For example,
     * 3G with mode 2 gives NEVER, while 4G with mode 2 and the setting on gives ALWAYS. getView
     * calls this for each row, so a network change applies from the next row built.
     */
    private void updateImagePolicy() {
        if (networkMonitor == null)
            return;
        final NetworkUtils.NetworkType state = networkMonitor.getNetworkType();
        final int mode = appConfig.getImageMode();
        final boolean load4G = appConfig.getAppSettings().isLoadImage4G() && state == NetworkUtils.NetworkType.MOBILE_4G;

        LoadImagePolicy policy = LoadImagePolicy.ALWAYS;
        if (state != NetworkUtils.NetworkType.NONE && state != NetworkUtils.NetworkType.WIFI) {
            if (mode == 2 && !load4G) {
                policy = LoadImagePolicy.NEVER;
            }
        }

        for (int i = 0; i < presenters.size(); i++) {
            presenters.get(i).setImagePolicy(policy);
        }
    }

    /**
     * Uses the list's equals-based search and returns -1 when the item is absent.
     */
    public int indexOf(final FeedItem item) {
        return items.indexOf(item);
    }

    /**
     * Works like getItemAt, except that for cellType 9 it returns the entry stored under
     * "extra_taobao_ref" in the params extras when that entry exists; an out-of-range position
     * gives null.
     */
    public Object getDisplayItem(final int position) {
        FeedItem item;
        if (position >= 0 && position < items.size()) {
            item = items.get(position);
            if (item.cellType == 9
                    && presenterParams.extras.get("extra_taobao_ref") != null) {
                item = (FeedItem) presenterParams.extras.get("extra_taobao_ref");
            }
        } else {
            item = null;
        }
        return item;
    }

    /**
     * Keeps the adapter field and the shared params in step, then re-sends the params to the
     * presenters.
     */
    public void setConcernId(final long concernId) {
        this.concernId = concernId;
        presenterParams.concernId = concernId;
        notifyPresenters();
    }

    public void setItemClickListener(final View.OnClickListener clickListener) {
        int i = 0;
        while (i < presenters.size()) {
            presenters.get(i).setClickListener(clickListener);
            i += 1;
        }
    }

    /** The click listener of the "tap to refresh" row, left for the presenters in their params. */
    public void setOnRefreshClickListener(final View.OnClickListener listener) {
        presenterParams.extras.put("refresh_click_listener", listener);
    }

    /** Whether the notify bar shows over the list, left for the presenters in their params. */
    public void setNotifyShowing(final boolean showing) {
        presenterParams.extras.put("notify_showing", showing);
    }

    /** The page became, or stopped being, the one shown: impressions are resumed or paused. */
    public void setPrimaryPage(final boolean primary) {
        if (primary) {
            resumeImpressions();
        } else {
            pauseImpressions();
        }
    }

    public void removeAnimator(final View view) {
        viewAnimators.remove(view);
    }

    public void addAnimator(final View view, final Animator animator) {
        viewAnimators.put(view, animator);
    }

    /**
     * Adds to the static set that all adapters share; null is ignored.
     */
    public void registerPresenter(final Class<?> presenterClass) {
        if (presenterClass != null) {
            registeredPresenterClasses.add(presenterClass);
        }
    }

    /**
     * Only a real change counts. In the "news_local" category the impression group key is the city
     * (see getImpressionGroup), so the group is reset.
     */
    public void setLocalCity(String localCity) {
        if (!StringUtils.equal(this.localCity, localCity)) {
            this.localCity = localCity;
            if ("news_local".equals(someString)) {
                resetImpressionGroup();
            }
        }
    }

    /**
     * Replaces the contents in place so presenters keep sharing the list, and tells each presenter
     * before notifyDataSetChanged rebuilds rows. A null argument throws from addAll after the old
     * contents were already cleared.
     */
    @Deprecated
    public void setItems(List<FeedItem> items) {
        this.items.clear();
        this.items.addAll(items);
        for (int i = 0; i < presenters.size(); i++) {
            presenters.get(i).onDataChanged();
        }
        notifyDataSetChanged();
    }

    /**
     * Passes the flag to each presenter's setActive; unlike setScrolling, it rebinds no rows.
     */
    public void dispatchScrolling(boolean scrolling) {
        for (int i = 0; i < presenters.size(); i++) {
            presenters.get(i).setActive(scrolling);
        }
    }

    @Override
    public boolean isImpressionEnabled() {
        // Impressions count only while resumed and, when a page callback exists, only on the
        // primary page.
        return active && (pageContext == null || pageContext.isPrimaryPage());
    }

    @Override
    public boolean shouldRecordImpression(int position, ImpressionItem2 impressionItem) {
        // Gives the same result as isImpressionEnabled, since that is false whenever active is
        // false.
        return active ? isImpressionEnabled() : false;
    }

    /**
     * Bounds-checked counterpart of getItem: an out-of-range position gives null instead of an
     * exception.
     */
    public Object getItemAt(int position) {
        if (position < 0 || position >= items.size()) {
            return null;
        }
        return items.get(position);
    }

    /**
     * Resumes or pauses impressions first, then tells each presenter the new visibility.
     */
    public void dispatchVisibility(boolean visibility) {
        if (visibility) {
            resumeImpressions();
        } else {
            pauseImpressions();
        }
        for (int i = 0; i < presenters.size(); i++) {
            presenters.get(i).setVisibleState(visibility);
        }
    }

    /**
     * Presenters always hear the new state, but visible rows are rebound only when the stored
     * state actually changes to idle. Each visible child then goes to every presenter's bindView,
     * not only to the one that created it.
     */
    public void setScrolling(boolean isScrolling) {
        for (int i = 0; i < presenters.size(); i++) {
            presenters.get(i).onScrollingChanged(isScrolling);
        }
        if (scrolling.get() != isScrolling) {
            scrolling.set(isScrolling);
            if (!isScrolling) {
                ListView listView = null;
                if (listViewRef != null) {
                    listView = listViewRef.get();
                }
                if (listView != null) {
                    int childCount = listView.getChildCount();
                    for (int i = 0; i < childCount; i++) {
                        View child = listView.getChildAt(i);
                        for (int j = 0; j < presenters.size(); j++) {
                            presenters.get(j).bindView(child);
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns whether any presenter can handle an item in a window starting at position. The
     * window is preloadCount on Wi-Fi or on 4G with the 4G setting. Otherwise it is
     * preloadCountMode0 for image mode 0, preloadCountMode2 for mode 2, and preloadCount for any
     * other mode. No connection, a destroyed adapter, a bad position or a non-positive count gives
     * false.
     */
    public boolean preloadFrom(int position) {
        if (destroyed || position < 0 || position >= items.size() || networkMonitor == null) {
            return false;
        }
        final NetworkUtils.NetworkType state = networkMonitor.getNetworkType();
        final boolean load4G = appConfig.getAppSettings().isLoadImage4G() && state == NetworkUtils.NetworkType.MOBILE_4G;

        if (state == null || state == NetworkUtils.NetworkType.NONE) {
            return false;
        }
        int count = preloadCount;
        if (state != NetworkUtils.NetworkType.WIFI && !load4G) {
            int imageMode = appConfig.getImageMode();
            if (imageMode == 0) {
                count = preloadCountMode0;
            } else if (imageMode == 2) {
                count = preloadCountMode2;
            }
        }
        if (count <= 0) {
            return false;
        }
        // The window is clipped to the list: with 10 items, position 8 and count 5, limit is 10,
        // so only items 8 and 9 are checked.
        int limit = Math.min(items.size(), count + position);
        boolean handled = false;
        for (int i = position; i < limit; i++) {
            FeedItem feedItem = items.get(i);
            for (FeedItemPresenter presenter : presenters) {
                // The || short-circuits, so once handled is true, canHandle is not called for any
                // later presenter or item.
                handled = handled || presenter.canHandle(feedItem);
            }
        }
        return handled;
    }

    @Override
    public ImpressionGroup getImpressionGroup() {
        if (impressionGroup == null) {
            int lastIndexOf = concernType;
            CategoryEventParams categoryLogParams = new CategoryEventParams();
            categoryLogParams.put("refer", concernType);
            String concernId;
            if (lastIndexOf == 1) {
                if (this.concernId > 0) {
                    categoryLogParams.put("concern_id", String.valueOf(this.concernId));
                }
                concernId = "news_local".equals(someString) && !StringUtils.isEmpty(localCity) ? localCity : someString;
            } else {
                if (!StringUtils.isEmpty(someString)) {
                    categoryLogParams.put("category_id", someString);
                }
                concernId = String.valueOf(this.concernId);
            }
            impressionGroup = ImpressionManager.getInstance().getGroup(1, concernId, categoryLogParams.build().toString());
        }
        return impressionGroup;
    }

    /**
     * Presenters switch mode before the refresh, so the rebuilt rows use the new mode.
     */
    public void setNightMode(boolean nightMode) {
        for (int i = 0; i < presenters.size(); i++) {
          presenters.get(i).onNightModeChanged(nightMode);
        }
        notifyDataSetChanged();
    }

  @Override
  public void onDestroy() {
        for (int i = 0; i < presenters.size(); i++) {
          presenters.get(i).onDestroy();
        }
        destroyed = true;
        dispatchLifecycle(2);
    }

  @Override
  public void onStop() {
        for (int i = 0; i < presenters.size(); i++) {
          presenters.get(i).onStop();
        }
    }

  @Override
  public void onResume() {
        for (int i = 0; i < presenters.size(); i++) {
          presenters.get(i).onResume();
        }
        loadPreloadCounts();
        active = true;
        updateImagePolicy();
        if (!items.isEmpty()) {
            parentView.post(new RefreshTask(this));
        }
        dispatchLifecycle(0);
    }

  @Override
  public void onPause() {
        for (int i = 0; i < presenters.size(); i++) {
	        presenters.get(i).onPause();
        }
        pauseImpressions();
        active = false;
        dispatchLifecycle(1);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return (long) position;
    }

    @Override
    public int getItemViewType(int position) {
        int type = 0;
        if (!CollectionUtils.isEmpty(items)) {
            FeedItem item = items.get(position);
            for (int i = 0; i < presenters.size(); i++) {
                type = presenters.get(i).getViewType(item);
                if (isHandled(type)) {
                    break;
                }
            }
        }
        return type;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        updateImagePolicy();
        boolean isFirst = position == 0;
        boolean isLast = position == getCount() - 1;
        View view2 = null;

        int i = 0;
        while (i < presenters.size()) {
            view2 = presenters.get(i).createView(position, convertView, parent, isFirst, isLast);
            if (view2 != null) {
                view2.setTag(AppResources.id.presenter_tag, presenters.get(i));
                break;
            } else {
                i++;
            }
        }
        // When no presenter builds a view, the position gets a blank View of its own.
        if (view2 == null) {
            view2 = new View(context);
        }
        if (view2 != null) {
            // A row whose plain tag is an ImpressionItem2 is bound for impressions only while
            // impressions are enabled.
            Object tag = view2.getTag();
            if (tag instanceof ImpressionItem2) {
                ImpressionItem2 impressionItem = (ImpressionItem2) tag;
                if (isImpressionEnabled()) {
                    bindImpression(impressionItem);
                }
            }
        }
        // For the "__all__" category, only the first view built gets a pre-draw listener that
        // reports the first feed display.
        if ("__all__".equals(someString) && pendingFeedShown) {
            pendingFeedShown = false;
            ViewTreeObserver observer = view2.getViewTreeObserver();
            observer.addOnPreDrawListener(new FeedShowListener(view2, someString, handler, context));
        }
        return view2;
    }

    @Override
    public int getViewTypeCount() {
        int count = 0;
        for (int i = 0; i < presenters.size(); i++) {
            count += presenters.get(i).getViewTypes();
        }
        return count;
    }

    /**
     * One-shot pre-draw hook. It holds the view and context weakly, removes itself once it has run
     * or once either is gone, and always returns true so drawing goes ahead.
     */
    static class FeedShowListener implements ViewTreeObserver.OnPreDrawListener {
        private final WeakReference<View> viewRef;
        private final String someString;
        private final WeakHandler handler;
        private final WeakReference<Context> contextRef;

        FeedShowListener(final View view, final String someString, final WeakHandler handler,
                         final Context context) {
            viewRef = new WeakReference<View>(view);
            this.someString = someString;
            this.handler = handler;
            contextRef = new WeakReference<Context>(context);
        }

        @Override
        public boolean onPreDraw() {
            final Context context = contextRef.get();
            final View view = viewRef.get();
            if (context == null || view == null || handler == null) {
                if (view != null) {
                    view.getViewTreeObserver().removeOnPreDrawListener(this);
                }
                return true;
            }

            // Records the perf mark and the startup stat, unregisters, then posts FeedShowPoster
            // to put the visibility event on the bus.
            if ("__all__".equals(someString)) {
                PerfTracer.mark("ArticleRecentFragment#feedShown");
                StartupStat.onFeedShown(context, AppContext.getInstance().getLaunchTime());
                view.getViewTreeObserver().removeOnPreDrawListener(this);
                handler.post(new FeedShowPoster(this));
            }
            return true;
        }
    }

    @Override
    public void handleMsg(Message msg) {
        if (messageHost != null && messageHost.isViewValid()) {
            final int what = msg.what;
            // follow or unfollow a user
            if (msg.obj instanceof BaseUser) {
                final BaseUser user = (BaseUser) msg.obj;
                if (what == 1005) {
                    final BaseAppData baseAppData = BaseAppData.getInstance2();
                    FollowManager manager = baseAppData.getLoginManager(context);
                    if (user.isFollowing()) {
                        manager.addFollowing(user);
                    } else {
                        manager.removeFollowing(user);
                    }
                    for (GuideListener initialGuideListener : baseAppData.getGuideListeners()) {
                        if (initialGuideListener != null) {
                            initialGuideListener.onFollowChanged(manager.getFollowings());
                        }
                    }
                } else {
                    if (msg.arg1 == 105) {
                        AccountManager2.getInstance().invalidateSession();
                    }
                    if (parentView != null) {
                        presenterParams.toast.show(parentView, 0, context.getString(AppResources.StringRes2.spipe_user_toast));
                    }
                }

                notifyDataSetChanged();
            } else if (msg.obj instanceof PlatformItem) {
                if (what != 1005 && parentView != null) {
                    presenterParams.toast.show(parentView, 0, context.getString(AppResources.StringRes2.platform_user_toast));
                }
                notifyDataSetChanged();
            } else if (msg.obj instanceof FeedItem) {
              FeedItem item = (FeedItem) msg.obj;
                if (!item.hasPanel() || what != 10) {
                    return;
                }
                rebindItem(item.panelInfo);
                return;
            }
        }
    }

    @Override
    public void notifyDataSetChanged() {
        // displayMode is read again from the app config before the rows rebuild.
        displayMode = appConfig.getDisplayMode();
        super.notifyDataSetChanged();
    }

    @Override
    public void onMovedToScrapHeap(View view) {
      super.onMovedToScrapHeap(view);

        final Animator animator = viewAnimators.get(view);
        if (animator != null) {
            animator.cancel();
        }

        final FeedItemPresenter presenter = (FeedItemPresenter) view.getTag(AppResources.id.presenter_tag);
        if (presenter != null) {
            presenter.recycleView(view);
        }
    }
}
