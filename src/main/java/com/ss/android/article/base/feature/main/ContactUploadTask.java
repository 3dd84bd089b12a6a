package com.ss.android.article.base.feature.main;

/**
 * Starts the contact upload of the main screen once its views are posted.
 */
class ContactUploadTask implements Runnable {
    final ArticleMainActivityBase activity;

    ContactUploadTask(ArticleMainActivityBase activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.registerContactUpload();
    }
}
