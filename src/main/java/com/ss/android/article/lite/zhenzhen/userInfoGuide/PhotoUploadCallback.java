/*
 * Handles the three outcomes of the profile submit for the photo step. Each one starts with
 * valid(), which dismisses the loading dialog and reports whether the guide view is still there;
 * only then is the UI touched. Success hands over to checkAccountAndFinish, while either kind of
 * error re-enables confirm and shows a toast.
 */
package com.ss.android.article.lite.zhenzhen.userInfoGuide;

import android.text.TextUtils;

import com.bytedance.retrofit2.Response;
import com.bytedance.retrofit2.Call;
import com.ss.android.article.lite.zhenzhen.base.SingleResponseHandler;
import com.ss.android.article.lite.zhenzhen.data.ZhenzhenResponse;
import com.ss.android.common.util.ToastUtils;
import com.ss.android.quanquan.R;

/** Result of the profile submit (modifyUserInfo): on success the guide setup finishes. */
class PhotoUploadCallback extends SingleResponseHandler<String> {
    final InteractorPhoto interactor;

    PhotoUploadCallback(InteractorPhoto interactor) {
        this.interactor = interactor;
    }

    /**
     * The dialog is dismissed before the view check, so it closes on every reply, even when the
     * view is gone.
     */
    private boolean valid() {
        if (interactor.loadingDialog != null) {
            interactor.loadingDialog.dismiss();
        }
        return interactor.getMvpView() != null && interactor.getMvpView().isViewValid();
    }

    @Override
    public void onSuccess(Call<ZhenzhenResponse<String>> call, Response<ZhenzhenResponse<String>> resp) {
        if (valid()) {
            interactor.checkAccountAndFinish();
        }
    }

    @Override
    public void onApiError(Call<ZhenzhenResponse<String>> call, Response<ZhenzhenResponse<String>> resp) {
        if (valid()) {
            // Re-enabling the button lets the user submit again.
            interactor.mConfirmBtn.setEnabled(true);
            // The server's errTips is shown when present. A missing response or body, or empty
            // text, falls back to a fixed message.
            if (resp != null && resp.body() != null && !TextUtils.isEmpty(resp.body().errTips)) {
                ToastUtils.showToastText(interactor.getContext(), resp.body().errTips);
            } else {
                ToastUtils.showToastRes(interactor.getContext(), R.string.jq);
            }
        }
    }

    @Override
    public void onNetworkError(Call<ZhenzhenResponse<String>> call, Throwable error, String msg) {
        if (valid()) {
            interactor.mConfirmBtn.setEnabled(true);
            // Network failures show a different fixed message from API errors.
            ToastUtils.showToastRes(interactor.getContext(), R.string.jm);
        }
    }
}
