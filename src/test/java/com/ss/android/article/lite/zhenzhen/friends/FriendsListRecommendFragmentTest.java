/*
 * Runs the friends tab's recommend page inside a bare host activity against the test server that
 * Net starts, and checks what it shows. With a school in the signed-in user's profile, it lists
 * that school's users and a row's button sends a friend request. Without one, it holds only the
 * contacts upload row, which sends the device contacts and then goes away. Host builds the same
 * two-entry school list the tab uses and adds the page that the intent's page extra picks. open
 * returns that page only after Net.settle has run. Each test relies on setUp having started the
 * server and signed in first.
 */
package com.ss.android.article.lite.zhenzhen.friends;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ss.android.article.lite.zhenzhen.data.SchoolBean;
import com.ss.android.quanquan.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

import server.ApiServer;
import server.Net;
import server.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The friends tab's recommend page: schoolmates to add, the contacts upload row, or a no-friend note. */
@RunWith(RobolectricTestRunner.class)
public class FriendsListRecommendFragmentTest {
    /** Hosts one page of the friends tab, made by the tab's FriendsSchoolPagerAdapter (page 0 recommend, 1 school 101). */
    public static class Host extends AppCompatActivity {
        /**
         * The AppCompat theme has to be set before super.onCreate, since an AppCompatActivity
         * without one cannot inflate. The frame gets android.R.id.custom as its id because the
         * transaction below adds the page into that container.
         */
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            setTheme(android.support.v7.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
            super.onCreate(savedInstanceState);
            FrameLayout frame = new FrameLayout(this);
            frame.setId(android.R.id.custom);
            setContentView(frame);
            // Entry 0 is the recommend entry with id 0. Entry 1 is the school, whose id comes from
            // the school extra and falls back to 101 when the intent has none.
            ArrayList<SchoolBean> schools = new ArrayList<>(Arrays.asList(new SchoolBean(0, "推荐", 0),
                    new SchoolBean(getIntent().getLongExtra("school", 101), "北湖大学", 3)));
            Fragment page = new FriendsSchoolPagerAdapter(getSupportFragmentManager(), schools)
                    .getItem(getIntent().getIntExtra("page", 0));
            // commitNow adds the page at once, so it is already attached under the tag page when
            // onCreate returns, and open can find it.
            getSupportFragmentManager().beginTransaction().add(android.R.id.custom, page, "page").commitNow();
        }

        /**
         * The cast to T is unchecked. A caller that names the wrong fragment type fails with a
         * ClassCastException at its own assignment, not inside this method.
         */
        static <T extends Fragment> T open(Intent intent) {
            Host host = Robolectric.buildActivity(Host.class, intent).setup().get();
            Net.settle();
            @SuppressWarnings("unchecked")
            T page = (T) host.getSupportFragmentManager().findFragmentByTag("page");
            return page;
        }
    }

    private State.User me;

    @Before
    public void setUp() {
        Net.start();
        // The signed-in user is kept so that a test can change its profile before the page is
        // opened.
        me = Net.signIn("13800000001", "小明");
    }

    private static FriendsListRecommendFragment open() {
        return Host.open(new Intent().putExtra("page", 0));
    }

    @Test
    public void schoolmatesAreRecommendedAndOneIsAsked() {
        // The school id is put in before open. The last test shows that a page opened without one
        // has nothing to recommend.
        me.profile.put("school_id", 101L);
        FriendsListRecommendFragment page = open();
        ListView list = page.getView().findViewById(R.id.listview);
        // laid out by the window, as on the phone; four schoolmates, then the contacts upload row
        assertEquals(5, list.getCount());
        View row = list.getChildAt(0);
        assertEquals("林小雨", ((TextView) row.findViewById(R.id.a8x)).getText().toString());

        // Tapping the first row's a5o button must send a request for that user's uid and make the
        // row's a9p view visible.
        row.findViewById(R.id.a5o).performClick();
        Net.settle();

        State.User lin = ApiServer.get().state.userByPhone("19900000001");
        assertEquals(String.valueOf(lin.uid), Net.last("/zhenzhen/friend/request/").param("uid"));
        assertEquals(View.VISIBLE, row.findViewById(R.id.a9p).getVisibility());
    }

    @Test
    public void theUploadRowSendsTheContactsAndGoesAway() {
        // Registers ContactActivityTest's contact provider under the contacts authority and grants
        // both permissions. This lets the upload read that provider's contacts, including the
        // number checked below.
        Robolectric.setupContentProvider(ContactActivityTest.PhoneContacts.class, ContactsContract.AUTHORITY);
        shadowOf(RuntimeEnvironment.getApplication())
                .grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS);
        FriendsListRecommendFragment page = open();
        ListView list = page.getView().findViewById(R.id.listview);
        assertEquals(1, list.getFooterViewsCount());

        // After this click the test expects three things: the contacts posted to the server, the
        // footer removed, and the loading dialog not showing.
        page.getView().findViewById(R.id.u6).performClick();
        Net.settle();

        assertTrue(Net.last("/zhenzhen/friend/contact_upload/").param("contacts").contains("13912345678"));
        assertEquals(0, list.getFooterViewsCount());
        assertFalse(page.loadingDialog.isShowing());
    }

    @Test
    public void withNothingToRecommendTheNoFriendNoteShows() {
        // No school id is put in the profile here.
        FriendsListRecommendFragment page = open();
        // only the contacts upload row
        assertEquals(1, ((ListView) page.getView().findViewById(R.id.listview)).getAdapter().getCount());
        // A null result means a3i is no longer anywhere in the page's view tree.
        assertNull(page.getView().findViewById(R.id.a3i));
    }
}
