/*
 * Handles the reply to a request whose payload is Void. Each handler first checks isViewValid and
 * does nothing when that check fails, so a late reply never touches the activity. Success hands on
 * to saveUserInfo. API and network failures close the loading dialog and show a toast.
 */
package com.ss.android.article.lite.zhenzhen.userInfoGuide2;

import android.text.TextUtils;

import com.bytedance.retrofit2.Response;
import com.bytedance.retrofit2.Call;
import com.ss.android.article.lite.zhenzhen.base.SingleResponseHandler;
import com.ss.android.article.lite.zhenzhen.data.ZhenzhenResponse;
import com.ss.android.common.util.ToastUtils;
import com.ss.android.quanquan.R;

class SubmitCallback extends SingleResponseHandler<Void> {

    final UserInfoGuideStep1Activity activity;

    SubmitCallback(UserInfoGuideStep1Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Call<ZhenzhenResponse<Void>> call,
                          Response<ZhenzhenResponse<Void>> response) {
        if (activity.isViewValid()) {
            // Unlike the two failure paths, this one does not dismiss the loading dialog.
            activity.saveUserInfo();
        }
    }

    @Override
    public void onApiError(Call<ZhenzhenResponse<Void>> call,
                           Response<ZhenzhenResponse<Void>> response) {
        if (activity.isViewValid()) {
            activity.dismissLoadingDialog();
            // Shows the server's errTips when present. A null response, null body() or empty errTips
            // falls back to the generic request-failed text.
            if(response != null && response.body() != null && !TextUtils.isEmpty(response.body().errTips))
                ToastUtils.showToastText(activity,response.body().errTips);
            else
                ToastUtils.showToastRes(activity, R.string.request_failed);
        }
    }

    @Override
    public void onNetworkError(Call<ZhenzhenResponse<Void>> call,
                               Throwable t,
                               String errorMessage) {
        if (activity.isViewValid()) {
            activity.dismissLoadingDialog();
            // Network failures always show the fixed network-error text, because no server message
            // exists on this path.
            ToastUtils.showToastRes(activity, R.string.network_error);
        }
    }
}
