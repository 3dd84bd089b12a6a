/*
 * Process-wide singleton that loads the detail mediator by reflection on the first
 * getDetailMediator call. The method is synchronized, so one attempt is ever made. A failed load,
 * or a class of the wrong type, leaves the mediator null for every later call.
 */
package com.ss.android.article.common.module;

import com.bytedance.common.utility.Logger;
import com.ss.android.article.base.feature.detail2.ArticleDetailActivity;

/**
 * Loads the detail module by name and hands out its mediator; null while the module is absent.
 */
public class DetailModuleProxy {
    private static final String CLASS_NAME = "com.ss.android.detail.DetailMediator";
    private static final DetailModuleProxy INSTANCE = new DetailModuleProxy();

    private ArticleDetailActivity mediator;
    private boolean loaded;

    public static DetailModuleProxy getInstance() {
        return INSTANCE;
    }

    public synchronized ArticleDetailActivity getDetailMediator() {
        if (!loaded) {
            // Set before trying, so a failure is never retried.
            loaded = true;
            try {
                Object inst = Class.forName(CLASS_NAME).newInstance();
                if (inst instanceof ArticleDetailActivity) {
                    mediator = (ArticleDetailActivity) inst;
                }
            } catch (Throwable t) {
                Logger.d("module", "load DetailModuleProxy exception: " + t);
            }
        }
        return mediator;
    }
}
