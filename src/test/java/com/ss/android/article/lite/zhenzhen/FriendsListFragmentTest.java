/*
 * Hosts the friend list fragment in a plain FragmentActivity and checks it against the test
 * server. setUp signs in a user whose profile has a school id, and open() attaches a fresh
 * fragment and settles its requests. uploadContacts and poll are shared steps: the first installs
 * the phone-contacts provider, grants the contact permissions and taps the footer, and the second
 * runs the polling service once. The footer tests call open() a second time to check that the
 * upload outcome outlasts a single fragment instance.
 */
package com.ss.android.article.lite.zhenzhen;

import android.Manifest;
import android.content.Intent;
import android.os.SystemClock;
import android.provider.ContactsContract;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ss.android.article.lite.zhenzhen.friends.ContactActivityTest;
import com.ss.android.article.lite.zhenzhen.mine.ZZUserProfileActivity;
import com.ss.android.article.lite.zhenzhen.pullingCount.PollingHelper;
import com.ss.android.article.lite.zhenzhen.pullingCount.PollingService;
import com.ss.android.article.lite.zhenzhen.util.ZhenzhenFriendApi;
import com.ss.android.quanquan.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.ApiServer;
import server.Net;
import server.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** The friend list tab: recommended users under the recommend header; a tap opens the user's page. */
@RunWith(RobolectricTestRunner.class)
public class FriendsListFragmentTest {
    /**
     * Kept so that tests can reroute endpoints and look up seeded users by phone number.
     */
    private ApiServer server;
    private FragmentActivity activity;

    @Before
    public void setUp() {
        server = Net.start();
        State.User me = Net.signIn("13800000001", "小明");
        // The school id on the profile is what the recommendation test relies on for the
        // "schoolmate" rows.
        me.profile.put("school_id", 101L);
    }

    private FriendsListFragment open() {
        // Each call builds a new host and overwrites the field, so getNextStartedActivity later
        // reads the most recent host.
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FriendsListFragment fragment = new FriendsListFragment();
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, fragment).commitNow();
        Net.settle();
        return fragment;
    }

    @Test
    public void recommendedSchoolmatesAreListedAndATapOpensTheirPage() {
        FriendsListFragment fragment = open();
        ListView list = fragment.mListView;
        // The invite adapter is counted on its own, apart from the ListView's adapter, which also
        // carries the header and footer views.
        assertEquals(4, fragment.inviteAdapter.getCount());
        // position 0 is the recommend header
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("林小雨", ((TextView) row.findViewById(R.id.a8x)).getText().toString());
        assertEquals("你的校友", ((TextView) row.findViewById(R.id.ku)).getText().toString());

        shadowOf(list).performItemClick(1);

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ZZUserProfileActivity.class.getName(), next.getComponent().getClassName());
        // user_id must carry the uid of the seeded user the row showed; 0 is only the fallback
        // when the extra is missing.
        assertEquals(server.state.userByPhone("19900000001").uid, next.getLongExtra("user_id", 0));
    }

    /** Taps the contacts-upload footer, with the contacts permission granted, and waits for the upload. */
    private static void uploadContacts(FriendsListFragment fragment) {
        // Registers the test's contacts provider under the system contacts authority, so the app's
        // contact query reads its two rows.
        Robolectric.setupContentProvider(ContactActivityTest.PhoneContacts.class, ContactsContract.AUTHORITY);
        shadowOf(RuntimeEnvironment.getApplication())
                .grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS);
        ListView list = fragment.mListView;
        // The last adapter position is the footer; the click goes to the view inside it that
        // starts the upload.
        list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list).findViewById(R.id.u6).performClick();
        Net.settle();
        // Settled a second time, so that a step which follows the first settle also finishes
        // before the checks.
        Net.settle();
    }

    @Test
    public void contactsFooterGoesOnceAnUploadSucceeds() {
        FriendsListFragment fragment = open();
        assertEquals(1, fragment.mListView.getFooterViewsCount());

        uploadContacts(fragment);

        assertNotNull(Net.last("/zhenzhen/friend/contact_upload/"));
        assertEquals(0, fragment.mListView.getFooterViewsCount());
        // A new fragment from a second open() has no footer either, which shows that the success
        // is remembered beyond the first instance.
        assertEquals(0, open().mListView.getFooterViewsCount());
    }

    @Test
    public void failedContactsUploadKeepsTheFooter() {
        // fail(1, "busy") makes the upload endpoint reply with an error, so the footer must stay
        // both now and after reopening.
        server.route("/zhenzhen/friend/contact_upload/", r -> ApiServer.fail(1, "busy"));
        FriendsListFragment fragment = open();

        uploadContacts(fragment);

        assertNotNull(Net.last("/zhenzhen/friend/contact_upload/"));
        assertEquals(1, fragment.mListView.getFooterViewsCount());
        assertEquals(1, open().mListView.getFooterViewsCount());
    }

    /** The unread-count poll, as the main screen schedules it. */
    private static void poll() {
        // Sets the last poll two minutes in the past, so this run falls outside any interval
        // measured from the previous poll.
        PollingHelper.lastPollTime = SystemClock.elapsedRealtime() - 2 * 60 * 1000;
        // startCommand(0, 1) means no flags and start id 1: a single start of the service.
        Robolectric.buildService(PollingService.class).create().startCommand(0, 1);
        Net.settle();
    }

    @Test
    public void aWaitingFriendRequestBadgesTheNewFriendsEntry() {
        // The uid returned here is where the second user's request is sent further down.
        State.User me = Net.signInApp("13800000001", "小明");
        FriendsListFragment fragment = open();
        // For a header position, the ListView's wrapping adapter returns the header view itself,
        // so this reference stays live across both polls.
        View header = fragment.mListView.getAdapter().getView(0, null, fragment.mListView);
        poll();
        // No request exists yet, so the badge stays gone after the first poll.
        assertEquals(View.GONE, header.findViewById(R.id.a36).getVisibility());

        // A second user sends a request to me, and then the session returns to me before the poll
        // reads the counts.
        Net.signIn("13800000002", "李雷");
        ZhenzhenFriendApi.addFriend4(me.uid);
        Net.settle();
        Net.signIn("13800000001", "小明");
        poll();

        assertEquals(View.VISIBLE, header.findViewById(R.id.a36).getVisibility());
    }
}
