/*
 * Runnable that reports the helper's impression, posted when the view becomes visible with a
 * nonzero tracker delay.
 */
package com.bytedance.article.common.impression;

class ImpressionReportTask implements Runnable {
    final ViewImpressionHelper helper;

    ImpressionReportTask(ViewImpressionHelper helper) {
        this.helper = helper;
    }

    @Override
    public void run() {
        helper.reportImpression();
    }
}
