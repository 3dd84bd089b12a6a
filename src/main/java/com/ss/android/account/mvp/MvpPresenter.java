/*
 * Lets subclasses override only the lifecycle steps they need. onPause, onResume, onDestroy and
 * the other steps are stubs, so a super call is harmless, which AbsPresenter's onDestroy relies
 * on.
 */
package com.ss.android.account.mvp;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.bytedance.frameworks.base.mvp.MvpView;
import com.bytedance.frameworks.base.mvp.Presenter;

/**
 * A presenter that follows its fragment's lifecycle; every step does nothing unless overridden.
 */
public abstract class MvpPresenter<V extends MvpView> extends com.bytedance.frameworks.base.mvp.MvpPresenter<V>
        implements Presenter<V> {

    public MvpPresenter(Context context) {
        super(context);
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void onSaveInstance(Bundle outState) {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
    }

    /**
     * Activity results passed on by AbsFragment land here and are dropped unless a subclass
     * overrides this.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
