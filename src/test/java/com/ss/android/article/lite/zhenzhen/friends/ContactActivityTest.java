/*
 * Tests the contacts screen against the test server, with a provider that answers every contacts
 * query with the same two rows. openAndAllow builds the activity, grants the contact permissions,
 * clicks the allow view and settles twice. row lays the RecyclerView out at a full-screen size, so
 * the layout manager has views to return by position. One test checks that one contact is matched
 * to a registered user and one can be invited, and another checks that a rejected upload keeps the
 * empty state and leaves the saved upload flag false.
 */
package com.ss.android.article.lite.zhenzhen.friends;

import android.Manifest;
import android.app.Application;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ss.android.quanquan.R;

import host.QueryOnlyProvider;
import host.Screen;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.ApiServer;
import server.Net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** The phone's contacts: uploaded once allowed, then listed as people to add or to invite. */
@RunWith(RobolectricTestRunner.class)
public class ContactActivityTest {
    /** The contacts provider of the phone under test: two numbers. */
    public static class PhoneContacts extends QueryOnlyProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The columns are display name, then number; projection, selection, arguments and
            // order are ignored, so every query returns both rows.
            MatrixCursor c = new MatrixCursor(new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                    ContactsContract.CommonDataKinds.Phone.NUMBER});
            // The test expects this spaced number to be matched to a registered user and shown
            // with the server's name rather than this one.
            c.addRow(new Object[]{"一鸣", "199 0000 0002"});
            c.addRow(new Object[]{"张三", "13912345678"});
            return c;
        }
    }

    private ApiServer server;

    @Before
    public void setUp() {
        server = Net.start();
        Net.signIn("13800000001", "小明");
        Robolectric.setupContentProvider(PhoneContacts.class, ContactsContract.AUTHORITY);
    }

    private static ContactActivity openAndAllow() {
        ContactActivity activity = Robolectric.buildActivity(ContactActivity.class).setup().get();
        View button = activity.findViewById(R.id.afe);
        Application app = RuntimeEnvironment.getApplication();
        // The grant comes after setup and before the click, so the screen starts without the
        // permissions and the click finds them granted.
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS);
        button.performClick();
        Net.settle();
        Net.settle();
        return activity;
    }

    private static View row(RecyclerView list, int position) {
        // A RecyclerView has no child views until it is measured and laid out; 1080 by 1920,
        // exactly, leaves room for both rows, so findViewByPosition does not return null.
        Screen.layOut(list, 1080, 1920, View.MeasureSpec.EXACTLY);
        return list.getLayoutManager().findViewByPosition(position);
    }

    @Test
    public void uploadedContactsAreListedToAddOrInvite() {
        ContactActivity activity = openAndAllow();
        RecyclerView list = activity.findViewById(R.id.l1);
        assertEquals(2, list.getAdapter().getItemCount());
        View friend = row(list, 0);
        assertEquals("陈一鸣", ((TextView) friend.findViewById(R.id.a8x)).getText().toString());
        assertEquals("添加", ((TextView) friend.findViewById(R.id.a5o)).getText().toString());
        View stranger = row(list, 1);
        assertEquals("张三", ((TextView) stranger.findViewById(R.id.a8x)).getText().toString());

        // Clicking the stranger's action sends an invite, and the same row then shows the invited
        // text.
        stranger.findViewById(R.id.a5o).performClick();
        Net.settle();

        assertEquals("已邀请", ((TextView) stranger.findViewById(R.id.a9p)).getText().toString());
        // Asked through the server as the current user, the second item must report
        // relation_status 5 after the invite.
        assertEquals(5, AsUser.call(server.state.current, "/zhenzhen/friend/contact_invite_list/", null)
                .getAsJsonObject("data").getAsJsonArray("items").get(1).getAsJsonObject().get("relation_status").getAsInt());
    }

    @Test
    public void aFailedUploadKeepsTheEmptyState() {
        // An error reply to the upload must leave the allow view visible, the list empty and the
        // flag unset.
        server.route("/zhenzhen/friend/contact_upload/", r -> ApiServer.fail(1, "busy"));
        ContactActivity activity = openAndAllow();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.afe).getVisibility());
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.l1)).getAdapter().getItemCount());
        // The flag is read from the has_upload_contacts preferences under the key of the same
        // name, and is false when absent.
        assertFalse(RuntimeEnvironment.getApplication().getSharedPreferences("has_upload_contacts", 0)
                .getBoolean("has_upload_contacts", false));
    }
}
