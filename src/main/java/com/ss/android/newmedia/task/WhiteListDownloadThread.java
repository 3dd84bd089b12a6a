package com.ss.android.newmedia.task;

import android.content.Context;
import android.os.Handler;

import com.bytedance.common.utility.NetworkUtils;

/**
 * Downloads the download white list file at the given address, then posts 106 with its text to the
 * handler, or 107 when the download fails.
 */
public class WhiteListDownloadThread extends Thread {
    private final Context context;
    private final Handler handler;
    private final String url;

    public WhiteListDownloadThread(Context context, Handler handler, String url) {
        super("WhiteListDownloadThread");
        this.context = context;
        this.handler = handler;
        this.url = url;
    }

    @Override
    public void run() {
        try {
            String text = NetworkUtils.executeGet(-1, url);
            if (text != null) {
                handler.obtainMessage(106, text).sendToTarget();
                return;
            }
        } catch (Exception e) {
            // Falls through to the failure message.
        }
        handler.sendEmptyMessage(107);
    }
}
