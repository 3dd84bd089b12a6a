/*
 * Network client for the video engine's HttpTask: request starts a NetClientRequestThread that is
 * given this client, and cancel stops the held Retrofit call.
 */
package com.ss.android.video.controller;

import com.bytedance.retrofit2.Call;
import com.ss.ttvideoengine.network.HttpTask;

public class MediaPlayerNetClient extends HttpTask {
    Call<String> call;

    @Override // com.ss.ttvideoengine.network.HttpTask
    public void cancel() {
        if (this.call != null && !this.call.isCanceled()) {
            this.call.cancel();
        }
        // The call is cleared even when it was already canceled, so a second cancel finds nothing
        // and does nothing.
        this.call = null;
    }

    @Override // com.ss.ttvideoengine.network.HttpTask
    public void request(String url, HttpTask.RequestCallback callback) {
        // The request itself runs on its own thread
        new NetClientRequestThread(this, "MediaPlayer-NetClient", url, callback).start();
    }
}
