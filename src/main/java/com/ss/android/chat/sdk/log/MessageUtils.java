/*
 * Static helpers for message lists, conversation peers and thread checks. getPeerId depends on
 * IMManager's current uid and on the group-id rule in isNotGroupId. checkMainThread uses Logger's
 * debug switch to decide whether main-thread use is enforced.
 */
package com.ss.android.chat.sdk.log;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Looper;

import com.ss.android.chat.client.msg.ChatMessage;
import com.ss.android.chat.sdk.im.IMManager;

import java.util.List;

public class MessageUtils {

    /**
     * 获取最新的一条消息
     *
     * @param isIndex 如果为true，则取索引最大的消息；否则，取clientMsgId最大的消息
     */
    public static ChatMessage getLatestMessage(List<ChatMessage> latestMessages, boolean isIndex) {
        // Linear scan that keeps the first maximum. Because the comparison is strict, ties keep
        // the earlier message, e.g. indexes 3, 5, 5 select the second element. A null or empty
        // list returns null.
        ChatMessage latestMessage = null;
        if (latestMessages == null || latestMessages.size() == 0) {
            return latestMessage;
        }
        latestMessage = latestMessages.get(0);
        for (int i = 1; i < latestMessages.size(); i++) {
            ChatMessage message = latestMessages.get(i);
            if (isIndex) {
                if (latestMessage.getIndex() < message.getIndex()) {
                    latestMessage = message;
                }
            } else {
                if (latestMessage.getClientMsgId() < message.getClientMsgId()) {
                    latestMessage = message;
                }
            }
        }
        return latestMessage;
    }

    /**
     * 获得对方ID
     */
    public static String getPeerId(ChatMessage message) {
        // 自己的UID
        String myUid = "";
        // Without a positive current uid no peer can be resolved, and an empty string is returned.
        if (IMManager.getInstance().getUid() > 0) {
            myUid = String.valueOf(IMManager.getInstance().getUid());
        } else {
            return "";
        }

        // 如果消息实体为空，则对方id为空。
        if (message == null) {
            return "";
        }

        // toUser stays the peer unless it names the current user. For example, with uid 42, toUser
        // "42" and fromUser 7 give "7", and toUser "g9" gives "g9". A null toUser is treated like
        // a group id and returned as null.
        String peerId = message.getToUser();
        //如果消息的接收方是群id，使用群id
        if (!isNotGroupId(message.getToUser())) {
            peerId = message.getToUser();
        } else if (myUid.equals(message.getToUser())) {
            //接收方是自己时，对方为发送方
            peerId = String.valueOf(message.getFromUser());
        }

        return peerId;
    }

    /**
     * Ids beginning with "g" are group ids; null also returns false.
     */
    public static boolean isNotGroupId(String groupId) {
        if (groupId != null && !groupId.startsWith("g"))
            return true;
        return false;
    }

    @TargetApi(Build.VERSION_CODES.CUPCAKE)
    public static boolean isMainThread() {
        // Both the looper and the thread identity must match the main ones.
        return (Looper.getMainLooper() == Looper.myLooper()) && Looper.getMainLooper().getThread() == Thread.currentThread();
    }

    /**
     * 检查是否在主线程，该方法仅用于debug。
     */
    public static void checkMainThread() {
        // Enforced only when debug logging is enabled. The trace starts at index 1 to skip the
        // getStackTrace frame itself. An Error is thrown after logging, and ordinary catch
        // (Exception) blocks do not intercept it.
        if (Logger.isDebugEnabled() && !isMainThread()) {
            StringBuilder s = new StringBuilder(100);
            StackTraceElement[] e = Thread.currentThread().getStackTrace();
            for (int i = 1; i < e.length; i++) {
                s.append(e[i].getClassName()).append(".").append(e[i].getMethodName())
                        .append("  lines = ").append(e[i].getLineNumber()).append("\n");
            }
            String stack = s.toString();
            Logger.errorWithTag("imsdk", "can not be call not thread! trace = \n" + stack);
            throw new Error("can not be call not thread! trace = " + stack);
        }
    }
}
