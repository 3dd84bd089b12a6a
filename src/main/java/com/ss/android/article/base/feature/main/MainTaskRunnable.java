/*
 * Runnable whose only job is to call the main activity's registerContactUpload when it runs.
 */
package com.ss.android.article.base.feature.main;

class MainTaskRunnable implements Runnable {
    final ArticleMainActivityBase activity;

    MainTaskRunnable(ArticleMainActivityBase activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.registerContactUpload();
    }
}
