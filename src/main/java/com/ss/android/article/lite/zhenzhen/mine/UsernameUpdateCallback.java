/*
 * Handles the server reply to a username change for MyProfileActivityFragment. Every handler acts
 * only while the fragment's view is valid and loadingDialog is non-null, and each one cancels that
 * dialog. Success stores the new name in the cached user. A failure shows a toast and posts a
 * runnable that reopens name editing.
 */
package com.ss.android.article.lite.zhenzhen.mine;

import android.text.TextUtils;

import com.bytedance.retrofit2.Response;
import com.bytedance.retrofit2.Call;
import com.ss.android.article.lite.zhenzhen.base.SingleResponseHandler;
import com.ss.android.article.lite.zhenzhen.data.ZhenzhenResponse;
import com.ss.android.article.lite.zhenzhen.util.UserInfoManager;
import com.ss.android.common.util.ToastUtils;
import com.ss.android.quanquan.R;

class UsernameUpdateCallback extends SingleResponseHandler<Void> {
    final MyProfileActivityFragment fragment;
    /**
     * The name that was sent; it is written to the cached user only on success.
     */
    final String username;

    UsernameUpdateCallback(final MyProfileActivityFragment fragment, final String username) {
        this.fragment = fragment;
        this.username = username;
    }

    @Override
    public void onApiError(final Call<ZhenzhenResponse<Void>> call, final Response<ZhenzhenResponse<Void>> response) {
        if (this.fragment.isViewValid() && this.fragment.loadingDialog != null) {
            this.fragment.loadingDialog.cancel();
            // A non-empty errTips from the server is shown as it is. A missing response, body or
            // tip falls back to a fixed string resource.
            if (response != null && response.body() != null && !TextUtils.isEmpty(response.body().errTips)) {
                ToastUtils.showToastText(this.fragment.getContext(), response.body().errTips);
            }
            else {
                ToastUtils.showToastRes(this.fragment.getContext(), R.string.jq);
            }
            // Posting to mEditName runs the reopen after this callback returns, once the dialog is
            // canceled and the toast is shown.
            this.fragment.mEditName.post(new UsernameErrorTipRunnable(this));
        }
    }

    @Override
    public void onNetworkError(final Call<ZhenzhenResponse<Void>> call, final Throwable throwable, final String message) {
        if (this.fragment.isViewValid() && this.fragment.loadingDialog != null) {
            this.fragment.loadingDialog.cancel();
            ToastUtils.showToastRes(this.fragment.getContext(), R.string.jm);
            this.fragment.mEditName.post(new UsernameNetworkErrorRunnable(this));
        }
    }

    @Override
    public void onSuccess(final Call<ZhenzhenResponse<Void>> call, final Response<ZhenzhenResponse<Void>> response) {
        if (this.fragment.isViewValid() && this.fragment.loadingDialog != null) {
            // The cached name is set before the dialog is canceled. When loadingDialog is null
            // this step is skipped, and the cached name keeps its old value.
            UserInfoManager.getInstance().getUser().setUsername(this.username);
            this.fragment.loadingDialog.cancel();
        }
    }
}
