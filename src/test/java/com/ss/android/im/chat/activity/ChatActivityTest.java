/*
 * Checks a chat screen against the in-process ApiServer: each test signs a fixed user in, opens
 * ChatActivity for the peer held in friend, and drives the screen under Robolectric. Results are
 * read from the requests the server recorded (Net.last) or from the chat's views. A peer's
 * messages are made by posting JSON straight to the server's SendMessage endpoint over HTTP, then
 * calling the SDK's triggerSync and stepping the main looper until the chat shows them. Tests that
 * need another peer reassign friend before calling open(), because open() reads the field.
 */
package com.ss.android.im.chat.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;

import com.ss.android.chat.sdk.im.IMManager;
import com.ss.android.chat.sdk.storage.ConversationStore;
import com.ss.android.im.ImTestSupport;
import com.ss.android.im.R;
import com.ss.android.im.chat.list.ChatMessageListView;
import com.ss.android.im.chat.view.BottomToolBar;
import com.ss.android.im.chatlist.ConversationList;
import com.ss.android.im.chatlist.ConversationListActivity;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import server.ApiServer;
import server.Net;
import server.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A chat with a friend: its message list, input bar and a new chat's greeting, a task made from the bar,
 * the friend's reply pulled into the chat and the chat list, and a picked picture uploaded and sent.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatActivityTest {
    /**
     * The server returned by ApiServer.get(); tests add routes to it and read its state for the
     * seeded peers.
     */
    private ApiServer server;
    private State.User me;
    /**
     * Read by open() when it builds the intent, so a test that swaps peers must set it first.
     */
    private State.User friend;

    @Before
    public void setUp() {
        // The signed-in user is kept so tests can compare the uid the app sends in its requests.
        me = ImTestSupport.signIn("13800000001", "小明");
        server = ApiServer.get();
        friend = server.state.userByPhone("19900000002");
    }

    /**
     * Builds the chat for friend, passing its uid as a string extra, then settles the network so
     * the requests the opening sent are done before the caller checks anything.
     */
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
        // instanceof is false for null, so these lines also prove that both views exist.
        assertTrue(activity.findViewById(R.id.chat_message_list) instanceof ChatMessageListView);
        assertTrue(activity.findViewById(R.id.chat_activity_bottom_tool_bar) instanceof BottomToolBar);
        assertNotNull(activity.findViewById(R.id.edit_message));
        // A new chat opens with the greeting.
        ImTestSupport.waitFor("greeting shown", () -> ImTestSupport.findText(activity.findViewById(R.id.chat_message_list),
                activity.getString(R.string.hello_message_content)) != null);
    }

    @Test
    public void moreTappedWithoutTheProfileDoesNotLeaveTheWaitOpen() {
        // The profile lookup now fails with HTTP 503, so the wait dialog can only close on the
        // failure path.
        server.route("/zhenzhen/user/user_info/", r -> {
            throw new ApiServer.HttpError(503, "down");
        });
        ChatActivity activity = open();
        activity.findViewById(R.id.img_more).performClick();
        // The latest dialog is the wait dialog the tap just opened; it has to be showing before
        // the network settles.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        Net.settle();

        assertFalse(loading.isShowing());
    }

    @Test
    public void taskButtonCreatesATaskBetweenTheTwo() {
        ChatActivity activity = open();
        activity.findViewById(R.id.img_chat_task).performClick();
        Net.settle();

        // Net.last gives the most recent recorded request to that path, or null if none was made.
        ApiServer.Req req = Net.last("/zhenzhen/task/create/");
        assertNotNull(req);
        assertEquals(String.valueOf(me.uid), req.param("from_uid"));
        assertEquals(String.valueOf(friend.uid), req.param("to_uid"));
    }

    @Test
    public void messageFromThePeerIsPulledIntoTheChatAndTheChatList() throws Exception {
        ChatActivity activity = open();
        // Sending only goes out once the IM is online.
        ImTestSupport.waitForImOnline();
        ImTestSupport.send(activity.getWindow().getDecorView(), "hi");
        // Waiting for our own send keeps it ahead of the reply the test posts next.
        ImTestSupport.waitFor("sent", () -> Net.last("/im/v1/SendMessage") != null);

        // The friend's phone sends its reply to the IM server.
        String reply = "{\"cmd\":5,\"sequence_id\":\"1\",\"token\":\"t\",\"send_message\":{\"client_id\":\"77\","
                + "\"from_id\":\"" + friend.uid + "\",\"to_id\":\"" + me.uid + "\",\"type\":7,"
                + "\"content\":\"{\\\"text\\\":\\\"hello back\\\"}\"}}";
        // Plays the friend's device: the JSON goes to the server as the friend's send, with the
        // friend as from_id and this user as to_id.
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "/im/v1/SendMessage").openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        c.getOutputStream().write(reply.getBytes(StandardCharsets.UTF_8));
        // getResponseCode sends the body and waits for the reply; 200 means the server accepted
        // the message.
        assertEquals(200, c.getResponseCode());

        // The app's periodic pull never gets scheduled (startSyncTimer takes the lifecycle monitor's
        // isEnabled() for "in background"), so the SDK's own trigger runs it.
        IMManager.getInstance().triggerSync();
        // The chat shows a friend's new messages in batches, a second after they come.
        ImTestSupport.waitFor("reply shown", () -> {
            // Each poll moves the main looper clock on by a second, so the chat's batching delay
            // runs out.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            return ImTestSupport.findText(activity.findViewById(R.id.chat_message_list), "hello back") != null;
        });

        // The chat list opens afterwards and must show the same reply as the latest message.
        ConversationListActivity chats = Robolectric.buildActivity(ConversationListActivity.class).setup().get();
        ConversationList list = (ConversationList) chats.findViewById(R.id.list);
        ImTestSupport.waitFor("reply listed", () -> {
            // The list is not attached to a visible window, so a manual 480x800 measure and layout
            // is what makes its rows bind before findText looks for the text.
            list.measure(0, 0);
            list.layout(0, 0, 480, 800);
            return ImTestSupport.findText(list, "hello back") != null;
        });
    }

    @Test
    public void newTaskWithoutAnswersShowsItsCardWaitingForThePeer() throws Exception {
        // A peer that no other test in this class chats with.
        friend = server.state.userByPhone("19900000004");
        ChatActivity activity = open();
        ImTestSupport.waitForImOnline();
        ImTestSupport.send(activity.getWindow().getDecorView(), "a task?");
        ImTestSupport.waitFor("sent", () -> Net.last("/im/v1/SendMessage") != null);

        // The task's raise message, as the friend's side sends it before either has answered.
        JsonObject raise = new JsonObject();
        raise.addProperty("client_id", "78");
        raise.addProperty("from_id", String.valueOf(friend.uid));
        raise.addProperty("to_id", String.valueOf(me.uid));
        raise.addProperty("type", 11);
        // The content is itself a JSON string; its answers array is empty, which is the case under
        // test: no side has answered yet.
        raise.addProperty("content", "{\"zz_type\":5,\"task_id\":31,\"task\":{\"task_id\":31,\"answers\":[]}}");
        JsonObject request = new JsonObject();
        request.addProperty("cmd", 5);
        request.addProperty("sequence_id", "2");
        request.add("send_message", raise);
        // Posted over raw HTTP, as in the reply test, so it reaches the app only through the IM
        // sync.
        HttpURLConnection post = (HttpURLConnection) new URL(server.baseUrl() + "/im/v1/SendMessage").openConnection();
        post.setDoOutput(true);
        post.setRequestProperty("Content-Type", "application/json");
        post.getOutputStream().write(request.toString().getBytes(StandardCharsets.UTF_8));
        assertEquals(200, post.getResponseCode());

        IMManager.getInstance().triggerSync();
        ImTestSupport.waitFor("task card shown", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            // findShown has to find the opposite_waiting view shown, so the card is shown in its
            // waiting state.
            return ImTestSupport.findShown(activity.findViewById(R.id.chat_message_list), R.id.opposite_waiting) != null;
        });
    }

    @Test
    public void pickedPictureIsUploadedThenSentToThePeer() throws Exception {
        // Another peer: the IM's store lives as long as the JVM, and this chat must not become the
        // other tests' latest message.
        friend = server.state.userByPhone("19900000003");
        // A real 40x30 PNG in the cache dir, so the upload has bytes to send.
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "chat.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Granted before the chat opens, so the photo button does not stop at a permission
        // request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ChatActivity activity = open();
        ImTestSupport.waitForImOnline();
        // A picture takes its index from the chat's latest stored message (a first text here).
        ImTestSupport.send(activity.getWindow().getDecorView(), "look");
        String peer = String.valueOf(friend.uid);
        // Waits until the store holds a latest message for this peer, since the picture takes its
        // index from it.
        ImTestSupport.waitFor("text stored", () -> ConversationStore.getInstance().getLatestMessage(peer) != null);
        activity.findViewById(R.id.img_chat_photo).performClick();
        // The photo button starts the chooser for a result; the test answers it as the chooser
        // would, with the picked paths under extra_images.
        ShadowActivity.IntentForResult chooser = shadowOf(activity).getNextStartedActivityForResult();
        ArrayList<String> picked = new ArrayList<>();
        picked.add(picture.getAbsolutePath());
        shadowOf(activity).receiveResult(chooser.intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("extra_images", picked));
        // The wait ends only when the latest SendMessage has type 2, so the earlier text send
        // alone does not end it.
        ImTestSupport.waitFor("picture sent", () -> Net.last("/im/v1/SendMessage") != null
                && Net.last("/im/v1/SendMessage").json.getAsJsonObject("send_message").get("type").getAsInt() == 2);

        // The picture is uploaded first, and the upload has to carry a non-empty image file part.
        assertTrue(Net.last("/ttdiscuss/v1/upload/image/").files.get("image").length > 0);
        JsonObject m = Net.last("/im/v1/SendMessage").json.getAsJsonObject("send_message");
        assertEquals(String.valueOf(friend.uid), m.get("to_id").getAsString());
        // The message content is a JSON string inside the request JSON, so it is parsed a second
        // time to read the uploaded url.
        JsonObject sent = new JsonParser().parse(m.get("content").getAsString()).getAsJsonObject();
        assertTrue(sent.get("url").getAsString().contains("/ugc/image/"));
    }
}
