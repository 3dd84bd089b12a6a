/*
 * Shows the user's subscribed sources as a pull-to-refresh list with a header row and an
 * empty-state view, fed by the shared SubscribeManager. onCreateView inflates and binds the views,
 * and onActivityCreated must follow: it creates the adapter, wires the click and refresh
 * listeners, registers with the manager and event bus, and either shows cached entries or starts a
 * first load. The manager calls back through onFeedDataChanged, which copies its entries into the
 * adapter and ends the refresh animation once loading stops. Refreshes also start from the host's
 * tab controls, from becoming the primary page, or from a pending flag on the manager.
 */
package com.ss.android.article.base.feature.subscribe.activity;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.ColorFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bytedance.article.common.utils.TTUtils;
import com.bytedance.common.utility.DimensionUtils;
import com.bytedance.frameworks.baselib.network.http.util.TaskInfo;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ss.android.article.base.BaseResources.ColorIds;
import com.ss.android.article.base.BaseResources.DimenIds;
import com.ss.android.article.base.BaseResources.DrawableIds;
import com.ss.android.article.base.BaseResources.LayoutIds;
import com.ss.android.article.base.BaseResources.StringIds;
import com.ss.android.article.base.BaseResources.ViewIds;
import com.ss.android.article.base.app.AppContext;
import com.ss.android.article.base.feature.app.image.ImageManager;
import com.ss.android.article.base.feature.main.MainTabController;
import com.ss.android.article.base.feature.main.RefreshablePage;
import com.ss.android.article.base.feature.subscribe.event.EnforceLoginEvent;
import com.ss.android.article.base.feature.subscribe.model.EntryEvent;
import com.ss.android.article.base.feature.subscribe.model.EntryItem;
import com.ss.android.article.base.feature.subscribe.model.EntryItemWrapper;
import com.ss.android.article.base.feature.subscribe.model.ImageSizeSpec;
import com.ss.android.article.base.feature.subscribe.task.SubscribeManager;
import com.ss.android.article.base.ui.TagView;
import com.ss.android.article.common.FeatureConfig;
import com.ss.android.common.app.BaseFragment;
import com.ss.android.common.app.LifecycleListener;
import com.ss.android.common.dispatch.EventDispatcher;
import com.ss.android.common.stats.EventLogger;
import com.ss.android.common.util.NetworkInfoUtils;
import com.ss.android.image.AvatarImageLoader;
import com.ss.android.messagebus.EventBus;
import com.ss.android.messagebus.Subscriber;
import com.ss.android.newmedia.BaseAppData;
import com.ss.android.newmedia.transition.RelativeTimeFormatter;
import com.ss.android.theme.NightModeResources;
import com.ss.android.theme.NightModeUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SubscribeFragment extends BaseFragment implements RefreshablePage, SubscribeManager.Listener {
    private static final String LABEL_CATEGORY = "subscription";
    View rootView;
    ListView listView;
    private View emptyView;
    PullToRefreshListView refreshListView;
    /**
     * Set when this page becomes primary before its view exists; onResume then runs the deferred
     * refreshIfNeeded once and clears it.
     */
    private boolean pendingRefresh = false;
    private AppContext appConfig;
    private boolean nightMode;
    SubscribeAdapter adapter;
    /**
     * Scratch list that is filled from the manager, handed to the adapter (which copies it) and
     * cleared again, so it is empty between uses.
     */
    List<EntryItemWrapper> entries = new ArrayList<>();
    SubscribeManager subscribeManager;
    private Context context;
    private View headerView;
    /**
     * Shared with ItemClickListener, so taps on the list's header row act like taps on the empty
     * view's add-more area.
     */
    View.OnClickListener headerClickListener;
    private ViewGroup headerContainer;
    private TextView subscribeText;
    private TextView titleText;
    private TextView descText;
    private TextView tipText;
    private ImageView iconView;
    /**
     * True when the feature config's layout style is 2; it picks the alternate header and
     * empty-title strings, but only while the subscribe-text switch is on.
     */
    private boolean useAltLayout = false;
    private Map<String, String> pendingPages = new HashMap<>();

    // Intentionally empty.
    private void emptyHook() {
    }

    /**
     * Looks up the empty-state and header views, so it must run after emptyView, headerView and
     * appConfig are set. Alternate strings are used only when the app's subscribe-text switch is
     * on and useAltLayout is true; otherwise both texts get the defaults.
     */
    private void bindViews() {
        titleText = (TextView) this.emptyView.findViewById(ViewIds.empty_title);
        descText = (TextView) this.emptyView.findViewById(ViewIds.empty_desc);
        tipText = (TextView) this.emptyView.findViewById(ViewIds.empty_tip);
        iconView = (ImageView) this.emptyView.findViewById(ViewIds.empty_icon);
        headerContainer = (ViewGroup) this.emptyView.findViewById(ViewIds.empty_add_more);
        subscribeText = (TextView) this.headerView.findViewById(ViewIds.header_text);
        if (appConfig.isSubscribeTextSwitchOn()) {
            subscribeText.setText(useAltLayout ? StringIds.header_text_alt : StringIds.header_text_default);
            titleText.setText(useAltLayout ? StringIds.empty_title_alt : StringIds.empty_title_default);
            return;
        }
        this.subscribeText.setText(StringIds.header_text_default);
        this.titleText.setText(StringIds.empty_title_default);
    }

    /**
     * Lets the manager update its state, then starts a refresh with code 5 only when nothing is
     * loading, the data is stale and the network is up, and records that refresh with
     * markRefreshed.
     */
    private void refreshIfNeeded() {
        if (this.subscribeManager != null) {
            this.subscribeManager.updateState();
            if (!this.subscribeManager.isLoading() && this.subscribeManager.isStale()
                    && NetworkInfoUtils.isNetworkAvailable(getActivity())) {
                this.subscribeManager.refresh(5);
                this.subscribeManager.markRefreshed();
            }
        }
    }

    /**
     * Notifies the host activity, if it is a MainTabController, that this page's state changed; it
     * is called after each refresh start and each handled feed callback.
     */
    void notifyHostState() {
        FragmentActivity activity = getActivity();
        if (activity instanceof MainTabController) {
            ((MainTabController) activity).onPageStateChanged(this);
        }
    }

    /**
     * Resolves the day or night resource id for every header, empty-state, background and
     * pull-to-refresh loading element. It uses the views that bindViews stores, so it must not run
     * before onCreateView.
     */
    protected void applyTheme(Resources resources, boolean isNightMode) {
        subscribeText.setTextColor(resources.getColor(NightModeResources.getThemedResId(ColorIds.header_text, isNightMode)));
        titleText.setTextColor(resources.getColor(NightModeResources.getThemedResId(ColorIds.empty_title, isNightMode)));
        DimensionUtils.setViewBackground((RelativeLayout) this.headerView.findViewById(ViewIds.header_layout), NightModeResources.getThemedResId(DrawableIds.header_background, isNightMode));
        DimensionUtils.setViewBackground(headerContainer, NightModeResources.getThemedResId(DrawableIds.header_background, isNightMode));
        descText.setTextColor(resources.getColor(NightModeResources.getThemedResId(ColorIds.empty_desc, isNightMode)));
        tipText.setTextColor(resources.getColor(NightModeResources.getThemedResId(ColorIds.empty_desc, isNightMode)));
        iconView.setImageResource(NightModeResources.getThemedResId(DrawableIds.empty_icon, isNightMode));
        rootView.setBackgroundResource(NightModeResources.getThemedResId(ColorIds.page_background, isNightMode));
        emptyView.setBackgroundResource(NightModeResources.getThemedResId(ColorIds.empty_background, isNightMode));
        refreshListView.getLoadingLayoutProxy().setTextColor(resources.getColor(NightModeResources.getThemedResId(ColorIds.loading_text, isNightMode)));
        refreshListView.getLoadingLayoutProxy().setLoadingDrawable(resources.getDrawable(NightModeResources.getThemedResId(DrawableIds.loading_drawable, isNightMode)));
        refreshListView.getLoadingLayoutProxy().setProgressDrawable(resources.getDrawable(NightModeResources.getThemedResId(DrawableIds.progress_drawable, isNightMode)));
        refreshListView.getLoadingLayoutProxy().setTheme(isNightMode);
    }

    /**
     * Ignored once the view is gone. Type 1 rebuilds the list from the manager only when position
     * is 0, and on such a rebuild sequence 1 also scrolls to the top. Type 5 only ends the
     * refresh, and other types do nothing.
     */
    @Override
    public void onFeedDataChanged(EntryEvent event) {
        if (isViewValid()) {
            boolean shouldScrollToTop = false;
            if (event.type == 1) {
                if (event.position == 0) {
                    // Cleared before and after filling so the scratch list never carries old rows;
                    // the adapter keeps its own copy from setEntries.
                    this.entries.clear();
                    this.subscribeManager.fillEntries(this.entries);
                    this.adapter.setEntries(this.entries);
                    emptyHook();
                    this.entries.clear();
                    this.adapter.notifyDataSetChanged();
                    if (event.sequence == 1L) {
                        shouldScrollToTop = true;
                    }
                }
                if (shouldScrollToTop) {
                    this.listView.setSelection(0);
                }
                // The spinner is stopped only once the manager has finished loading, so a callback
                // that arrives mid-load leaves it running.
                if (!this.subscribeManager.isLoading() && this.refreshListView.isRefreshing()) {
                    this.refreshListView.onRefreshComplete();
                }
                notifyHostState();
            } else if (event.type == 5) {
                if (!this.subscribeManager.isLoading() && this.refreshListView.isRefreshing()) {
                    this.refreshListView.onRefreshComplete();
                }
                notifyHostState();
            }
        }
    }

    void reportEvent(String label) {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            EventLogger.onEvent(activity, LABEL_CATEGORY, label);
        }
    }

    void reportEventWithId(String label, long itemId) {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            EventLogger.onEventWithValue(activity, LABEL_CATEGORY, label, itemId, 0L);
        }
    }

    @Override
    public void afterFeedShowOnResumed() {
    }

    /**
     * Loads are allowed only while this is the host's primary page; outside a MainTabController
     * they are always allowed.
     */
    boolean hostAllowsLoad() {
        FragmentActivity activity = getActivity();
        if (activity instanceof MainTabController) {
            return ((MainTabController) activity).isPrimaryPage(this);
        }
        return true;
    }

    /**
     * Returns false only when detached or offline, which makes RefreshListener end the pull at
     * once. While a load is already running it returns true without starting another, leaving the
     * spinner for the feed callback to stop.
     */
    boolean tryRefresh() {
        FragmentActivity activity = getActivity();
        if (activity == null || !NetworkInfoUtils.isNetworkAvailable(activity)) {
            return false;
        }
        if (this.subscribeManager.isLoading()) {
            return true;
        }
        reportEvent("pull_refresh");
        this.subscribeManager.refresh(1);
        notifyHostState();
        return true;
    }

    /**
     * Reapplies the theme only when the night-mode setting differs from the last one applied.
     * Since nightMode starts false in onCreateView, the first call applies a theme only if night
     * mode is on.
     */
    public void onNightModeChanged() {
        if (isViewValid()) {
            boolean isNightMode = appConfig.isNightMode();
            if (this.nightMode != isNightMode) {
                this.nightMode = isNightMode;
                applyTheme(getResources(), isNightMode);
                if (this.adapter != null) {
                    this.adapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public String getCategory() {
        return LABEL_CATEGORY;
    }

    @Override
    public int getFirstVisiblePosition() {
        return 0;
    }

    /**
     * Does nothing when detached, offline or already loading. from 1 logs "tab_refresh" and
     * refreshes with code 3; from 2 refreshes with code 2 without logging; any other value logs
     * "refresh" and refreshes with code 2.
     */
    @Override
    public void handleRefreshClick(int from) {
        FragmentActivity activity = getActivity();
        if (activity != null && NetworkInfoUtils.isNetworkAvailable(activity) && !this.subscribeManager.isLoading()) {
            if (from == 1) {
                reportEvent("tab_refresh");
                this.subscribeManager.refresh(3);
            } else if (from == 2) {
                this.subscribeManager.refresh(2);
            } else {
                reportEvent("refresh");
                this.subscribeManager.refresh(2);
            }
            notifyHostState();
        }
    }

    @Override
    public boolean isLoading() {
        return this.subscribeManager != null && this.subscribeManager.isLoading();
    }

    @Override
    public boolean isLoadingLocal() {
        return false;
    }

    @Override
    public boolean isPullingToRefresh() {
        return isLoading();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        this.context = getActivity();
        EventBus.register(this);
        // On older Android versions a header must be added before setAdapter; the header count
        // also shifts item positions in ItemClickListener.
        this.listView.addHeaderView(this.headerView, null, true);
        this.adapter = new SubscribeAdapter(this.context, null);
        this.listView.setAdapter(this.adapter);
        // The adapter's onPause, onResume and onDestroy pause, resume and destroy its avatar
        // loader, so it is registered for this fragment's lifecycle.
        registerLifeCycleMonitor(this.adapter);
        this.subscribeManager = SubscribeManager.getInstance();
        this.subscribeManager.addListener(this);
        this.headerClickListener = new AddMoreClickListener(this);
        this.headerContainer.setOnClickListener(this.headerClickListener);
        this.refreshListView.setOnRefreshListener(new RefreshListener(this));
        this.listView.setOnItemClickListener(new ItemClickListener(this));
        this.subscribeManager.fillEntries(this.entries);
        emptyHook();
        // With no cached entries, a first load with code 5 starts only if this is the primary page
        // and the manager has never loaded; either way the list's empty view is what shows.
        if (this.entries.isEmpty()) {
            if (hostAllowsLoad() && !this.subscribeManager.hasLoaded()) {
                this.subscribeManager.refresh(5);
            }
        } else {
            this.adapter.setEntries(this.entries);
            this.adapter.notifyDataSetChanged();
        }
        // Cleared after use so the scratch list is empty for the next onFeedDataChanged.
        this.entries.clear();
        if (this.context instanceof MainTabController) {
            ((MainTabController) this.context).addPage(this);
        }
        // A pending refresh flag is served once the page is created, and then dropped.
        if (this.subscribeManager != null && this.subscribeManager.isRefreshPending()) {
            this.subscribeManager.setRefreshPending(false);
            tryRefresh();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The empty view is inflated on its own and set as the list's empty view, so ListView
        // shows it whenever the adapter has no rows.
        View result = inflater.inflate(LayoutIds.subscribe_fragment, container, false);
        this.emptyView = inflater.inflate(LayoutIds.subscribe_empty, container, false);
        this.rootView = result;
        this.refreshListView = (PullToRefreshListView) result.findViewById(ViewIds.refresh_list);
        this.refreshListView.setScrollingWhileRefreshingEnabled(true);
        this.listView = (ListView) this.refreshListView.getRefreshableView();
        this.listView.setEmptyView(this.emptyView);
        this.headerView = inflater.inflate(LayoutIds.subscribe_header, this.listView, false);
        this.appConfig = AppContext.getInstance();
        this.nightMode = false;
        boolean altLayout;
        if (FeatureConfig.getLayoutStyle() == 2) {
            altLayout = true;
        } else {
            altLayout = false;
        }
        this.useAltLayout = altLayout;
        // bindViews runs last because it reads emptyView, headerView, appConfig and useAltLayout,
        // all set above.
        bindViews();
        return result;
    }

    /**
     * Removes this fragment from the manager singleton's listeners, so the manager stops calling
     * back into it, and from the event bus.
     */
    @Override
    public void onDestroy() {
        SubscribeManager.getInstance().removeListener(this);
        super.onDestroy();
        EventBus.unregister(this);
    }

    /**
     * After a forced login succeeds, shows the refresh spinner 2 seconds later on the main thread;
     * RefreshRunnable skips this if the fragment has detached by then.
     */
    @Subscriber
    public void onEnforceLoginSuccess(EnforceLoginEvent event) {
        new Handler(Looper.getMainLooper()).postDelayed(new RefreshRunnable(this), 2000L);
    }

    /**
     * Rechecks night mode, runs a refresh that onSetAsPrimaryPage deferred, then serves any
     * refresh flagged on the manager, and finally dispatches the subscription-shown event.
     */
    @Override
    public void onResume() {
        super.onResume();
        onNightModeChanged();
        if (this.pendingRefresh) {
            this.pendingRefresh = false;
            if (hostAllowsLoad()) {
                refreshIfNeeded();
            }
        }
        if (this.subscribeManager != null && this.subscribeManager.isRefreshPending()) {
            this.subscribeManager.setRefreshPending(false);
            tryRefresh();
        }
        EventDispatcher.dispatch(BaseAppData.EVENT_SUBSCRIPTION_SHOWN, Integer.valueOf(0), "", Long.valueOf(0L), "");
    }

    /**
     * refer 1 also marks the page as visible to the user. If the view is not valid yet, the
     * refresh is deferred to onResume through pendingRefresh. Otherwise it refreshes if stale,
     * serves the manager's pending flag and dispatches the shown event.
     */
    @Override
    public void onSetAsPrimaryPage(int refer) {
        if (refer == 1 && !getUserVisibleHint()) {
            this.pendingPages.clear();
            setUserVisibleHint(true);
        }
        if (!isViewValid()) {
            this.pendingRefresh = true;
            return;
        }
        this.pendingRefresh = false;
        refreshIfNeeded();
        if (this.subscribeManager != null && this.subscribeManager.isRefreshPending()) {
            this.subscribeManager.setRefreshPending(false);
            tryRefresh();
        }
        EventDispatcher.dispatch(BaseAppData.EVENT_SUBSCRIPTION_SHOWN, Integer.valueOf(0), "", Long.valueOf(0L), "");
    }

    /**
     * Only refer 1 clears the user-visible hint, mirroring the set made in onSetAsPrimaryPage.
     */
    @Override
    public void onUnsetAsPrimaryPage(int refer) {
        if (refer == 1 && getUserVisibleHint()) {
            setUserVisibleHint(false);
        }
    }

    @Override
    public void setBackRefreshSwitch(boolean open) {
    }

    @Override
    public int supportRefreshButton() {
        return 1;
    }

    /**
     * Binds EntryItemWrapper rows from its own copy of the entries, loads avatars through a loader
     * that follows the fragment's lifecycle, and clears recycled rows.
     */
    static class SubscribeAdapter extends BaseAdapter implements AbsListView.RecyclerListener, LifecycleListener {
        private List<EntryItemWrapper> entries = new ArrayList<>();
        private ImageManager imageManager;
        private TaskInfo taskInfo;
        private AvatarImageLoader avatarLoader;
        protected RelativeTimeFormatter timeFormatter;
        private Context context;
        private Resources resources;

        /**
         * The collection is copied, and null gives an empty list. The avatar loader is given the
         * avatar size plus the round and border sizes read from resources.
         */
        public SubscribeAdapter(Context context, Collection<EntryItemWrapper> collection) {
            if (collection != null) {
                entries.addAll(collection);
            }
            imageManager = new ImageManager(context);
            taskInfo = new TaskInfo();
            int roundSize = context.getResources().getDimensionPixelSize(DimenIds.avatar_round_size);
            int avatarSize = context.getResources().getDimensionPixelSize(DimenIds.avatar_size);
            int borderSize = context.getResources().getDimensionPixelSize(DimenIds.avatar_border_size);
            avatarLoader = new AvatarImageLoader(DrawableIds.avatar_placeholder, taskInfo, imageManager, avatarSize, false,
                    new ImageSizeSpec(avatarSize, roundSize, borderSize));
            timeFormatter = new RelativeTimeFormatter(context);
            this.context = context;
            resources = context.getResources();
        }

        /**
         * Throws IndexOutOfBoundsException for positions outside 0 to getCount() - 1, which is why
         * ItemClickListener checks the count first.
         */
        public EntryItemWrapper getEntry(int position) {
            return entries.get(position);
        }

        /**
         * Redraws only the badge of a row that is already bound, found through the ViewHolder in
         * the view's tag; views without a ViewHolder are ignored.
         */
        public void updateBadge(View view) {
            if (view != null) {
                Object tag = view.getTag();
                ViewHolder holder;
                if (tag instanceof ViewHolder) {
                    holder = (ViewHolder) tag;
                } else {
                    holder = null;
                }
                if (holder != null) {
                    bindBadge(holder);
                }
            }
        }

        /**
         * holder.nightMode caches the mode last applied to the row and is null on a new row. The
         * first bind therefore always styles the row, and later binds restyle it only after a mode
         * switch.
         */
        protected void applyItemTheme(ViewHolder holder) {
            if (holder != null) {
                boolean isNightMode = AppContext.getInstance().isNightMode();
                if (holder.nightMode == null || holder.nightMode.booleanValue() != isNightMode) {
                    holder.nightMode = isNightMode;
                    ColorFilter filter = isNightMode ? AppContext.getNightColorFilter() : null;
                    holder.icon.setColorFilter(filter);
                    holder.name.setTextColor(resources.getColor(NightModeResources.getThemedResId(ColorIds.item_name, isNightMode)));
                    holder.desc.setTextColor(resources.getColor(NightModeResources.getThemedResId(ColorIds.item_desc, isNightMode)));
                    holder.time.setTextColor(resources.getColor(NightModeResources.getThemedResId(ColorIds.item_desc, isNightMode)));
                    holder.divider.setBackgroundColor(resources.getColor(NightModeResources.getThemedResId(ColorIds.item_divider, isNightMode)));
                    holder.tagView.refreshTheme();
                    NightModeUtils.refreshNightMode(holder.root, isNightMode);
                }
            }
        }

        /**
         * Replaces the contents with a copy, so the caller may clear its collection afterwards, as
         * SubscribeFragment does.
         */
        public void setEntries(Collection<EntryItemWrapper> collection) {
            entries.clear();
            entries.addAll(collection);
            notifyDataSetChanged();
        }

        /**
         * Does nothing when the holder has no entry, as happens after onMovedToScrapHeap.
         */
        void bindBadge(ViewHolder holder) {
            if (holder != null && holder.entry != null) {
                EntryItemWrapper entry = holder.entry;
                // INVISIBLE rather than GONE, so the row keeps the badge's space. Pinned wins over
                // rank: pinned with rank 3 shows "NEW".
                if (entry.rank <= 0 && !entry.pinned) {
                    holder.tagView.setVisibility(View.INVISIBLE);
                } else {
                    holder.tagView.setVisibility(View.VISIBLE);
                    if (entry.pinned) {
                        holder.tagView.setDrawText("NEW");
                    } else {
                        holder.tagView.setNumber(entry.rank);
                    }
                }
            }
        }

        @Override
        public void onResume() {
            if (avatarLoader != null) {
                avatarLoader.resume();
            }
        }

        @Override
        public void onDestroy() {
            if (avatarLoader != null) {
                avatarLoader.destroy();
            }
        }

        @Override
        public void onPause() {
            if (avatarLoader != null) {
                avatarLoader.pause();
            }
        }

        @Override
        public void onStop() {
        }

        @Override
        public int getCount() {
            return entries.size();
        }

        @Override
        public Object getItem(int position) {
            return getEntry(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View view, ViewGroup group) {
            // A ViewHolder is built only for newly inflated rows; recycled rows reuse the one
            // already in their tag.
            if (view == null) {
                view = LayoutInflater.from(group.getContext()).inflate(LayoutIds.subscribe_item, group, false);
                ViewHolder holder = new ViewHolder();
                holder.root = view.findViewById(ViewIds.item_root);
                holder.icon = (ImageView) view.findViewById(ViewIds.item_icon);
                holder.name = (TextView) view.findViewById(ViewIds.item_name);
                holder.desc = (TextView) view.findViewById(ViewIds.item_desc);
                holder.time = (TextView) view.findViewById(ViewIds.item_time);
                holder.divider = (ImageView) view.findViewById(ViewIds.item_divider);
                holder.tagView = (TagView) view.findViewById(ViewIds.item_tag);
                view.setTag(holder);
            }
            EntryItemWrapper wrapper = entries.get(position);
            EntryItem item = wrapper.entry;
            ViewHolder tag = (ViewHolder) view.getTag();
            // Storing the wrapper lets updateBadge and bindBadge find the entry from the view
            // alone.
            tag.entry = wrapper;
            avatarLoader.bindImage(tag.icon, item.mIconUrl);
            tag.name.setText(item.mName);
            tag.desc.setText(wrapper.source);
            // A zero or negative lastUpdate shows no time; a value of 60 becomes 60000 ms before
            // formatting.
            if (wrapper.lastUpdate > 0L) {
                // lastUpdate is in seconds
                tag.time.setText(timeFormatter.formatRelative(wrapper.lastUpdate * 1000L));
            } else {
                tag.time.setText("");
            }
            // Only the last row hides its divider: with 4 rows, position 3 does. INVISIBLE keeps
            // the row height the same.
            tag.divider.setVisibility(position == getCount() - 1 ? View.INVISIBLE : View.VISIBLE);
            bindBadge(tag);
            applyItemTheme(tag);
            return view;
        }

        /**
         * When a row goes to the recycler, clears the icon's tag and drawable and the entry link,
         * so a reused view shows no old avatar and bindBadge ignores it until it is rebound.
         */
        @Override
        public void onMovedToScrapHeap(View view) {
            if (view != null) {
                Object tag = view.getTag();
                ViewHolder holder;
                if (tag instanceof ViewHolder) {
                    holder = (ViewHolder) tag;
                } else {
                    holder = null;
                }
                if (holder != null) {
                    holder.icon.setTag(null);
                    holder.icon.setImageDrawable(null);
                    holder.entry = null;
                }
            }
        }

        /**
         * Cached child views of one row, plus the entry it shows and the night mode last applied
         * to it.
         */
        private static class ViewHolder {
            public View root;
            public ImageView icon;
            public TextView name;
            public TextView desc;
            public TextView time;
            public ImageView divider;
            public EntryItemWrapper entry;
            public Boolean nightMode;
            private TagView tagView;
        }
    }
}
