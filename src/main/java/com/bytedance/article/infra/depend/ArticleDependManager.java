package com.bytedance.article.infra.depend;

import android.util.Log;

/**
 * Loads the article module's depend adapter by name, as the other depend managers do. The adapter
 * is not part of this build, so it stays absent.
 */
public class ArticleDependManager {
    private static final ArticleDependManager INSTANCE = new ArticleDependManager();

    private Object delegate;

    public static ArticleDependManager getInstance() {
        return INSTANCE;
    }

    public void loadDependAdapter() {
        if (delegate != null) {
            return;
        }
        try {
            delegate = Class.forName("com.ss.android.article.infra.ArticleDependAdapter").newInstance();
        } catch (Throwable t) {
            Log.d("DexParty", "load ArticleDependManager exception: " + t);
        }
    }
}
