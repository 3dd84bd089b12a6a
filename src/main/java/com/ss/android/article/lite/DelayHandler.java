/*
 * Handler whose every message, whatever its what value or content, calls runTask on the owning
 * DelayedLaunchTask.
 */
package com.ss.android.article.lite;

import android.os.Handler;
import android.os.Message;

class DelayHandler extends Handler {

    final DelayedLaunchTask owner;

    DelayHandler(DelayedLaunchTask owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        owner.runTask();
    }
}
