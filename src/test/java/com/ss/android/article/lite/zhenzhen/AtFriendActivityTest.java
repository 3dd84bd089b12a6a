/*
 * Drives the friend picker under Robolectric against the test server from Net. setUp signs one
 * user in, makes two friends through befriend, and ends signed in as the picking user. Each test
 * builds the activity, settles the network, then edits the search field and counts the rows in the
 * list adapter. The first test also taps a row and reads the result code and extra the activity
 * sets before it finishes.
 */
package com.ss.android.article.lite.zhenzhen;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.ss.android.article.lite.zhenzhen.data.User;
import com.ss.android.article.lite.zhenzhen.util.ZhenzhenFriendApi;
import com.ss.android.quanquan.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.Net;
import server.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The @friend picker: the signed-in user's friends, narrowed as the user types, one picked. */
@RunWith(RobolectricTestRunner.class)
public class AtFriendActivityTest {
    /**
     * The signed-in user, whose uid the other users send their requests to; set in setUp and read
     * by befriend.
     */
    private State.User me;

    @Before
    public void setUp() {
        Net.start();
        me = Net.signIn("13800000001", "小明");
        befriend("13800000002", "李雷");
        befriend("13800000003", "韩梅梅");
        // Ends the setup signed in as the picking user, so the screen lists that user's two
        // friends.
        Net.signIn("13800000001", "小明");
    }

    /** The other user asks, then the signed-in user accepts, through the app's own requests. */
    private void befriend(String phone, String name) {
        // Signing in as the other user first makes the following addFriend4 call go out in that
        // user's session, as a request to me.
        State.User other = Net.signIn(phone, name);
        ZhenzhenFriendApi.addFriend4(me.uid);
        Net.settle();
        Net.signIn("13800000001", "小明");
        // Back in my session, the request from other.uid is answered with true, which accepts it.
        ZhenzhenFriendApi.handleFriendRequest(other.uid, true);
        Net.settle();
    }

    @Test
    public void typedNameNarrowsTheListAndTheTappedFriendGoesBack() {
        AtFriendActivity activity = Robolectric.buildActivity(AtFriendActivity.class).setup().get();
        Net.settle();
        RecyclerView list = activity.findViewById(R.id.kc);
        // Both friends made in setUp are listed before any typing.
        assertEquals(2, list.getAdapter().getItemCount());

        ((EditText) activity.findViewById(R.id.kb)).setText("李");
        // Only one of the two friend names contains the typed character, so one row is left.
        assertEquals(1, list.getAdapter().getItemCount());

        Net.settle();
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // 1235 is the result code the picker sets on a pick, and the picked User travels as a
        // Serializable extra under user_result_key.
        assertEquals(1235, shadowOf(activity).getResultCode());
        assertEquals("李雷", ((User) shadowOf(activity).getResultIntent()
                .getSerializableExtra("user_result_key")).name);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void deletingBackToOneLetterMatchesNamesByTheirFirstLetter() {
        AtFriendActivity activity = Robolectric.buildActivity(AtFriendActivity.class).setup().get();
        Net.settle();
        RecyclerView list = activity.findViewById(R.id.kc);
        EditText search = activity.findViewById(R.id.kb);

        search.setText("hm");
        // Deleting the range 1 to 2 leaves only "h" in the field; per the test's name, one friend
        // must still match by the first letter of the name.
        search.getText().delete(1, 2);

        assertEquals(1, list.getAdapter().getItemCount());
    }

    @Test
    public void typingOverTheLastCharacterOfAPastedNameKeepsTheMatch() {
        AtFriendActivity activity = Robolectric.buildActivity(AtFriendActivity.class).setup().get();
        Net.settle();
        RecyclerView list = activity.findViewById(R.id.kc);
        EditText search = activity.findViewById(R.id.kb);

        search.setText("韩梅");
        search.setSelection(1, 2);
        // Replacing the last character with the same character fires a text change whose final
        // text equals the typed prefix, and the one match must survive it.
        search.getText().replace(1, 2, "梅");

        assertEquals(1, list.getAdapter().getItemCount());
    }
}
