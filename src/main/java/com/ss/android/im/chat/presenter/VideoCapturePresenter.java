package com.ss.android.im.chat.presenter;

import android.content.Context;

import com.bytedance.frameworks.base.mvp.BasePresenter;
import com.ss.android.im.chat.activity.IVideoCaptureView;

/**
 * Presenter of the chat's video capture screen. The screen drives the recorder itself; this only
 * follows the screen's life cycle.
 */
public class VideoCapturePresenter extends BasePresenter<IVideoCaptureView> implements ICapturePresenter {
    public VideoCapturePresenter(Context context) {
        super(context);
    }
}
