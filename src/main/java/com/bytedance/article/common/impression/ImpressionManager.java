package com.bytedance.article.common.impression;

import android.annotation.TargetApi;
import android.database.DataSetObserver;
import android.os.Build;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * This class is a central class that manages the UI impression of the app.<br>
 * Each {@code ImpressionView} has ONE {@code ImpressionTracker}, and each tracker corresponds to
 * an {@code ImpressionItem2}.
 *
 * @param <T> The class of the final log item
 */
public abstract class ImpressionManager<T> {
    private static final Object lock = new Object();

    /**
     * Items per group in bind order; each item appears at most once per group.
     */
    private Map<ImpressionGroup, List<ImpressionItem2>> groupItems =
            new HashMap<ImpressionGroup, List<ImpressionItem2>>();
    /**
     * Recently bound items per group, capped at cacheSize; an item still present keeps its tracker
     * across polls.
     */
    private Map<ImpressionGroup, ImpressionLruSet<ImpressionItem2>> groupSeen =
            new HashMap<ImpressionGroup, ImpressionLruSet<ImpressionItem2>>();
    private Map<ImpressionItem2, ImpressionTracker> itemTrackers =
            new HashMap<ImpressionItem2, ImpressionTracker>();
    /**
     * Null until set; the nested start and record methods skip it when null or empty.
     */
    private HashMap<ImpressionTracker, Object> extraTrackers;

    /**
     * 所有impressionview，用于统一绑定数据变更刷新
     */
    WeakHashMap<ImpressionView, Object> views = new WeakHashMap<ImpressionView, Object>();

    /**
     * Per-item extra log fields, held weakly by item.
     */
    private WeakHashMap<ImpressionItem2, JSONObject> itemExtras =
            new WeakHashMap<ImpressionItem2, JSONObject>();

    private DataSetObserver adapterObserver = new AdapterChangeObserver(this);
    private RecyclerView.AdapterDataObserver recyclerObserver = new RecyclerChangeObserver(this);

    private int cacheSize;

    /**
     * Construct a new {@code ImpressionManager} instance.
     * <p/>
     * The {@code cacheSize} parameter controls the size of the impression cache.
     *
     * @param cacheSize The size of the impression cache
     */
    public ImpressionManager(int cacheSize) {
        // Must be positive: LruCache rejects a size of zero or less when a group's set is first
        // created.
        this.cacheSize = cacheSize;
    }

    /**
     * The default group is never reported; a group with no entries, or one for which
     * createGroupItem returns null, adds nothing.
     */
    private List<T> collectImpressions(boolean isTracking) {
        List<T> finalImpressions = new ArrayList<T>();
        // Deal with the group items, skipping the default group
        for (ImpressionGroup group : groupItems.keySet()) {
            if (!"__impression_default_group__".equals(group.getId())) {
                JSONArray groupImpressions = buildImpressionArray(group, isTracking);
                if (groupImpressions.length() > 0) {
                    T manager = createGroupItem(group, groupImpressions);
                    if (manager != null) {
                        finalImpressions.add(manager);
                    }
                }
            }
        }
        return finalImpressions;
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB_MR1)
    private JSONArray buildImpressionArray(ImpressionGroup group, boolean isTracking) {
        JSONArray impressions = new JSONArray();

        List<ImpressionItem2> impressionItems = groupItems.get(group);
        if (impressionItems != null) {
            Map<ImpressionItem2, Object> snapshot;

            // Only polling consults the LRU; a group without one drops every idle item.
            if (isTracking) {
                ImpressionLruSet<ImpressionItem2> lruSet = groupSeen.get(group);
                if (lruSet != null) {
                    snapshot = lruSet.snapshot();
                } else {
                    snapshot = null;
                }
            } else {
                snapshot = null;
            }

            long now = SystemClock.elapsedRealtime();
            long currentTime = System.currentTimeMillis();

            Iterator<ImpressionItem2> iter = impressionItems.iterator();
            while (iter.hasNext()) {
                ImpressionItem2 impressionItem = iter.next();
                ImpressionTracker t = itemTrackers.get(impressionItem);
                if (t == null) {
                    continue;
                }

                ImpressionTracker.ImpressionTiming timing = t.getTiming();
                if (timing == null) {
                    continue;
                }

                // Create the log JSONObject right here
                // We only log impression-report enabled ones

                if (TextUtils.isEmpty(impressionItem.getId()) || !t.isReported() ||
                        timing.startTime <= 0 || timing.duration <= 0) {
                    // Entries lacking an id, not reported, or without positive start and duration
                    // are skipped; when polling, their timing is still cleared.
                    if (isTracking) {
                        t.resetTiming();
                        if (!t.isTiming() && (snapshot == null
                                || !snapshot.containsKey(impressionItem))) {
                            // An item leaves the group and loses its tracker only when its timer
                            // is stopped and it has dropped out of the LRU.
                            itemTrackers.remove(impressionItem);
                            iter.remove();
                        }
                    }
                    continue;
                }
                JSONObject json = new JSONObject();
                try {
                    json.put("id", impressionItem.getId());
                    json.put("type", impressionItem.getType());
                    // Translate the elapsed time to a StartTime and normalize
                    // to seconds
                    long elapsedTs = timing.startTime;
                    // Maps the elapsed start to wall time: with now 50,000, startTime 20,000 and
                    // currentTime 10,000,000, the start is 9,970,000 ms and time is 9,970 s. A
                    // start not in the past uses the current wall time.
                    long startTime = currentTime;
                    if (now > elapsedTs) {
                        startTime = currentTime - (now - elapsedTs);
                    }
                    json.put("time", startTime / 1000L);

                    long duration = timing.duration;
                    long mduration = timing.maxDuration;
                    if (duration > 0) {
                        json.put("duration", duration);
                    }

                    // The two differ only when more than one interval was recorded.
                    if (mduration > 0 && duration != mduration) {
                        json.put("max_duration", mduration);
                    }

                    // Copy the extras into the current log output
                    JSONObject extras = impressionItem.getExtras();
                    if (extras != null) {
                        for (Iterator<String> keyIter = extras.keys(); keyIter.hasNext(); ) {
                            String key = keyIter.next();
                            json.put(key, extras.opt(key));
                        }
                    }

                    // External extra
                    extras = itemExtras.get(impressionItem);
                    // Copied after the item's own extras, so equal keys take the external value.
                    if (extras != null) {
                        for (Iterator<String> keyIter = extras.keys(); keyIter.hasNext(); ) {
                            String key = keyIter.next();
                            json.put(key, extras.opt(key));
                        }
                    }
                } catch (JSONException e) {
                    // The entry is still appended with whatever fields were set before the
                    // failure.
                    e.printStackTrace();
                }

                impressions.put(json);
                if (isTracking) {
                    t.resetTiming();
                    if (!t.isTiming() && (snapshot == null
                            || !snapshot.containsKey(impressionItem))) {
                        itemTrackers.remove(impressionItem);
                        iter.remove();
                    }
                }
            }
        }

        return impressions;
    }

    /**
     * Create an emerging impression item with the given {@code ImpressionGroup} and the pending
     * JSONArray
     *
     * @param group       The impression group of the array
     * @param impressions The JSONArray of the impressions
     * @return The created final impression item
     */
    protected abstract T createGroupItem(ImpressionGroup group, JSONArray impressions);

    /**
     * Peeking the impressions. This method will return the current impressions, but <strong>NOT
     * consumes</strong> these impressions. This means they won't be destroyed.
     *
     * @return The collected impressions
     */
    public List<T> peekImpressions() {
        return collectImpressions(false);
    }

    /**
     * This method is just like {@code bindImpression(ImpressionGroup, ImpressionItem2,
     * ImpressionView, VisibilityListener, ImpressionCallback, boolean)}, with no listeners and
     * impression reporting enabled.
     */
    public void bindImpression(@NonNull ImpressionGroup group,
                               @NonNull ImpressionItem2 item,
                               @NonNull ImpressionView view) {
        bindImpression(group, item, view, null, null, true);
    }

    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    public void bindImpression(@NonNull ImpressionGroup group,
                               @NonNull ImpressionItem2 item,
                               @NonNull ImpressionView view,
                               @Nullable VisibilityListener visibilityListener,
                               @Nullable ImpressionCallback callback,
                               boolean reported) {
        // Null arguments are ignored despite the annotations.
        if (group == null || item == null || view == null) {
            return;
        }

        // Track this impression item
        ImpressionTracker t = itemTrackers.get(item);
        if (t == null) {
            t = new ImpressionTracker.ImpressionTrackerBuilder()
                    .setMinDuration(item.getMinDuration())
                    .setDelay(item.getDelay())
                    .setVisibleRatio(item.getVisibleRatio())
                    .setReported(reported)
                    .setVisibilityListener(visibilityListener)
                    .setCallback(callback)
                    .build();
            itemTrackers.put(item, t);
        } else {
            // An existing tracker keeps its first minDuration, delay, ratio and reported flag;
            // only listener and callback are replaced, nulls included.
            t.setVisibilityListener(visibilityListener);
            t.setCallback(callback);
        }

        // The view's helper re-checks visibility with this tracker right away.
        view.setTracker(t);

        // 放入到view列表里
        if (!views.containsKey(view)) {
            // Used as a weak set; the value is always null.
            views.put(view, null);
        }

        // Register this impression ID into the group
        List<ImpressionItem2> itemIds = groupItems.get(group);
        if (itemIds == null) {
            itemIds = new ArrayList<ImpressionItem2>();
            groupItems.put(group, itemIds);
        }

        // Rebinding the same item does not duplicate it in the group.
        if (!itemIds.contains(item)) {
            itemIds.add(item);
        }

        ImpressionLruSet<ImpressionItem2> lruTs = groupSeen.get(group);
        if (lruTs == null) {
            lruTs = new ImpressionLruSet<ImpressionItem2>(cacheSize);
            groupSeen.put(group, lruTs);
        }

        // Adding again refreshes recency; once cacheSize is exceeded, the least recent item drops
        // out and can be removed on the next poll.
        lruTs.add(item);
    }

    /**
     * Consume the impressions. This means these impressions are removed from the manager, while
     * being returned to the caller.
     *
     * @return The collected impressions
     */
    public List<T> pollImpressions() {
        return collectImpressions(true);
    }

    /**
     * For the cases such as onResume: enables impression counting on all the impression views,
     * then starts the nested trackers.
     */
    public void enableAllImpressions() {
        for (ImpressionView view : views.keySet()) {
            // Each view re-checks visibility, so visible ones start timing again.
            view.enableImpression();
        }

        startNestedTrackers();
    }

    /**
     * For the cases such as onPause: disables impression counting on all the impression views,
     * then records the nested trackers.
     */
    public void disableAllImpressions() {
        for (ImpressionView view : views.keySet()) {
            // Each visible view dispatches a hidden state, which records its current interval.
            view.disableImpression();
        }

        recordNestedTrackers();
    }

    public void startNestedTrackers() {
        if (extraTrackers != null && !extraTrackers.isEmpty()) {
            for (ImpressionTracker t : extraTrackers.keySet()) {
                t.start();
            }
        }
    }

    public void recordNestedTrackers() {
        if (extraTrackers != null && !extraTrackers.isEmpty()) {
            for (ImpressionTracker t : extraTrackers.keySet()) {
                t.recordImpression();
            }
        }
    }

}
