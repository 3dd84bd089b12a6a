/*
 * Holds one item's impression state. Through the view helper's state listener, start runs when the
 * view becomes visible and recordImpression when it is hidden; each span longer than minDuration
 * is added to a lazily created timing record, which the manager reads and, when polling, clears
 * with resetTiming. The helper reads delay, visibleRatio, listener and callback directly.
 * Instances are only made by the nested builder.
 */
package com.bytedance.article.common.impression;

import android.os.SystemClock;

import java.util.ArrayList;
import java.util.List;

/**
 * ImpressionTracker is the engine of ImpressionManager, it tracks impression for the target UI
 * element.
 */
public class ImpressionTracker {

    /* These settings are controlled from outside */
    long delay;
    float visibleRatio;
    VisibilityListener visibilityListener;
    ImpressionCallback callback;

    private long minDuration;
    private boolean started;
    /**
     * Two independent switches: disabled follows the view's enable and disable calls, while the
     * helper clears enabled after a report nobody listens to; isEnabled needs both.
     */
    private boolean disabled = false;
    private boolean enabled = true;
    private boolean reported = false;

    /**
     * Lets the visibility listener get true on the first report and false on every later one.
     */
    boolean visibilityNotified = false;
    private ElapsedTimer timer = new ElapsedTimer();
    private ImpressionTiming timing;

    private ImpressionTracker() {
    }

    /**
     * Strictly greater, with a negative minimum treated as 0: at minDuration 500 a 500 ms span is
     * dropped and a 501 ms span kept.
     */
    private boolean exceedsMinDuration(long duration) {
        return duration > Math.max(0, minDuration);
    }

    /**
     * getTiming stays null until a span qualifies, and startTime is when that first span was
     * recorded, not when timing began.
     */
    private void ensureTiming() {
        if (timing == null) {
            timing = new ImpressionTiming();
            timing.startTime = SystemClock.elapsedRealtime();
        }
    }

    /**
     * Only the first call clears the record and starts the timer; later calls go through pause,
     * which resumes a stopped timer and keeps the record.
     */
    public void start() {
        if (started) {
            pause();
        } else {
            resetTiming();
            timer.start();

            started = true;
        }
    }

    public void setVisibleRatio(float visibleRatio) {
        this.visibleRatio = visibleRatio;
    }

    public void setMinDuration(long minDuration) {
        this.minDuration = minDuration;
    }

    public void setVisibilityListener(VisibilityListener visibilityListener) {
        this.visibilityListener = visibilityListener;
    }

    public void setCallback(ImpressionCallback callback) {
        this.callback = callback;
    }

    public void setDisabled(boolean disabled) {
        this.disabled = disabled;
    }
    
    public void resetTiming() {
        this.timing = null;
    }

    /**
     * The manager drops an item on poll when its tracker is not timing and the item has left the
     * group's recent set.
     */
    public boolean isTiming() {
        return timer.isRunning();
    }
    
    public void pause() {
        timer.pause();
    }

    public void setReported(boolean reported) {
        this.reported = reported;
    }

    public void setDelay(long delay) {
        this.delay = delay;
    }

    /**
     * Example: minDuration 1000 and spans of 1500 then 3000 ms give timestamps [1500, 3000],
     * maxDuration 3000 and duration 4500; a call while stopped measures 0 and adds nothing.
     */
    public void recordImpression() {
        long duration = timer.stop();
        if (exceedsMinDuration(duration)) {
            ensureTiming();
            timing.timestamps.add(duration);
            timing.maxDuration = Math.max(duration, timing.maxDuration);
            timing.duration += duration;
        }
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public ImpressionTiming getTiming() {
        return timing;
    }

    public boolean isEnabled() {
        return enabled && !disabled;
    }

    public boolean isReported() {
        return reported;
    }

    /**
     * One reporting period: startTime in elapsed-realtime milliseconds, total and longest
     * qualifying span, and every span in order.
     */
    static class ImpressionTiming {
        long startTime;
        long maxDuration;
        long duration;
        List<Long> timestamps = new ArrayList<Long>();
    }

    /**
     * Unset numbers build as zero, listener and callback as null, and reported as false.
     */
    public static class ImpressionTrackerBuilder {
        private float visibleRatio;
        private long delay;
        private long minDuration;
        private VisibilityListener visibilityListener;
        private ImpressionCallback callback;
        private boolean reported;

        public ImpressionTrackerBuilder setVisibleRatio(float visibleRatio) {
            this.visibleRatio = visibleRatio;
            return this;
        }

        public ImpressionTrackerBuilder setMinDuration(long minDuration) {
            this.minDuration = minDuration;
            return this;
        }

        public ImpressionTrackerBuilder setVisibilityListener(VisibilityListener visibilityListener) {
            this.visibilityListener = visibilityListener;
            return this;
        }

        public ImpressionTrackerBuilder setCallback(ImpressionCallback callback) {
            this.callback = callback;
            return this;
        }

        public ImpressionTrackerBuilder setReported(boolean reported) {
            this.reported = reported;
            return this;
        }

        public ImpressionTracker build() {
            ImpressionTracker tracker = new ImpressionTracker();
            tracker.setMinDuration(minDuration);
            tracker.setReported(reported);
            tracker.setVisibleRatio(visibleRatio);
            tracker.setDelay(delay);
            tracker.setVisibilityListener(visibilityListener);
            tracker.setCallback(callback);

            return tracker;
        }

        public ImpressionTrackerBuilder setDelay(long delay) {
            this.delay = delay;
            return this;
        }
    }
}
