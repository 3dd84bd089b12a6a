package com.bytedance.frameworks.base.mvp;

import android.content.Context;

/**
 * A presenter made of interactors (addInteractor): each lifecycle call reaches this presenter and
 * then every interactor, as BasePresenter does.
 */
public abstract class CompositeMvpPresenter<V extends MvpView> extends BasePresenter<V> {
    public CompositeMvpPresenter(Context context) {
        super(context);
    }
}
