package com.ss.android.im.chat.activity;

import com.bytedance.frameworks.base.mvp.MvpView;

/** The video capture screen as its presenter sees it. */
public interface IVideoCaptureView extends MvpView {
}
