/*
 * Each page is hosted in the small Host activity, which inflates the adapter's item for the "page"
 * extra into a FrameLayout and refreshes BannerHelper on resume. Page 0 is read through its
 * ImpressionTab presenter, while page 1's DiscoveryFragment list is read directly. A test seeds
 * the local ApiServer, opens a page, settles the network and checks the list contents, the cursor
 * sent, or the status layout. Replacing a route with ApiServer.route makes the server fail or
 * answer without data for the rest of that test.
 */
package com.ss.android.article.lite.zhenzhen.impression;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;

import com.ss.android.article.lite.zhenzhen.FriendsPagerAdapter;
import com.ss.android.article.lite.zhenzhen.banner.BannerHelper;
import com.ss.android.article.lite.zhenzhen.circle.CircleActivity;
import com.ss.android.article.lite.zhenzhen.data.CircleBoard;
import com.ss.android.article.lite.zhenzhen.data.DongtaiBean;
import com.ss.android.article.lite.zhenzhen.impression.tab.ImpressionTab;
import com.ss.android.quanquan.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;
import java.util.List;

import server.ApiServer;
import server.Net;
import server.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The two feed pages of the square tab, made by the app's FriendsPagerAdapter (page 0 the friends'
 * feed, page 1 discovery): first page, paging and refresh, an impression's card.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedFragmentsTest {
    /** Hosts one page the way the square tab's pager does. */
    public static class Host extends AppCompatActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            // The AppCompat theme is set before super.onCreate because AppCompatActivity needs an
            // AppCompat theme when it creates its views.
            setTheme(android.support.v7.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
            super.onCreate(savedInstanceState);
            FrameLayout frame = new FrameLayout(this);
            // The frame takes android.R.id.custom so the transaction below has a container with
            // that id to add the page into.
            frame.setId(android.R.id.custom);
            setContentView(frame);
            Fragment fragment = new FriendsPagerAdapter(getSupportFragmentManager())
                    .getItem(getIntent().getIntExtra("page", 0));
            // commitNow runs the transaction synchronously, so open() can find the fragment by the
            // tag "page" as soon as setup() returns.
            getSupportFragmentManager().beginTransaction().add(android.R.id.custom, fragment, "page").commitNow();
        }

        @Override
        protected void onResume() {
            super.onResume();
            // as ZhenzhenMainActivity2, which holds the square tab, does on resume
            BannerHelper.getInstance().refreshIfStale();
        }
    }

    private State.User me;
    private State.User friend;

    @Before
    public void setUp() {
        me = ImpressionTestSupport.signedIn();
        friend = ApiServer.get().state.addUser("小红");
    }

    /**
     * Opens the requested page, lets its first list request answer, and returns the fragment from
     * the Host's fragment manager.
     */
    private Fragment open(int page) {
        Host host = Robolectric.buildActivity(Host.class, new Intent().putExtra("page", page)).setup().get();
        Net.settle();
        return host.getSupportFragmentManager().findFragmentByTag("page");
    }

    /**
     * Posts are added oldest first as 动态1 to 动态n, so 动态n is the newest.
     */
    private void addPosts(int n) {
        for (int i = 1; i <= n; i++) {
            ApiServer.get().feed.addPost(friend, "动态" + i, null, 0);
        }
    }

    @Test
    public void feedShowsTheNewestPostsFirst() {
        addPosts(3);

        ImpressionFragment feed = (ImpressionFragment) open(0);

        List<DongtaiBean> shown = ((ImpressionTab) feed.getPresenter()).getDongtaiList();
        assertEquals(3, shown.size());
        // With three posts, newest first means 动态3 at index 0; the first request sends the cursor
        // "0".
        assertEquals("动态3", shown.get(0).dongtai_data.content);
        assertEquals("0", Net.last("/zhenzhen/feed/list/v5/").param("cursor"));
    }

    @Test
    public void feedLoadsTheNextPageFromTheLastCursor() {
        addPosts(25);
        ImpressionFragment feed = (ImpressionFragment) open(0);
        ImpressionTab tab = (ImpressionTab) feed.getPresenter();
        // The first page holds 20 of the 25 posts, so index 19 is its last item and its dongtai_id
        // is the cursor expected for the next page.
        long lastOfFirstPage = tab.getDongtaiList().get(19).dongtai_id;

        tab.loadMore();
        Net.settle();

        // The second request must send that id as its cursor; the 5 older posts are appended,
        // giving 20 + 5 = 25 with 动态1 last.
        assertEquals(String.valueOf(lastOfFirstPage), Net.last("/zhenzhen/feed/list/v5/").param("cursor"));
        assertEquals(25, tab.getDongtaiList().size());
        assertEquals("动态1", tab.getDongtaiList().get(24).dongtai_data.content);
    }

    @Test
    public void feedRefreshBringsNewPostsToTheTop() {
        addPosts(2);
        ImpressionFragment feed = (ImpressionFragment) open(0);

        ApiServer.get().feed.addPost(friend, "刚刚发的", null, 0);
        // autoRefresh returns true only if a refresh actually started; the reload must put the new
        // post on top with 3 posts in all, none repeated.
        assertTrue(feed.refreshLayout.autoRefresh());
        Net.settle();

        List<DongtaiBean> shown = ((ImpressionTab) feed.getPresenter()).getDongtaiList();
        assertEquals(3, shown.size());
        assertEquals("刚刚发的", shown.get(0).dongtai_data.content);
    }

    @Test
    public void impressionCardShowsTheNameOfWhomItIsAbout() {
        // A vote by me about the friend; the feed card for it has to show the friend's name.
        ApiServer.get().feed.addVote(me, friend, "热心", Collections.<State.User>emptyList());

        ImpressionFragment feed = (ImpressionFragment) open(0);

        // The failure message lists every visible text, so a failing run shows what the page had
        // on screen.
        assertTrue(ImpressionTestSupport.texts(feed.getView()).toString(), ImpressionTestSupport.shows(feed.getView(), "小红"));
    }

    @Test
    public void emptyFeedShowsThePlaceholder() {
        ImpressionFragment feed = (ImpressionFragment) open(0);

        List<DongtaiBean> shown = ((ImpressionTab) feed.getPresenter()).getDongtaiList();
        // With no posts the list is not empty: it holds a single item of type 2005.
        assertEquals(1, shown.size());
        assertEquals(2005, shown.get(0).dongtai_type);
    }

    @Test
    public void failedFeedShowsTheErrorState() {
        // Every feed request now fails with HTTP 500; the page shows its own error text, not the
        // server's message.
        ApiServer.get().route("/zhenzhen/feed/list/v5/", r -> ApiServer.fail(500, "服务器开小差了"));

        ImpressionFragment feed = (ImpressionFragment) open(0);

        assertTrue(ImpressionTestSupport.shows(feed.mStatusLayout, "Failed to load(E)"));
    }

    @Test
    public void discoveryPagesAndRefreshes() {
        addPosts(22);
        DiscoveryFragment discovery = (DiscoveryFragment) open(1);
        // 22 posts give a first page of 20; loadMore appends the other 2.
        assertEquals(20, discovery.dongtaiList.size());

        discovery.loadMore();
        Net.settle();
        assertEquals(22, discovery.dongtaiList.size());

        ApiServer.get().feed.addPost(friend, "刚刚发的", null, 0);
        assertTrue(discovery.refreshLayout.autoRefresh());
        Net.settle();
        // After a new post, refresh reloads from the top: back to a single page of 20, headed by
        // the new post, although the server now holds 23.
        assertEquals(20, discovery.dongtaiList.size());
        assertEquals("刚刚发的", discovery.dongtaiList.get(0).dongtai_data.content);
    }

    @Test
    public void discoveryKeepsItsPostsWhenTheNextPageComesWithoutData() {
        addPosts(22);
        DiscoveryFragment discovery = (DiscoveryFragment) open(1);
        // From here the discovery list answers success with null data.
        ApiServer.get().route("/zhenzhen/discovery/list/v5/", r -> ApiServer.ok(null));

        discovery.loadMore();
        Net.settle();

        // The 20 posts already shown must stay, neither cleared nor added to.
        assertEquals(20, discovery.dongtaiList.size());
    }

    @Test
    public void discoveryShowsTheBoardsAndATapOpensTheCircle() {
        DiscoveryFragment discovery = (DiscoveryFragment) open(1);
        // Running the looper's pending tasks lets the boards list fill and lay out before its
        // children are counted.
        ShadowLooper.idleMainLooper();
        RecyclerView boards = discovery.getView().findViewById(R.id.vx);
        assertEquals(3, boards.getChildCount());
        // The third board's right edge lies past the first one's, so the boards are laid out side
        // by side.
        assertTrue(boards.getChildAt(2).getRight() > boards.getChildAt(0).getRight());

        boards.getChildAt(1).performClick();
        CircleBoard board = null;
        // All started intents are drained, because the page may have started others; only the
        // CircleActivity one supplies the board. If none is found, board stays null and the check
        // below throws.
        for (Intent i; (i = shadowOf(discovery.getActivity()).getNextStartedActivity()) != null; ) {
            if (CircleActivity.class.getName().equals(i.getComponent().getClassName())) {
                board = (CircleBoard) i.getSerializableExtra("data");
            }
        }
        assertEquals("学习交流", board.name);
    }

    @Test
    public void failedDiscoveryShowsTheServerMessage() {
        // Discovery requests now fail with code 3 and a message of the server's own.
        ApiServer.get().route("/zhenzhen/discovery/list/v5/", r -> ApiServer.fail(3, "发现页维护中"));

        DiscoveryFragment discovery = (DiscoveryFragment) open(1);

        assertEquals(0, discovery.dongtaiList.size());
        // Unlike the feed page, discovery shows the message the server sent and keeps an empty
        // list.
        assertTrue(ImpressionTestSupport.shows(discovery.mStatusLayout, "发现页维护中"));
    }
}
