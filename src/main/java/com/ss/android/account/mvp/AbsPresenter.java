/*
 * Adds hooks to the lifecycle-following presenter. onCreate calls super and then onBundleReady
 * with the same bundles, and onDestroy calls super and then onDetach. It also keeps one Handler on
 * the main looper and logs named events through LoginEventLogger with no parameters.
 */
package com.ss.android.account.mvp;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.bytedance.frameworks.base.mvp.MvpView;
import com.ss.android.account.utils.LoginEventLogger;

/**
 * Base of the account presenters: hands the fragment arguments to onBundleReady, calls onDetach
 * when the view goes, and owns a main-thread handler.
 */
public abstract class AbsPresenter<V extends MvpView> extends MvpPresenter<V> {
    /**
     * Built on the main looper, so posted work runs on the UI thread whichever thread posts it.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public AbsPresenter(Context context) {
        super(context);
    }

    public Handler getHandler() {
        return handler;
    }

    public boolean hasView() {
        return hasMvpView();
    }

    public V getView() {
        return getMvpView();
    }

    @Override
    public void onCreate(Bundle arguments, Bundle savedInstanceState) {
        super.onCreate(arguments, savedInstanceState);
        onBundleReady(arguments, savedInstanceState);
    }

    public void onBundleReady(Bundle arguments, Bundle savedInstanceState) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        onDetach();
    }

    public void onDetach() {
    }

    protected void trackEvent(String event) {
        LoginEventLogger.log(getContext(), event, null);
    }
}
