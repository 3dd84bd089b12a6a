package com.ss.android.article.base.ui;

import com.ss.android.article.base.feature.model.Article;

/**
 * The rows of related articles under an article.
 */
public class RelatedItemLayout {
    /** Told when a related article is opened from its row. */
    public interface Callback {
        void onItemClick(Article item);
    }
}
