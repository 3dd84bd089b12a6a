package com.ss.android.article.base.feature.feed.presenter;

import android.content.Context;

import com.ss.android.action.ArticleActionHelper;
import com.ss.android.article.base.feature.model.Article;

/**
 * Sends the reader's like of an article from a feed menu: a like is sent as a digg (1), taking it
 * back as an undo (22).
 */
public class ArticleActionPresenter {
    static final int ACTION_DIGG = 1;
    static final int ACTION_UNDO_DIGG = 22;

    public static void handleAction(Context context, Article article) {
        new ArticleActionHelper(context, null, null)
                .sendAction(article.userLike ? ACTION_DIGG : ACTION_UNDO_DIGG, article, 0L);
    }
}
