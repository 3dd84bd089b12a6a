/*
 * Host hooks for chat message rows: avatar and report taps, block, resending own messages, and the
 * task jumper.
 */
package com.ss.android.im.chat.view;

import com.ss.android.im.chat.model.MineChatMsg;
import com.ss.android.zhenzhen.task.TaskJumper;

public interface MessageItemCallback {
    void onAvatarClick(boolean mine);

    void onReportClick(long uid, String uname);

    void onBlock();

    void onResendMessage(MineChatMsg msg);

    TaskJumper getTaskCallback();
}
