package com.bytedance.article.base.mvp;

import com.bytedance.frameworks.base.mvp.Presenter;

/** The presenter-driven activity under the name the chat screen uses; see AbsMvpActivity. */
public abstract class MvpActivity<P extends Presenter> extends AbsMvpActivity<P> {
}
