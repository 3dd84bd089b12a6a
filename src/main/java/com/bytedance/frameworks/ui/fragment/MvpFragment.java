/*
 * Fragment that owns a presenter and forwards its own lifecycle callbacks to it. The presenter is
 * built in onCreate and is attached to this fragment and given the arguments during view creation.
 * It is detached when the view is destroyed, so its view reference lasts only as long as the
 * fragment's view.
 */
package com.bytedance.frameworks.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.bytedance.frameworks.base.mvp.MvpView;
import com.bytedance.frameworks.base.mvp.Presenter;

public abstract class MvpFragment<P extends Presenter> extends BaseFragment implements MvpView {
    private P presenter;

    @NonNull
    protected abstract P createPresenter(Context context);

    @Override
    protected final void onInitArguments(Bundle savedInstanceState) {
        presenter.attachView(this);
        presenter.onCreate(getArguments(), savedInstanceState);
    }

    public P getPresenter() {
        return presenter;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        presenter.onActivityResult(requestCode,resultCode,data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (presenter == null) {
            presenter = createPresenter(getActivity());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // onDestroy comes before detachView so the presenter can still reach the view while it
        // cleans up.
        presenter.onDestroy();
        presenter.detachView();
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        presenter.onSaveInstance(outState);
    }

    @Override
    public void onStart() {
        super.onStart();
        presenter.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        presenter.onStop();
    }
}
