/*
 * Runs on the looper it is given and turns three message codes from VideoUploadManager into user
 * feedback: a failure toast, a success toast, or delivery of the manager's pending entity to every
 * listener.
 */
package com.ss.android.videoupload;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.ss.android.common.app.AppContextHolder;
import com.ss.android.common.util.ToastUtils;
import com.ss.android.videoupload.entity.MediaVideoEntity;

class UploadHandler extends Handler {
    public static final int SEND_ERROR = 1;
    public static final int SEND_SUCCESS = 2;
    public static final int SEND_REFRESH = 3;
    final VideoUploadManager manager;

    UploadHandler(VideoUploadManager manager, Looper looper) {
        super(looper);
        this.manager = manager;
    }

    @Override
    public void handleMessage(Message message) {
        if (message.what == SEND_ERROR) {
            ToastUtils.showToastText(AppContextHolder.getContext(), "发送失败");
        }
        if (message.what == SEND_SUCCESS) {
            ToastUtils.showToastText(AppContextHolder.getContext(), "发送成功");
        }

        // The pending entity goes to each listener once and is then cleared, so a later refresh
        // with no new entity does nothing.
        if (message.what == SEND_REFRESH) {
            if (manager.currentEntity instanceof MediaVideoEntity) {
                for (UploadListener entry : manager.listeners.keySet()) {
                    if (entry != null) {
                        entry.onEntityUpdate((MediaVideoEntity) manager.currentEntity);
                    }
                }
                manager.currentEntity = null;
            }
        }

    }
}
