/*
 * Calls DetailParams.parseArguments directly with hand-built Bundles. It covers both ways the
 * screen opens: by ids when view_single_id is set, and by list_type, which looks up a list saved
 * in AppContext. Each case uses a fresh DetailParams and checks the boolean result together with
 * the fields the parse fills.
 */
package com.ss.android.article.base.feature.detail2.data;

import android.os.Bundle;

import com.ss.android.article.base.app.AppContext;
import com.ss.android.article.base.feature.feed.presenter.FeedListData;
import com.ss.android.article.base.feature.model.Article;
import com.ss.android.article.base.feature.model.FeedItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * The rules the detail screen opens by: an article by its ids (flags turned into group flags, no
 * group id refused), or the selected article of a list the list screen left for it (unknown list
 * types, a feed without category, or no list refused).
 */
@RunWith(RobolectricTestRunner.class)
public class DetailParamsTest {

    /**
     * Extras for the single-id path; single(0) is how the refusal test builds extras without a
     * usable group id.
     */
    private static Bundle single(long groupId) {
        Bundle extras = new Bundle();
        extras.putBoolean("view_single_id", true);
        extras.putLong("group_id", groupId);
        return extras;
    }

    @Test
    public void singleIdTurnsFlagsIntoGroupFlags() {
        Bundle extras = single(6101);
        // The mapping is pinned only by example: flags 0x10041 must give groupFlags 0x20040,
        // article type 1 and a video item. The article stays null on this path.
        extras.putLong("flags", 0x10041L);
        DetailParams params = new DetailParams();

        assertTrue(params.parseArguments(extras));
        assertEquals(0x20040, params.groupFlags);
        assertEquals(1, params.articleType);
        assertTrue(params.isVideoItem());
        assertNull(params.article);
    }

    @Test
    public void singleIdWithoutGroupIdIsRefused() {
        assertFalse(new DetailParams().parseArguments(single(0)));
        // A null Bundle must be refused as well, not throw.
        assertFalse(new DetailParams().parseArguments(null));
    }

    @Test
    public void listModeTakesTheSelectedArticleOfTheSavedList() {
        Article first = new Article(7001, 0, 0);
        Article second = new Article(7002, 0, 0);
        FeedListData list = new FeedListData();
        list.items.add(new FeedItem(FeedItem.CELL_ARTICLE, first));
        list.items.add(new FeedItem(FeedItem.CELL_ARTICLE, second));
        // Selection 1 picks the second item, so the article and group id checked below are those
        // of 7002.
        list.selection = 1;
        // The list is saved under list type 2, the same number the extras pass below, which is how
        // parseArguments finds it.
        AppContext.getInstance().saveListData(list, 2, null);

        Bundle extras = new Bundle();
        extras.putInt("list_type", 2);
        DetailParams params = new DetailParams();

        assertTrue(params.parseArguments(extras));
        assertSame(second, params.article);
        assertEquals(7002, params.groupId);
        // Opening from list type 2 also sets the click and enter-from names, here those of the
        // favourites list.
        assertEquals("click_favorite", params.getClickEvent());
        assertEquals("favorite", params.getEnterFrom());
    }

    @Test
    public void listModeRefusesUnknownTypesAFeedWithoutCategoryAndAMissingList() {
        Bundle unknown = new Bundle();
        unknown.putInt("list_type", 5);
        assertFalse(new DetailParams().parseArguments(unknown));

        Bundle feed = new Bundle();
        // Type 1 is the feed list; with no category in the extras it is refused even though the
        // type is known.
        feed.putInt("list_type", 1);
        assertFalse(new DetailParams().parseArguments(feed));

        Bundle history = new Bundle();
        // No list was saved for type 8 in this test, so there is nothing to select and the parse
        // fails.
        history.putInt("list_type", 8);
        assertFalse(new DetailParams().parseArguments(history));
    }
}
