package com.bytedance.article.common.impression;

public interface ImpressionView {
    void enableImpression();

    /**
     * Set the tracker for actually counting the impression
     *
     * @param tracker The actual tracker
     */
    void setTracker(ImpressionTracker tracker);

    void disableImpression();

    /**
     * Called on adapter data changes; the next detach then rechecks after a delay.
     */
    void markDirty();
}
