/*
 * Base fragment that inflates getLayout into its view, binds it with ButterKnife, and unbinds when
 * the view is destroyed. It routes back presses through FragmentBackHelper as a BackPressHandler
 * and keeps its own lazily created loading dialog, mirroring the activity base.
 */
package com.ss.android.article.lite.zhenzhen.base;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ss.android.article.lite.zhenzhen.util.BackPressHandler;
import com.ss.android.article.lite.zhenzhen.util.DialogUtils;
import com.ss.android.article.lite.zhenzhen.util.FragmentBackHelper;

public abstract class BaseFragment extends com.ss.android.common.app.BaseFragment
        implements BackPressHandler {

    private DialogUtils.ZZLoadingDialog mLoadingDialog;
    Unbinder unbinder;

    /**
     * dismiss loading dialog
     */

    public void dismissLoadingDialog() {
        if (null != mLoadingDialog && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    /**
     * A fragment with no activity counts as finishing, so callers can use this to skip UI work
     * after detach.
     */
    public boolean isFinishing() {
        return getActivity() == null || getActivity().isFinishing();
    }

    @Override
    public boolean onBackPressed() {
        return FragmentBackHelper.handleFragmentBack(this);
    }

    /**
     * override onCreateView, and bind views
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(getLayout(), container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound view references, since the fragment instance can outlive its view.
        unbinder.unbind();
    }

    /**
     * set content view
     */
    @LayoutRes
    protected abstract int getLayout();

    /** Whether the screen explains a permission request itself before the system asks; false by default. */
    protected boolean showSelfPermissionDialog() {
        return false;
    }

    /**
     * show loading dialog
     */
    public void showLoadingDialog(DialogInterface.OnDismissListener l) {
        // Built once with the context at the first call; later calls reuse it and ignore the
        // passed listener.
        if (null == mLoadingDialog) {
            mLoadingDialog = DialogUtils.createLoadingDialog(getContext());
            mLoadingDialog.setCancelable(false);
            mLoadingDialog.setOnDismissListener(l);
            mLoadingDialog.setCanceledOnTouchOutside(false);
        }
        mLoadingDialog.show();
    }
}
