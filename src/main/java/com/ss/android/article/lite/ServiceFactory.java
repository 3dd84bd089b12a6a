/*
 * ServiceCreator for UserInfoSource: ArticleApplication registers it with ServiceRouter in
 * initModules, and create() returns UserInfoManager.getInstance() through getService().
 */
package com.ss.android.article.lite;

import com.bytedance.frameworks.runtime.decouplingframework.ServiceCreator;
import com.ss.android.article.lite.zhenzhen.util.UserInfoManager;
import com.ss.android.article.lite.zhenzhen.util.UserInfoSource;

class ServiceFactory implements ServiceCreator {
    final ArticleApplication app;

    ServiceFactory(ArticleApplication articleApplication) {
        app = articleApplication;
    }

    public UserInfoSource getService() {
        return UserInfoManager.getInstance();
    }

    @Override
    public Object create() {
        return getService();
    }
}
