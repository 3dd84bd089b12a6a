package com.ss.android.article.base.resource;

import com.ss.android.article.base.R;

/**
 * Ids of the view tags the feed list sets.
 */
public final class ArticleIds {
    public static final int marked_tag = R.id.marked_tag;
}
