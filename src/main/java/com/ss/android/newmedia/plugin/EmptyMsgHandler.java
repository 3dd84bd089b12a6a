/*
 * Message callback that ignores every message, giving the installer's main-looper handler a no-op
 * target.
 */
package com.ss.android.newmedia.plugin;

import android.os.Message;

import com.bytedance.common.utility.collection.MsgHandler;

final class EmptyMsgHandler implements MsgHandler.Callback {
    @Override
    public void handleMsg(Message msg) {

    }
}
