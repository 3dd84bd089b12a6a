/*
 * ServiceCreator for ProfileNavigator: ArticleApplication registers it with ServiceRouter in
 * initModules, and create() returns AppNavigator.getInstance() through getSettings().
 */
package com.ss.android.article.lite;

import com.bytedance.frameworks.runtime.decouplingframework.ServiceCreator;
import com.ss.android.article.lite.zhenzhen.util.AppNavigator;
import com.ss.android.article.lite.zhenzhen.util.ProfileNavigator;

class SettingsFactory implements ServiceCreator {
    final ArticleApplication app;

    SettingsFactory(ArticleApplication articleApplication) {
        app = articleApplication;
    }

    public ProfileNavigator getSettings() {
        return AppNavigator.getInstance();
    }

    @Override
    public Object create() {
        return getSettings();
    }
}
