/*
 * Runs AnonymousChatActivity against the test server and the IM client. setUp signs in through
 * ImTestSupport and finds the peer by phone. open starts the chat with the peer's uid in the
 * intent and waits until the IM is online. Each test then sends, retries or blocks, and checks
 * what the server received. Blocks are created and lifted as the peer through AsUser, so the
 * server refuses or takes the message. waitFor is used wherever a result comes from another
 * thread.
 */
package com.ss.android.im.chat.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonObject;
import com.ss.android.article.lite.zhenzhen.friends.AsUser;
import com.ss.android.im.R;
import com.ss.android.im.chat.more.MoreOptionDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import server.ApiServer;
import server.Net;
import server.State;

import static com.ss.android.im.ImTestSupport.findShown;
import static com.ss.android.im.ImTestSupport.findText;
import static com.ss.android.im.ImTestSupport.send;
import static com.ss.android.im.ImTestSupport.signIn;
import static com.ss.android.im.ImTestSupport.waitFor;
import static com.ss.android.im.ImTestSupport.waitForImOnline;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * An anonymous chat, opened as the chat list opens it: text sent and listed, a message the server
 * refuses shown with its retry icon and sent again from it, and the more menu's block.
 */
@RunWith(RobolectricTestRunner.class)
public class AnonymousChatTest {
    private State.User me;
    private State.User friend;

    @Before
    public void setUp() {
        me = signIn("13800000001", "小明");
        // The peer is a user the server already holds, looked up by phone rather than signed in.
        friend = ApiServer.get().state.userByPhone("19900000002");
    }

    private AnonymousChatActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.application, AnonymousChatActivity.class);
        intent.putExtra("uid", String.valueOf(friend.uid));
        AnonymousChatActivity activity = Robolectric.buildActivity(AnonymousChatActivity.class, intent).setup().get();
        // Settle covers the screen's opening requests; the IM login is waited for on its own.
        Net.settle();
        waitForImOnline();
        return activity;
    }

    @Test
    public void typedTextIsSentToThePeerAndListed() {
        AnonymousChatActivity activity = open();
        send(activity.getWindow().getDecorView(), "hello anon");
        // The send reaches the server from another thread, so the test waits for it before reading
        // the request.
        waitFor("message sent", () -> Net.last("/im/v1/SendMessage") != null);

        // The body's send_message object holds sender, receiver and content; content only has to
        // contain the typed text, not equal it.
        JsonObject m = Net.last("/im/v1/SendMessage").json.getAsJsonObject("send_message");
        assertEquals(String.valueOf(me.uid), m.get("from_id").getAsString());
        assertEquals(String.valueOf(friend.uid), m.get("to_id").getAsString());
        assertTrue(m.get("content").getAsString().contains("hello anon"));
        assertNotNull(findText(activity.findViewById(R.id.chat_message_list), "hello anon"));
    }

    @Test
    public void messageRefusedByABlockingPeerIsResentFromItsRetryIcon() {
        // A form body with the peer as blocker and this user as blocked; the same pair later lifts
        // the block.
        String pair = "user_id=" + friend.uid + "&block_user_id=" + me.uid;
        // Sent as the peer, so the block exists before the chat opens.
        AsUser.call(friend, "/zhenzhen/user/block_create/", pair);
        AnonymousChatActivity activity = open();
        View list = activity.findViewById(R.id.chat_message_list);
        send(activity.getWindow().getDecorView(), "are you there");
        // Two separate waits, since the retry icon and the blocked notice may appear at different
        // times.
        waitFor("refusal shown", () -> findShown(list, R.id.retry_icon) != null);
        waitFor("blocked notice shown", () -> findText(list, activity.getString(R.string.hint_you_are_blocked)) != null);

        // The block is lifted before the retry, so the resend is not refused for the same reason.
        AsUser.call(friend, "/zhenzhen/user/block_cancel/", pair);
        findShown(list, R.id.retry_icon).performClick();
        // Counts every SendMessage the server got: two means the refused first send plus the
        // retry.
        waitFor("sent again", () -> ApiServer.get().received.stream()
                .filter(r -> r.path.startsWith("/im/v1/SendMessage")).count() == 2);
        assertTrue(Net.last("/im/v1/SendMessage").json.toString().contains("are you there"));
    }

    @Test
    public void moreMenuOpensInAChatWithAnAnonymousId() {
        Intent intent = new Intent(RuntimeEnvironment.application, AnonymousChatActivity.class);
        // A uid with a g prefix; the IM is not waited for, since only the menu is checked.
        intent.putExtra("uid", "g" + friend.uid);
        AnonymousChatActivity activity = Robolectric.buildActivity(AnonymousChatActivity.class, intent).setup().get();
        Net.settle();
        // clickMore is called on the presenter directly instead of through a view.
        activity.getPresenter().clickMore();
        assertTrue(ShadowDialog.getLatestDialog() instanceof MoreOptionDialog);
    }

    @Test
    public void moreMenuBlocksThePeerAfterConfirming() {
        AnonymousChatActivity activity = open();
        activity.getPresenter().clickMore();
        Dialog menu = ShadowDialog.getLatestDialog();
        assertTrue(menu instanceof MoreOptionDialog);
        Net.settle();
        RecyclerView items = (RecyclerView) menu.findViewById(R.id.recycler_view);
        // Report first, then block.
        items.findViewHolderForAdapterPosition(1).itemView.performClick();

        // Blocking asks for confirmation, and the positive button confirms it.
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Net.settle();

        ApiServer.Req req = Net.last("/zhenzhen/user/block_create/");
        assertNotNull(req);
        // The block request names the peer, and the chat closes once it is sent.
        assertEquals(String.valueOf(friend.uid), req.param("block_user_id"));
        assertTrue(activity.isFinishing());
    }
}
