/*
 * Narrows AbsPresenter's argument hook: onBundleReady, called from onCreate, only passes its
 * bundles on to onPresenterCreate, which does nothing unless overridden.
 */
package com.ss.android.account.mvp;

import android.content.Context;
import android.os.Bundle;

import com.bytedance.frameworks.base.mvp.MvpView;

/**
 * An account presenter whose start with the fragment arguments is onPresenterCreate.
 */
public abstract class AbsMvpPresenter<V extends MvpView> extends AbsPresenter<V> {

    public AbsMvpPresenter(Context context) {
        super(context);
    }

    /**
     * A subclass that overrides this without calling super skips onPresenterCreate.
     */
    @Override
    public void onBundleReady(Bundle arguments, Bundle savedInstanceState) {
        onPresenterCreate(arguments, savedInstanceState);
    }

    public void onPresenterCreate(Bundle arguments, Bundle savedInstanceState) {
    }
}
