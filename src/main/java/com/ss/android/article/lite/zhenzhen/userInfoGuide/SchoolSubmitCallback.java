/*
 * Handles the reply to adding a school typed by hand. valid() dismisses the loading dialog on
 * every outcome, then checks that the guide view is still there. On success, the typed name goes
 * to submitSchool; on failure, submit is re-enabled and a toast explains.
 */
package com.ss.android.article.lite.zhenzhen.userInfoGuide;

import android.text.TextUtils;

import com.bytedance.retrofit2.Response;
import com.bytedance.retrofit2.Call;
import com.ss.android.article.lite.zhenzhen.base.SingleResponseHandler;
import com.ss.android.article.lite.zhenzhen.data.ZhenzhenResponse;
import com.ss.android.common.util.ToastUtils;
import com.ss.android.quanquan.R;

/** Result of adding a school typed by hand: on success it is the user's school (id 0, type 0). */
class SchoolSubmitCallback extends SingleResponseHandler<Void> {
    final InteractorSchool interactor;
    /**
     * The name as the user typed it, kept for the success case.
     */
    final String school;

    SchoolSubmitCallback(InteractorSchool interactor, String school) {
        this.interactor = interactor;
        this.school = school;
    }

    private boolean valid() {
        if (interactor.loadingDialog != null) {
            interactor.loadingDialog.dismiss();
        }
        return interactor.getMvpView() != null && interactor.getMvpView().isViewValid();
    }

    @Override
    public void onSuccess(Call<ZhenzhenResponse<Void>> call, Response<ZhenzhenResponse<Void>> resp) {
        if (valid()) {
            // A typed school has no id from this reply, so 0 is passed for both id and type.
            interactor.submitSchool(0, school, 0);
        }
    }

    @Override
    public void onApiError(Call<ZhenzhenResponse<Void>> call, Response<ZhenzhenResponse<Void>> resp) {
        if (valid()) {
            // Errors enable the button unconditionally, while cancelling the dialog enables it
            // only for non-empty input.
            interactor.mSubmitBtn.setEnabled(true);
            // The server's errTips is shown when present, otherwise a fixed message; network
            // errors use a different fixed message.
            if (resp != null && resp.body() != null && !TextUtils.isEmpty(resp.body().errTips)) {
                ToastUtils.showToastText(interactor.getContext(), resp.body().errTips);
            } else {
                ToastUtils.showToastRes(interactor.getContext(), R.string.jq);
            }
        }
    }

    @Override
    public void onNetworkError(Call<ZhenzhenResponse<Void>> call, Throwable error, String msg) {
        if (valid()) {
            interactor.mSubmitBtn.setEnabled(true);
            ToastUtils.showToastRes(interactor.getContext(), R.string.jm);
        }
    }
}
