/*
 * Sorts feed presenters ascending by getSortOrder with one lazily created comparator, and checks a
 * view's marked tag. Collections.sort is stable, so presenters with equal orders keep their
 * earlier relative order.
 */
package com.ss.android.article.base.feature.feedlist;

import android.view.View;

import com.ss.android.article.base.resource.ArticleIds;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class FeedListUtils {
    private static SortComparator comparator;

    public static void sortPresenters(final List<FeedItemPresenter> presenters) {
        if (presenters == null || presenters.size() == 0) {
            return;
        }
        if (comparator == null) {
            comparator = new SortComparator();
        }
        Collections.sort(presenters, comparator);
    }

    public static boolean hasTrueTag(final View view) {
        // Compares by reference with Boolean.TRUE, which an autoboxed true yields; a Boolean
        // created with new would not match.
        return view != null && view.getTag(ArticleIds.marked_tag) == Boolean.TRUE;
    }

    private static class SortComparator implements Comparator {
        @Override
        public int compare(final Object lhs, final Object rhs) {
            return compareByOrder((FeedItemPresenter)lhs, (FeedItemPresenter)rhs);
        }

        public int compareByOrder(final FeedItemPresenter lhs, final FeedItemPresenter rhs) {
            return lhs.getSortOrder() - rhs.getSortOrder();
        }
    }
}
