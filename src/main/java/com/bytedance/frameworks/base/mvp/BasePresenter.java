package com.bytedance.frameworks.base.mvp;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * A presenter (see {@link MvpPresenter}) that follows its view's lifecycle; each step does nothing
 * unless the presenter overrides it. Parts of its work can be handed to interactors (presenters of
 * parts of the same view): they are attached to the view, created and detached with it.
 */
public abstract class BasePresenter<V extends MvpView> extends MvpPresenter<V> implements Presenter<V> {

    private final List<MvpPresenter> interactors = new ArrayList<>();

    public BasePresenter(Context context) {
        super(context);
    }

    protected void addInteractor(MvpPresenter interactor) {
        if (interactor != null && !interactors.contains(interactor)) {
            interactors.add(interactor);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void attachView(V mvpView) {
        super.attachView(mvpView);
        for (MvpPresenter interactor : interactors) {
            interactor.attachView(mvpView);
        }
    }

    @Override
    public void detachView() {
        for (MvpPresenter interactor : interactors) {
            interactor.detachView();
        }
        super.detachView();
    }

    @Override
    public void onCreate(Bundle arguments, Bundle icicleBundle) {
        super.onCreate(arguments, icicleBundle);
        for (MvpPresenter interactor : interactors) {
            interactor.onCreate(arguments, icicleBundle);
        }
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void onSaveInstance(Bundle outState) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
