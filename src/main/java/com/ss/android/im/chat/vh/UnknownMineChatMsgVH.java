/*
 * For the user's own messages: after the base bind, the body text is replaced by the
 * chat_not_support string.
 */
package com.ss.android.im.chat.vh;

import android.view.View;

import com.ss.android.im.R;
import com.ss.android.im.chat.model.MineChatMsg;

/**
 * 当前版本暂未支持的消息
 *
 */

public class UnknownMineChatMsgVH extends MineMsgVH {

    private String content = getContext().getString(R.string.chat_not_support);




    public UnknownMineChatMsgVH(View itemView) {
        super(itemView);
    }

    @Override
    public void bind(MineChatMsg item) {
        super.bind(item);
        textContent.setText(content);
    }
}
