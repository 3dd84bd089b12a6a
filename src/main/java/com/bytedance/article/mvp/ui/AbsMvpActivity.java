package com.bytedance.article.mvp.ui;

import com.bytedance.frameworks.base.mvp.Presenter;

/** The presenter-driven activity under the name the video capture screen uses. */
public abstract class AbsMvpActivity<P extends Presenter> extends com.bytedance.article.base.mvp.AbsMvpActivity<P> {
}
