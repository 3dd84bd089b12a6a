package com.ss.android.article.base.feature.subscribe.task;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.bytedance.common.utility.NetworkUtils;
import com.bytedance.common.utility.collection.WeakContainer;
import com.ss.android.account.AccountManager2;
import com.ss.android.article.base.feature.subscribe.model.EntryEvent;
import com.ss.android.article.base.feature.subscribe.model.EntryItem;
import com.ss.android.article.base.feature.subscribe.model.EntryItemWrapper;
import com.ss.android.common.app.AppContextHolder;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * The reader's subscriptions (the sources they follow), as the server lists them. refresh loads the
 * list in the background; the list's pages hear a reload (type 1, position 0) or a failed load
 * (type 5), and entry listeners hear the changed entries (type 4, their list as payload).
 */
public class SubscribeManager {
    static final String SUBSCRIBE_LIST_URL = AccountManager2.API_HOST + "/2/pgc/subscribe_list/";
    /** Minimum time between two automatic refreshes, in ms. */
    static final long REFRESH_INTERVAL = 10 * 60 * 1000L;

    /** A page that shows the subscription list. */
    public interface Listener {
        void onFeedDataChanged(EntryEvent event);
    }

    /** Told when entries' subscription state or data changed. */
    public interface EntryListener {
        void onEntryEvent(EntryEvent event);
    }

    private static SubscribeManager instance;

    final Context context;
    final Handler handler = new Handler(Looper.getMainLooper());
    private final WeakContainer<Listener> listeners = new WeakContainer<>();
    private final WeakContainer<EntryListener> entryListeners = new WeakContainer<>();
    private final List<EntryItemWrapper> entries = new ArrayList<>();
    private boolean loading;
    private boolean loaded;
    private boolean refreshPending;
    private long lastRefreshTime;
    private long sequence;

    private SubscribeManager(Context context) {
        this.context = context;
    }

    public static synchronized void init(Context context) {
        if (instance == null) {
            instance = new SubscribeManager(context.getApplicationContext());
        }
    }

    public static synchronized SubscribeManager getInstance() {
        if (instance == null) {
            init(AppContextHolder.getAppContext());
        }
        return instance;
    }

    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    public void addListener(EntryListener listener) {
        entryListeners.add(listener);
    }

    public void removeListener(EntryListener listener) {
        entryListeners.remove(listener);
    }

    /** Adds the current entries, in list order, to the collection. */
    public void fillEntries(Collection<EntryItemWrapper> out) {
        out.addAll(entries);
    }

    public boolean hasLoaded() {
        return loaded;
    }

    /** Whether an entry shows a badge for news. */
    public boolean hasTip() {
        for (EntryItemWrapper entry : entries) {
            if (entry.pinned || entry.rank > 0 || entry.entry.mShowNewTip) {
                return true;
            }
        }
        return false;
    }

    public boolean isLoading() {
        return loading;
    }

    public boolean isRefreshPending() {
        return refreshPending;
    }

    public void setRefreshPending(boolean refreshPending) {
        this.refreshPending = refreshPending;
    }

    /** Whether the list is older than the refresh interval (or was never loaded). */
    public boolean isStale() {
        return lastRefreshTime == 0 || SystemClock.elapsedRealtime() - lastRefreshTime > REFRESH_INTERVAL;
    }

    public void markRefreshed() {
        lastRefreshTime = SystemClock.elapsedRealtime();
    }

    /** A refresh asked for while the app was away is kept for the next time the page shows. */
    public void updateState() {
        if (isStale() && loaded) {
            refreshPending = true;
        }
    }

    public long getRefreshInterval() {
        return REFRESH_INTERVAL;
    }

    /** An entry's badge changed: pages reload their rows. */
    public void updateEntry(EntryItemWrapper entry) {
        notifyPages(EntryEvent.createFromPosition(0));
    }

    public void refresh() {
        refresh(0);
    }

    /**
     * Loads the list; from tells why (1 pull, 2 refresh button, 3 tab, 5 first show). A load under
     * way is not started again.
     */
    public void refresh(final int from) {
        if (loading) {
            return;
        }
        loading = true;
        new Thread("SubscribeRefresh") {
            @Override
            public void run() {
                List<EntryItemWrapper> fetched = null;
                try {
                    String body = NetworkUtils.executeGet(-1, SUBSCRIBE_LIST_URL + "?from=" + from);
                    JSONArray data = new JSONObject(body).optJSONArray("data");
                    if (data != null) {
                        fetched = new ArrayList<>();
                        for (int i = 0; i < data.length(); i++) {
                            JSONObject o = data.getJSONObject(i);
                            long id = o.optLong("id");
                            if (id > 0) {
                                EntryItem item = EntryItem.obtain(id);
                                item.extractFields(o);
                                EntryItemWrapper wrapper = new EntryItemWrapper(item);
                                wrapper.lastUpdate = o.optLong("last_update");
                                wrapper.rank = o.optInt("rank");
                                wrapper.source = o.optString("source");
                                fetched.add(wrapper);
                            }
                        }
                    }
                } catch (Exception ignored) {
                    // the list stays as it is
                }
                final List<EntryItemWrapper> result = fetched;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        onLoaded(result);
                    }
                });
            }
        }.start();
    }

    void onLoaded(List<EntryItemWrapper> result) {
        loading = false;
        if (result == null) {
            notifyPages(EntryEvent.createWap());
            return;
        }
        loaded = true;
        markRefreshed();
        entries.clear();
        entries.addAll(result);
        EntryEvent event = EntryEvent.createFromPosition(0);
        event.sequence = ++sequence;
        notifyPages(event);
        List<EntryItem> items = new ArrayList<>();
        for (EntryItemWrapper wrapper : result) {
            items.add(wrapper.entry);
        }
        EntryEvent entryEvent = EntryEvent.createFromList(items);
        for (EntryListener listener : entryListeners) {
            listener.onEntryEvent(entryEvent);
        }
    }

    private void notifyPages(EntryEvent event) {
        for (Listener listener : listeners) {
            listener.onFeedDataChanged(event);
        }
    }
}
