/*
 * Deletes a friend from the chat's more menu and checks each result: the delete request names the
 * peer, the conversation leaves the message helper's map, the chat finishes, and the server's
 * friend list no longer has the peer. Friendship is set up on the server directly, and one message
 * is sent first so that a conversation exists to be deleted.
 */
package com.ss.android.im.chat.view;

import android.content.Intent;
import android.support.v4.app.DialogFragment;

import com.ss.android.article.lite.zhenzhen.friends.AsUser;
import com.ss.android.im.IMDepend;
import com.ss.android.im.R;
import com.ss.android.im.chat.activity.ChatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.ApiServer;
import server.Net;
import server.State;

import static com.ss.android.im.ImTestSupport.findText;
import static com.ss.android.im.ImTestSupport.send;
import static com.ss.android.im.ImTestSupport.signIn;
import static com.ss.android.im.ImTestSupport.waitFor;
import static com.ss.android.im.ImTestSupport.waitForImOnline;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** A chat's more menu (bottom sheet) and its delete-friend sheet: the friend and the chat go. */
@RunWith(RobolectricTestRunner.class)
public class ChatFriendMenuTest {

    @Test
    public void deletingTheFriendFromTheMenuDeletesTheChat() {
        State.User me = signIn("13800000001", "小明");
        State.User friend = ApiServer.get().state.userByPhone("19900000002");
        // The peer asks and this user accepts, both through direct server calls, so the two are
        // friends before the chat opens.
        AsUser.call(friend, "/zhenzhen/friend/request/", "uid=" + me.uid);
        AsUser.call(me, "/zhenzhen/friend/request_handle/v2/", "from_uid=" + friend.uid + "&type=1");
        String chatId = String.valueOf(friend.uid);

        Intent intent = new Intent(RuntimeEnvironment.application, ChatActivity.class);
        intent.putExtra("uid", chatId);
        ChatActivity activity = Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
        Net.settle();
        waitForImOnline();
        send(activity.getWindow().getDecorView(), "hi");
        waitFor("message sent", () -> Net.last("/im/v1/SendMessage") != null);
        // The send is what creates the conversation entry this test expects to see removed.
        assertTrue(IMDepend.inst().getMessageHelper().getConversationMap().containsKey(chatId));

        activity.findViewById(R.id.img_more).performClick();
        Net.settle();
        // The more menu is a DialogFragment added under the tag "tag"; it appears only after the
        // tap's requests settle.
        DialogFragment menu = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("tag");
        assertNotNull(menu);
        // The menu item is found by its visible label, since the test has no id for it.
        findText(menu.getDialog().getWindow().getDecorView(), "删除对方").performClick();
        Net.settle();
        // The confirm sheet is a separate DialogFragment under the tag "delete".
        DialogFragment confirm = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("delete");
        assertNotNull(confirm);
        confirm.getDialog().findViewById(R.id.delete_btn).performClick();
        Net.settle();

        assertEquals(chatId, Net.last("/zhenzhen/friend/delete/").param("uid"));
        // Removing the conversation is polled rather than checked once, so it may end after
        // Net.settle returns.
        waitFor("chat deleted", () -> !IMDepend.inst().getMessageHelper().getConversationMap().containsKey(chatId));
        assertTrue(activity.isFinishing());
        // Reads the friend list from the server as this user; the peer's uid must be missing from
        // the response.
        assertFalse(AsUser.call(me, "/zhenzhen/friend/list/v2/", "").toString().contains("\"uid\":" + friend.uid));
    }
}
