/*
 * Opens the friends tab's school page for school 101 through the recommend test's Host and checks
 * it against the test server. It covers the user grid, a friend request sent from a card, the
 * college and sex filters that query the server again, the blank view with its share dialog, and
 * the rebuilt grid and filter bar after a detach and re-attach. names reads the page's users
 * field. pick and find walk the view tree to click a filter tab by its title and then the list
 * that uses a given adapter. Every test assumes setUp has started the server and signed in.
 */
package com.ss.android.article.lite.zhenzhen.friends;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.ListView;
import android.widget.TextView;

import com.ss.android.article.base.ui.BaseActionDialog;
import com.ss.android.article.lite.zhenzhen.data.UserInfoFriendsTab;
import com.ss.android.quanquan.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import host.Screen;
import server.ApiServer;
import server.Net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** A school's page of the friends tab: its users in a grid, asked from their card, narrowed by the filters. */
@RunWith(RobolectricTestRunner.class)
public class FriendsListSchoolFragmentTest {
    @Before
    public void setUp() {
        Net.start();
        Net.signIn("13800000001", "小明");
    }

    /**
     * Page index 1 with school 101 makes Host add the school page for that id.
     */
    private static FriendsListSchoolFragment open() {
        return FriendsListRecommendFragmentTest.Host.open(new Intent().putExtra("page", 1).putExtra("school", 101L));
    }

    /**
     * Reads the page's users field directly, so the result is the data the page holds, whether or
     * not the grid has drawn it.
     */
    private static List<String> names(FriendsListSchoolFragment page) {
        List<String> out = new ArrayList<>();
        for (UserInfoFriendsTab u : page.users) {
            out.add(u.getName());
        }
        return out;
    }

    /** Opens a filter tab by its title and picks an entry of its list. */
    private static void pick(FriendsListSchoolFragment page, String tab, Adapter adapter, int position) {
        // The tab is found by its visible title. Clicking it must put on screen a list whose
        // adapter is the very object passed in, which the next line finds by identity.
        find(page.getView(), tab, null).performClick();
        ListView list = (ListView) find(page.getView(), null, adapter);
        // No row view is passed and the position doubles as the id, so this works only if the
        // page's item listener needs no more than the position. Net.settle then lets the filtered
        // search return.
        list.performItemClick(null, position, position);
        Net.settle();
    }

    /**
     * Depth-first search in child order that returns the first view passing either test: a
     * TextView whose text equals text, or a ListView whose adapter is the same object as adapter.
     * A null argument switches its test off, and null comes back when nothing matches.
     */
    private static View find(View v, String text, Adapter adapter) {
        if (text != null && v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        if (adapter != null && v instanceof ListView && ((ListView) v).getAdapter() == adapter) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View hit = find(((ViewGroup) v).getChildAt(i), text, adapter);
                if (hit != null) {
                    return hit;
                }
            }
        }
        return null;
    }

    @Test
    public void theSchoolsUsersAreListedAndOneIsAsked() {
        FriendsListSchoolFragment page = open();
        assertEquals(Arrays.asList("林小雨", "陈一鸣", "王可可", "赵子航"), names(page));
        RecyclerView grid = page.recyclerView;
        // An exact 1080 by 1920 layout makes the layout manager bind cards, so it can hand back
        // the card at position 1.
        Screen.layOut(grid, 1080, 1920, View.MeasureSpec.EXACTLY);
        View card = grid.getLayoutManager().findViewByPosition(1);
        assertEquals("陈一鸣", ((TextView) card.findViewById(R.id.a9w)).getText().toString());

        // Clicking the second card's a9z button must send a request carrying the uid of the user
        // listed second, and make that card's a9p view visible.
        card.findViewById(R.id.a9z).performClick();
        Net.settle();

        assertEquals(String.valueOf(ApiServer.get().state.userByPhone("19900000002").uid),
                Net.last("/zhenzhen/friend/request/").param("uid"));
        assertEquals(View.VISIBLE, card.findViewById(R.id.a9p).getVisibility());
    }

    @Test
    public void filtersNarrowTheListAndNoMatchShowsTheBlankView() {
        FriendsListSchoolFragment page = open();
        // "全部学院", then the school's colleges as the server lists them
        assertEquals("计算机学院", page.departments.get(3).getCollege_name());

        // Position 3 of the college list is the college checked just above, so the search request
        // must carry that college's id.
        pick(page, "全部院系", page.departmentAdapter, 3);
        assertEquals(Arrays.asList("陈一鸣"), names(page));
        assertEquals(String.valueOf(page.departments.get(3).getCollege_id()),
                Net.last("/zhenzhen/user/search_school_user/").param("college_id"));

        // Position 2 of the sex list must send sex=2. This narrowing leaves no users, so the list
        // empties and a5_ becomes visible.
        pick(page, "男/女", page.sexAdapter, 2);
        assertEquals("2", Net.last("/zhenzhen/user/search_school_user/").param("sex"));
        assertEquals(0, page.users.size());
        View blank = page.getView().findViewById(R.id.a5_);
        assertEquals(View.VISIBLE, blank.getVisibility());

        // its button offers to share the app instead
        blank.findViewById(R.id.a9z).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof BaseActionDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aRecreatedViewShowsTheGridAndFiltersAgain() {
        FriendsListSchoolFragment page = open();
        // Two synchronous transactions detach and re-attach the same fragment, which destroys and
        // rebuilds its view. The checks then look at the new view.
        page.getFragmentManager().beginTransaction().detach(page).commitNow();
        page.getFragmentManager().beginTransaction().attach(page).commitNow();

        assertTrue(page.recyclerView.isAttachedToWindow());
        assertNotNull(find(page.getView(), "全部院系", null));
    }
}
