package com.ss.android.newmedia;

import android.content.BroadcastReceiver;
import android.os.Process;

/**
 * Ends the application's process after a kill request.
 */
class KillAppTask implements Runnable {
    final BroadcastReceiver receiver;

    KillAppTask(BroadcastReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public void run() {
        Process.killProcess(Process.myPid());
    }
}
