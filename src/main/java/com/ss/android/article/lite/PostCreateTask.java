/*
 * Runnable that calls onAppReady on its application; DelayedLaunchTask runs it at most once.
 */
package com.ss.android.article.lite;

class PostCreateTask implements Runnable {
    final ArticleApplication app;

    PostCreateTask(ArticleApplication application) {
        app = application;
    }

    @Override
    public void run() {
        app.onAppReady();
    }
}
