/*
 * Tracks which positions of a scrolling list are on screen and turns changes in that range into
 * impression start and end calls on a reporter obtained from ImpressionManager. Items are created
 * position by position through buildItems. onScrollChanged compares the new inclusive range with
 * the stored one: it starts impressions for items now in view and ends them for items that left.
 * scrollPositions holds both ranges only for the length of that call. The lifecycle methods toggle
 * impressionEnabled, which gates all reporting, and pause or resume the reporter; onDestroy also
 * packs and clears the collected data.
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

public class CommonImpressionAdapter implements ImpressionCallback, LifecycleListener {

    private String adapterId;

    /**
     * An item's index equals its list position. The list grows only through buildItems, and
     * getImpressionItems returns it directly.
     */
    private final List<ImpressionItem2> impressionItems;
    private final ImpressionReporter reporter;

    /**
     * 标志上报接口是否已调用
     */
    private boolean paused;
    /**
     * 标志是否上报数据
     */
    private boolean impressionEnabled;

    //scrollPositions[0] for mLastFirstVisibleItem
    //scrollPositions[1] for mLastLastVisibleItem
    //scrollPositions[2] for mFirstVisibleItem
    //scrollPositions[3] for mLastVisibleItem
    private int[] scrollPositions;

    /**
     * The last range accepted by onScrollChanged, inclusive. It stays -1/-1 until the first
     * accepted call, so isVisible is false for every real position until then.
     */
    private int firstVisiblePosition = -1;
    private int lastVisiblePosition = -1;

    public CommonImpressionAdapter(String tabName, int categoryId) {
        this(tabName, categoryId, null);
    }

    public CommonImpressionAdapter(String adapterId, int categoryId, String extra) {
        if (Logger.debug()) {
            Logger.d("CommonImpressionAdapter", "CommonImpressionAdapter : " + adapterId);
        }
        this.adapterId = adapterId;
        this.impressionItems = new ArrayList<>();
        this.reporter = ImpressionManager.getInstance().getReporter(categoryId, adapterId, extra);
        this.paused = false;
        this.firstVisiblePosition = -1;
        this.lastVisiblePosition = -1;
        this.impressionEnabled = true;
        this.scrollPositions = new int[4];
    }

    /**
     * Starts impressions for built items in the new range scrollPositions[2..3] that are not
     * already showing. Negative indexes are skipped and the loop stops at the end of the list, so
     * a range running past the built items is clipped.
     */
    private void reportVisibleImpressions() {
        if (!impressionEnabled) {
            return;
        }
        int firstVisibleItem = scrollPositions[2];
        int lastVisibleItem = scrollPositions[3];

        if (firstVisibleItem == -1 && lastVisibleItem == -1) {
            //如果firstVisibleItem和lastVisibleItem都为-1，则表示关键数据没有被设置
            //不做处理
            return;
        }

        for (int i = firstVisibleItem; i <= lastVisibleItem; i++) {
            if (i < 0) {
                continue;
            }
            if (i >= impressionItems.size()) {
                break;
            }

            ImpressionItem2 item = impressionItems.get(i);
            if (item != null && !item.isShowing()) {
                reporter.startImpression(item);
                if (Logger.debug()) {
                        Logger.d("CommonImpressionAdapter", "getView : " + i);
                }
            }
        }
    }

    /**
     * Ends impressions for positions in the old range scrollPositions[0..1] that lie outside the
     * new range. For example, moving from 0..3 to 2..5 ends 0 and 1 if they are showing, while
     * reportVisibleImpressions starts 4 and 5. On the first scroll the old range is -1..-1, so
     * nothing is ended.
     */
    private void reportScrappedImpressions() {
        if (!impressionEnabled) {
            return;
        }
        int firstVisibleItem = scrollPositions[0];
        int lastVisibleItem = scrollPositions[1];
        int curFirstVisibleItem = scrollPositions[2];
        int curLastVisibleItem = scrollPositions[3];

        for (int i = firstVisibleItem; i <= lastVisibleItem; i++) {
            if (i < 0) {
                continue;
            }
            if (i >= impressionItems.size()) {
                break;
            }

            if (i >= curFirstVisibleItem && i <= curLastVisibleItem) {
                continue;
            }

            ImpressionItem2 item = impressionItems.get(i);
            if (item != null && item.isShowing()) {
                reporter.endImpression(item);
                if (Logger.debug()) {
                        Logger.d("CommonImpressionAdapter", "onMovedToScrapHeap : " + i);
                    }
            }
        }
    }

    /**
     * Supplies the item id used by buildItems. By default it is the decimal position, so 7 gives
     * "7"; subclasses can override it.
     */
    protected String positionToId(int position) {
        return String.valueOf(position);
    }

    /**
     * Appends items from the current size up to count, all with the same cellType. A count that is
     * not positive or not above the current size changes nothing, so existing items are never
     * replaced or removed.
     */
    public void buildItems(int count, int cellType) {
        if (count > 0) {
            int size = impressionItems.size();
            if (size < count) {
                for (int i = size; i < count; i++) {
                    ImpressionItem2 impressionItem = new ImpressionItem2();
                    String id = positionToId(i);
                    impressionItem.init(cellType, id);
                    impressionItems.add(impressionItem);
                    if (Logger.debug()) {
                        Logger.d("CommonImpressionAdapter", "build: position = " + i +
                                ", id = " + id);
                    }
                }
            }
        }
    }

    @Override
    public boolean isImpressionEnabled() {
        return impressionEnabled;
    }

    @Override
    public boolean isVisible(int position, ImpressionItem2 pagerItem) {
        // An inclusive test against the stored range; the item argument is ignored.
        return firstVisiblePosition <= position && position <= lastVisiblePosition;
    }

    @Override
    public List<ImpressionItem2> getImpressionItems() {
        return impressionItems;
    }

    public void onScrollChanged(int firstVisibleItem, int lastVisibleItem) {
        // Returns early for an inverted range, while disabled, or when the range equals the stored
        // one, so repeated scroll events with no change report nothing.
        if (firstVisibleItem > lastVisibleItem || !impressionEnabled) {
            return;
        }
        if (firstVisibleItem == this.firstVisiblePosition && lastVisibleItem == this.lastVisiblePosition) {
            return;
        }

        if (Logger.debug()) {
            Logger.d("CommonImpressionAdapter", "onScrollChange : " +
                            "firstPosition = " + firstVisibleItem +
                            ", lastPosition = " + lastVisibleItem);
            }

        // Both ranges are copied in only for the two report passes and reset to -1 afterwards. The
        // stored range is updated last, so both passes still see the previous one.
        scrollPositions[0] = firstVisiblePosition;
        scrollPositions[1] = lastVisiblePosition;
        scrollPositions[2] = firstVisibleItem;
        scrollPositions[3] = lastVisibleItem;
        // 上报impressions
        reportVisibleImpressions();
        // 上报被回收的impressions
        reportScrappedImpressions();

        // reset
        scrollPositions[0] = -1;
        scrollPositions[1] = -1;
        scrollPositions[2] = -1;
        scrollPositions[3] = -1;

        this.firstVisiblePosition = firstVisibleItem;
        this.lastVisiblePosition = lastVisibleItem;
    }

    @Override
    public void onDestroy() {
        if (Logger.debug()) {
            Logger.d("CommonImpressionAdapter", "onDestroy :" + adapterId);
        }
        // Packing runs while still enabled, so packAndClearImpression can pause the reporter
        // first. impressionEnabled is cleared afterwards and stays false until onResume.
        packAndClearImpression();
        impressionEnabled = false;
    }

    @Override
    public void onStop() {
        if (Logger.debug()) {
            Logger.d("CommonImpressionAdapter", "onStop :" + adapterId);
        }
        // Only stops reporting; unlike onPause, it does not call pauseImpressions on the reporter.
        impressionEnabled = false;
    }

    @Override
    public void onResume() {
        if (Logger.debug()) {
            Logger.d("CommonImpressionAdapter", "onResume :" + adapterId);
        }
        // Reporting is re-enabled even without a reporter, but paused is cleared only after
        // resumeImpressions has actually run.
        impressionEnabled = true;
        if (null != reporter) {
            reporter.resumeImpressions(this);
            paused = false;
        }
    }

    public void packAndClearImpression() {
        // Pausing first when still enabled makes pauseImpressions run before ImpressionManager
        // packs and clears this reporter's data under adapterId. The paused flag keeps that call
        // to at most once.
        if (impressionEnabled) {
            onPause();
        }
        if (Logger.debug()) {
            Logger.d("CommonImpressionAdapter", "packAndClearImpression :" + adapterId);
        }
        ImpressionManager.getInstance().packAndClearImpression(reporter, adapterId);
    }

    @Override
    public void onPause() {
        if (Logger.debug()) {
            Logger.d("CommonImpressionAdapter", "onPause :" + adapterId);
        }
        // The paused flag keeps repeated pauses from calling pauseImpressions twice; it is reset
        // only in onResume.
        if (!paused && null != reporter) {
            reporter.pauseImpressions(this);
            paused = true;
        }
        impressionEnabled = false;
    }
}
