/*
 * Callback for an upload whose reply carries a String. On every outcome it closes the loading
 * dialog while the view is still valid. Only a successful reply goes on by calling enterAccount;
 * errors show nothing and do not call it.
 */
package com.ss.android.article.lite.zhenzhen.userInfoGuide2;

import com.bytedance.retrofit2.Response;
import com.bytedance.retrofit2.Call;
import com.ss.android.article.lite.zhenzhen.base.SingleResponseHandler;
import com.ss.android.article.lite.zhenzhen.data.ZhenzhenResponse;

class UploadTextCallback extends SingleResponseHandler<String> {
    final UserInfoGuideStep1Activity activity;

    UploadTextCallback(UserInfoGuideStep1Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Call<ZhenzhenResponse<String>> call, Response<ZhenzhenResponse<String>> response) {
        if (activity.isViewValid()) {
            activity.dismissLoadingDialog();
            activity.enterAccount();
        }
    }

    @Override
    public void onApiError(Call<ZhenzhenResponse<String>> call, Response<ZhenzhenResponse<String>> response) {
        // API and network failures are handled alike, and the response body is never read.
        if (activity.isViewValid()) {
            activity.dismissLoadingDialog();
        }
    }

    @Override
    public void onNetworkError(Call<ZhenzhenResponse<String>> call, Throwable t, String errorMessage) {
        if (activity.isViewValid()) {
            activity.dismissLoadingDialog();
        }
    }
}
