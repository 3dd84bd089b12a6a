/*
 * Tracks impressions for a view that shows two adjacent positions at a time, the index given to
 * onScrollChanged and the one after it, and reports changes to a reporter from ImpressionManager.
 * Each scroll turns the move away from the stored pair (lastScrollIndex, nextScrollIndex) into a
 * list of positions to start and a list to end. reportVisible and reportScrapped then send those
 * lists. visiblePositions is kept between calls and feeds isVisible, while scrapPositions is
 * emptied after use. enabled gates all reporting and is switched by the lifecycle methods; onStop
 * also discards the items.
 */
package com.ss.android.article.base.feature.app.impression;

import com.bytedance.common.utility.Logger;
import com.ss.android.analytics.impression.ImpressionCallback;
import com.ss.android.analytics.impression.ImpressionItem2;
import com.ss.android.analytics.impression.ImpressionManager;
import com.ss.android.analytics.impression.ImpressionReporter;
import com.ss.android.common.app.LifecycleListener;

import java.util.ArrayList;
import java.util.List;

public class ImpressionListAdapter implements ImpressionCallback, LifecycleListener {

    public String adapterName;
    public int sourceId;
    public final List<ImpressionItem2> items;

    public final ImpressionReporter reporter;

    /**
     * 标志上报接口是否已调用
     */
    public boolean pauseReported;
    /**
     * 标志是否上报数据
     */
    boolean enabled;

    /**
     * The stored pair. Both start at 0, and after every accepted scroll nextScrollIndex equals
     * lastScrollIndex + 1.
     */
    public int lastScrollIndex;
    public int nextScrollIndex;
    final List<Integer> visiblePositions;
    final List<Integer> scrapPositions;

    public ImpressionListAdapter(String tabName, int categoryId, String extra) {
        if (Logger.debug()) {
            Logger.d("ImpressionListAdapter", "ImpressionListAdapter :" + tabName);
        }
        adapterName = tabName;
        sourceId = categoryId;
        items = new ArrayList<>();
        reporter = ImpressionManager.getInstance().getReporter(categoryId, tabName, extra);
        pauseReported = false;
        lastScrollIndex = 0;
        nextScrollIndex = 0;
        visiblePositions = new ArrayList<>();
        scrapPositions = new ArrayList<>();
        enabled = true;
    }

    /**
     * Starts each in-range position that is not already showing; out-of-range positions are
     * skipped. The list itself is kept for isVisible.
     */
    private void reportVisible() {
        if (!enabled) {
            return;
        }

        if (Logger.debug()) {
            Logger.d("ImpressionListAdapter", "getView : " + visiblePositions.toString());
        }
        if (visiblePositions.isEmpty()) {
            return;
        }
        for (int i = 0; i < visiblePositions.size(); i++) {
            int position = visiblePositions.get(i);
            if (position < 0 || position >= items.size()) {
                continue;
            }
            ImpressionItem2 item = items.get(position);
            if (item != null && !item.isShowing()) {
                reporter.startImpression(item);
            }
        }
    }

    /**
     * Ends each in-range position that is still showing, then empties the list so these positions
     * are not ended again on the next pass.
     */
    private void reportScrapped() {
        if (!enabled) {
            return;
        }

        if (Logger.debug()) {
            Logger.d("ImpressionListAdapter", "onMovedToScrapHeap : " + scrapPositions.toString());
        }
        if (scrapPositions.isEmpty()) {
            return;
        }
        for (int i = 0; i < scrapPositions.size(); i++) {
            int position = scrapPositions.get(i);
            if (position < 0 || position >= items.size()) {
                continue;
            }
            ImpressionItem2 item = items.get(position);
            if (item != null && item.isShowing()) {
                reporter.endImpression(item);
            }
        }
        scrapPositions.clear();
    }

    public void onScrollChanged(int firstVisibleItem) {
        logEvent("onScrollChange, index = " + firstVisibleItem);

        if (firstVisibleItem < 0) {
            return;
        }
        if (firstVisibleItem == this.lastScrollIndex
                && nextScrollIndex != this.lastScrollIndex) {
            // Same index as before and already handled; only re-run when nextScrollIndex equals it
            return;
        }

        visiblePositions.clear();
        scrapPositions.clear();
        int nextFirstVisibleItem = firstVisibleItem + 1;

        // Moving back, e.g. from 3/4 to 1, shows 1 and 2 and ends 4 and 3. A one-step move back to
        // 2 shows 2 and ends only 4, because 3 stays in view.
        if (firstVisibleItem < this.lastScrollIndex) {
            visiblePositions.add(firstVisibleItem);
            scrapPositions.add(nextScrollIndex);
            if (nextFirstVisibleItem < this.lastScrollIndex) {
                visiblePositions.add(nextFirstVisibleItem);
                scrapPositions.add(this.lastScrollIndex);
            }
        } else if (firstVisibleItem > this.lastScrollIndex) {
            visiblePositions.add(nextFirstVisibleItem);
            scrapPositions.add(this.lastScrollIndex);
            if (firstVisibleItem > nextScrollIndex) {
                visiblePositions.add(firstVisibleItem);
                scrapPositions.add(nextScrollIndex);
            }
        } else {
            visiblePositions.add(firstVisibleItem);
            visiblePositions.add(firstVisibleItem + 1);
        }

        // Starts are sent before ends, then the new pair is stored for the next comparison.
        reportVisible();
        reportScrapped();

        this.lastScrollIndex = firstVisibleItem;
        this.nextScrollIndex = firstVisibleItem + 1;
    }

    /**
     * Appends items with ids from the old size up to count - 1. When the list was empty
     * beforehand, position 0 is marked visible and reported at once, without waiting for a scroll.
     */
    public void buildItems(int count, int cellType) {
        if (count > 0) {
            int size = items.size();
            if (size < count) {
                for (int i = size; i < count; i++) {
                    ImpressionItem2 impressionItem = new ImpressionItem2();
                    impressionItem.init(cellType, String.valueOf(i));
                    items.add(impressionItem);
                }

                if (size == 0) {
                    visiblePositions.add(0);
                    reportVisible();
                }
            }
        }
    }

    public void logEvent(String event) {

    }

    @Override
    public boolean isImpressionEnabled() {
        return enabled;
    }

    @Override
    public boolean isVisible(int position, ImpressionItem2 pagerItem) {
        // True for either stored index or for any position held in visiblePositions.
        return position == lastScrollIndex || position == nextScrollIndex
                || visiblePositions.contains(position);
    }

    @Override
    public List<ImpressionItem2> getImpressionItems() {
        return items;
    }

    @Override
    public void onDestroy() {
        // Only disables reporting; the items and the reporter's pause state are left as they are.
        enabled = false;
    }

    @Override
    public void onStop() {
        // Besides disabling, drops all items and pending positions, so buildItems must run again
        // before anything can be reported. The stored indexes are kept.
        enabled = false;
        visiblePositions.clear();
        scrapPositions.clear();
        items.clear();
    }

    @Override
    public void onResume() {
        logEvent("onResume");
        if (Logger.debug()) {
            Logger.d("ImpressionListAdapter", "onResume :" + adapterName);
        }
        enabled = true;
        // pauseReported is reset only when there is a reporter to resume.
        if (null != reporter) {
            reporter.resumeImpressions(this);
            pauseReported = false;
        }
    }

    @Override
    public void onPause() {
        logEvent("onPause");
        if (Logger.debug()) {
            Logger.d("ImpressionListAdapter", "onPause :" + adapterName);
        }
        enabled = false;
        // pauseReported limits pauseImpressions to one call per pause until onResume clears it.
        if (!pauseReported && null != reporter) {
            reporter.pauseImpressions(this);
            pauseReported = true;
        }
    }
}
