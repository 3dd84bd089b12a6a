package com.ss.android.article.base.feature.model;

import com.ss.android.model.ItemType;

/**
 * An article of the feed (see {@link com.ss.android.model.Article}): group id, item id and
 * aggregation type.
 */
public class Article extends com.ss.android.model.Article {

    public Article(long groupId, long itemId, int aggrType) {
        super(ItemType.ARTICLE, groupId, itemId, aggrType);
    }
}
