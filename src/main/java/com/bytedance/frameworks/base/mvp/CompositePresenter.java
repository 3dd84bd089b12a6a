package com.bytedance.frameworks.base.mvp;

import android.content.Context;

/** The same composite presenter under the name the detail screens use. */
public abstract class CompositePresenter<V extends MvpView> extends CompositeMvpPresenter<V> {
    public CompositePresenter(Context context) {
        super(context);
    }
}
