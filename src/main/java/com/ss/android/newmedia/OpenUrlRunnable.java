package com.ss.android.newmedia;

import android.content.Intent;
import android.net.Uri;

import com.bytedance.common.utility.Logger;

/**
 * Opens a URL that came through the local HTTP server in the app's own screen for it.
 */
class OpenUrlRunnable implements Runnable {
    final NewMediaApp app;
    final String url;

    OpenUrlRunnable(NewMediaApp app, String url) {
        this.app = app;
        this.url = url;
    }

    @Override
    public void run() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.setPackage(app.getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            app.startActivity(intent);
        } catch (Exception e) {
            Logger.w("OpenUrlRunnable", "no screen for " + url);
        }
    }
}
