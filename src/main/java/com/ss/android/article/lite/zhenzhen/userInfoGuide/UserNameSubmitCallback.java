/*
 * Receives the result of submitting a user name for InteractorUserName. Each handler acts only
 * while the view is valid and the loading dialog is still set, and it cancels that dialog first.
 * Success hands the submitted text to submitUserName. API and network errors re-enable the next
 * button and show a toast.
 */
package com.ss.android.article.lite.zhenzhen.userInfoGuide;

import android.text.TextUtils;

import com.bytedance.retrofit2.Response;
import com.bytedance.retrofit2.Call;
import com.ss.android.article.lite.zhenzhen.base.SingleResponseHandler;
import com.ss.android.article.lite.zhenzhen.data.ZhenzhenResponse;
import com.ss.android.common.util.ToastUtils;
import com.ss.android.quanquan.R;

class UserNameSubmitCallback extends SingleResponseHandler<Void> {
    final InteractorUserName interactor;
    /**
     * The submitted name, kept so onSuccess passes the same value on to submitUserName.
     */
    final String text;

    @Override // com.ss.android.article.lite.zhenzhen.base.SingleResponseHandler
    public void onSuccess(Call<ZhenzhenResponse<Void>> call, Response<ZhenzhenResponse<Void>> resp) {
        // A null loadingDialog means the user already cancelled it through UserNameCancelListener,
        // so the response is dropped.
        if (this.interactor.getMvpView() != null && this.interactor.getMvpView().isViewValid() && this.interactor.loadingDialog != null) {
            this.interactor.loadingDialog.cancel();
            // The next button is not re-enabled here; only the error paths do that.
            this.interactor.submitUserName(this.text);
        }
    }

    @Override // com.ss.android.article.lite.zhenzhen.base.SingleResponseHandler
    public void onApiError(Call<ZhenzhenResponse<Void>> call, Response<ZhenzhenResponse<Void>> resp) {
        if (this.interactor.getMvpView() != null && this.interactor.getMvpView().isViewValid() && this.interactor.loadingDialog != null) {
            this.interactor.loadingDialog.cancel();
            this.interactor.mNextBtn.setEnabled(true);
            // A non-empty errTips from the server is shown. A null response, null body or empty
            // tip falls back to a fixed string resource.
            if (resp != null && resp.body() != null && !TextUtils.isEmpty(resp.body().errTips)) {
                ToastUtils.showToastText(this.interactor.getContext(), resp.body().errTips);
            } else {
                ToastUtils.showToastRes(this.interactor.getContext(), R.string.jq);
            }
        }
    }

    @Override // com.ss.android.article.lite.zhenzhen.base.SingleResponseHandler
    public void onNetworkError(Call<ZhenzhenResponse<Void>> call, Throwable error, String msg) {
        if (this.interactor.getMvpView() != null && this.interactor.getMvpView().isViewValid() && this.interactor.loadingDialog != null) {
            this.interactor.loadingDialog.cancel();
            this.interactor.mNextBtn.setEnabled(true);
            // Network errors use a fixed string resource; msg is not shown.
            ToastUtils.showToastRes(this.interactor.getContext(), R.string.jm);
        }
    }

    UserNameSubmitCallback(InteractorUserName interactorUserName, String str) {
        this.interactor = interactorUserName;
        this.text = str;
    }
}
