package com.ss.android.im.chat.presenter;

import com.bytedance.frameworks.base.mvp.Presenter;
import com.ss.android.im.chat.activity.IVideoCaptureView;

/** Presenter of the chat's video capture screen. */
public interface ICapturePresenter extends Presenter<IVideoCaptureView> {
}
