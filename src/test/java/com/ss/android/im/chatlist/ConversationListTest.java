/*
 * Sends one message in a chat, closes that chat, and opens the conversation list. The list must
 * hold exactly that conversation, and tapping its row must start ChatActivity again for the same
 * uid.
 */
package com.ss.android.im.chatlist;

import android.content.Intent;

import com.ss.android.im.R;
import com.ss.android.im.chat.activity.ChatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import server.ApiServer;
import server.Net;
import server.State;

import static com.ss.android.im.ImTestSupport.send;
import static com.ss.android.im.ImTestSupport.signIn;
import static com.ss.android.im.ImTestSupport.waitFor;
import static com.ss.android.im.ImTestSupport.waitForImOnline;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** The chat list shows a chat after a message was sent in it, and opens it again. */
@RunWith(RobolectricTestRunner.class)
public class ConversationListTest {

    @Test
    public void sentChatIsListedAndOpensAgain() {
        signIn("13800000001", "小明");
        State.User friend = ApiServer.get().state.userByPhone("19900000002");
        Intent chat = new Intent(RuntimeEnvironment.application, ChatActivity.class);
        chat.putExtra("uid", String.valueOf(friend.uid));
        ActivityController<ChatActivity> c = Robolectric.buildActivity(ChatActivity.class, chat).setup();
        Net.settle();
        waitForImOnline();
        send(c.get().getWindow().getDecorView(), "see you");
        waitFor("message sent", () -> Net.last("/im/v1/SendMessage") != null);
        // The chat is paused, stopped and destroyed, so the list opens on its own the way a user
        // would reach it.
        c.pause().stop().destroy();

        ConversationListActivity list = Robolectric.buildActivity(ConversationListActivity.class).setup().get();
        ConversationList view = (ConversationList) list.findViewById(R.id.list);
        // The list loads its conversations asynchronously, so the test polls until the adapter
        // holds one item.
        waitFor("chat listed", () -> view.getAdapter().getItemCount() == 1);
        assertEquals(String.valueOf(friend.uid), view.getItem(0).getConversationId());

        // Without a measure and layout no view holder is bound, and
        // findViewHolderForAdapterPosition would return null.
        view.measure(0, 0);
        view.layout(0, 0, 480, 800);
        view.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The row tap is seen as the list's next started activity, carrying the same uid extra the
        // chat was opened with.
        Intent next = shadowOf(list).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(ChatActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(String.valueOf(friend.uid), next.getStringExtra("uid"));
    }
}
