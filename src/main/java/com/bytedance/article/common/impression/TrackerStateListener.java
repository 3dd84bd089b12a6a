/*
 * Default state callback: for a tracker with reporting on, visible starts or resumes its timer and
 * hidden records the span; otherwise nothing happens.
 */
package com.bytedance.article.common.impression;

class TrackerStateListener implements ImpressionCallback {
    final ViewImpressionHelper helper;

    TrackerStateListener(ViewImpressionHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onStateChanged(boolean visible) {
        if (helper.tracker != null && helper.tracker.isReported()) {
            if (visible) {
                helper.tracker.start();
            } else {
                helper.tracker.recordImpression();
            }
        }
    }
}
