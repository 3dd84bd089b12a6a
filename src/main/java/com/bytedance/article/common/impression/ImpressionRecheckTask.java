/*
 * Deferred detach check: clears the scheduled flag first, because onDetach ignores calls while it
 * is set.
 */
package com.bytedance.article.common.impression;

class ImpressionRecheckTask implements Runnable {
    final ViewImpressionHelper helper;

    ImpressionRecheckTask(ViewImpressionHelper helper) {
        this.helper = helper;
    }

    @Override
    public void run() {
        helper.recheckScheduled = false;
        helper.onDetach();
    }
}
