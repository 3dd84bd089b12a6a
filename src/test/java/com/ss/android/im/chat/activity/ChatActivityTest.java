package com.ss.android.im.chat.activity;

import android.content.Intent;

import com.ss.android.im.R;
import com.ss.android.im.chat.list.ChatMessageListView;
import com.ss.android.im.chat.view.BottomToolBar;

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
import static org.junit.Assert.assertTrue;

/** A chat with a friend: its message list and input bar, and a task made from the bar. */
@RunWith(RobolectricTestRunner.class)
public class ChatActivityTest {
    private ApiServer server;
    private State.User me;
    private State.User friend;

    @Before
    public void setUp() {
        me = Net.signInApp("13800000001", "小明");
        server = ApiServer.get();
        friend = server.state.userByPhone("19900000002");
    }

    private ChatActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.application, ChatActivity.class);
        intent.putExtra("uid", String.valueOf(friend.uid));
        ChatActivity activity = Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
        Net.settle();
        return activity;
    }

    @Test
    public void chatShowsItsMessageListAndInputBar() {
        ChatActivity activity = open();
        assertTrue(activity.findViewById(R.id.chat_message_list) instanceof ChatMessageListView);
        assertTrue(activity.findViewById(R.id.chat_activity_bottom_tool_bar) instanceof BottomToolBar);
        assertNotNull(activity.findViewById(R.id.edit_message));
    }

    @Test
    public void taskButtonCreatesATaskBetweenTheTwo() {
        ChatActivity activity = open();
        activity.findViewById(R.id.img_chat_task).performClick();
        Net.settle();

        ApiServer.Req req = Net.last("/zhenzhen/task/create/");
        assertNotNull(req);
        assertEquals(String.valueOf(me.uid), req.param("from_uid"));
        assertEquals(String.valueOf(friend.uid), req.param("to_uid"));
    }
}
