/*
 * Wraps a Context as a ContextProvider; ArticleApplication passes a holder of itself to
 * TopicDependManager.openTopic.
 */
package com.ss.android.article.lite;

import android.content.Context;

import com.ss.android.article.common.depend.ContextProvider;

public class ContextHolder implements ContextProvider {
    private final Context context;

    public ContextHolder(Context mContext) {
        context = mContext;
    }
}
