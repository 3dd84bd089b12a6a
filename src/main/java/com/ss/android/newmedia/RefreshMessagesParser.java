package com.ss.android.newmedia;

import com.ss.android.newmedia.message.MessageManager;

/**
 * Builds the message manager, which reads the stored message settings, off the main thread.
 */
class RefreshMessagesParser implements Runnable {
    final NewMediaApp app;

    RefreshMessagesParser(NewMediaApp app) {
        this.app = app;
    }

    @Override
    public void run() {
        MessageManager.getInstance();
    }
}
