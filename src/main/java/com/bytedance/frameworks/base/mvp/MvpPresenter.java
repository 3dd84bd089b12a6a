/*
 * Base presenter that keeps the Context it was built with and a view reference that exists only
 * between attachView and detachView; hasMvpView tells callers whether getMvpView can be used, and
 * onCreate is an empty hook for subclasses.
 */
package com.bytedance.frameworks.base.mvp;

import android.content.Context;
import android.os.Bundle;

public abstract class MvpPresenter<V extends MvpView> {

    private Context mContext;

    private V mMvpView;

    public MvpPresenter(Context context) {
        this.mContext = context;
    }

    public Context getContext() {
        return mContext;
    }

    public boolean hasMvpView() {
        return mMvpView != null;
    }

    public void attachView(V mvpView) {
        this.mMvpView = mvpView;
    }

    public V getMvpView() {
        return mMvpView;
    }

    public void detachView() {
        mMvpView = null;
    }

    public void onCreate(Bundle arguments, Bundle icicleBundle) {
    }

}
