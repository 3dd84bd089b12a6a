package com.ss.android.im.chat.interfaces;

import com.bytedance.frameworks.base.mvp.MvpView;

/** A view that follows the day/night theme. */
public interface ThemeAware extends MvpView {
    void setNightMode(boolean nightMode);
}
