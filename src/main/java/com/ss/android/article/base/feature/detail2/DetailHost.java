package com.ss.android.article.base.feature.detail2;

import android.app.Activity;

import com.ss.android.article.base.feature.detail2.helper.PlatformChecker;
import com.ss.android.common.app.ArticleActivityHost;
import com.ss.android.model.Article;

/**
 * The screen that holds a detail page: its activity, the page fragment it shows, and the checker
 * that may keep shares for itself. A related item click goes to the host first (handleItemClick);
 * a host that does not take it returns false and the item opens as usual.
 */
public interface DetailHost {
    PlatformChecker getActivityCompatChecker();

    Activity getActivityContext();

    ArticleActivityHost getActivityCompat();

    DetailContentFragment getContentFragment();

    default boolean handleItemClick(Article item, int type) {
        return false;
    }
}
