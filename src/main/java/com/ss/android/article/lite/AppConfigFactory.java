/*
 * Supplies the ShareLauncher service: ArticleApplication registers this creator with
 * ServiceRouter, and create() returns ShareHelper.getInstance() through getConfig().
 */
package com.ss.android.article.lite;

import com.bytedance.frameworks.runtime.decouplingframework.ServiceCreator;
import com.ss.android.article.lite.zhenzhen.util.ShareHelper;
import com.ss.android.article.lite.zhenzhen.util.ShareLauncher;

class AppConfigFactory implements ServiceCreator {
    final ArticleApplication app;
    AppConfigFactory(ArticleApplication application) {
        app = application;
    }

    public ShareLauncher getConfig() {
        return ShareHelper.getInstance();
    }

    /**
     * Router entry point that delegates to getConfig and widens the result to Object.
     */
    @Override
    public Object create() {
        return getConfig();
    }
}
