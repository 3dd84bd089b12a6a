package com.ss.android.article.base.feature.update.activity;

import android.os.Message;

import com.bytedance.common.utility.collection.WeakHandler;

/**
 * A WeakHandler callback tied to a DetailController; it compares msg.what with 1009 and does
 * nothing else with the message.
 */
class MessageHandler implements WeakHandler.HandlerCallback {

    final DetailController owner;

    MessageHandler(DetailController owner) {
        this.owner = owner;
    }


    @Override
    public void handleMsg(Message msg) {
        if (msg.what == 1009) {
        }
    }

}
