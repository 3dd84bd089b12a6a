/*
 * Receives the response to UserInfoManager.uploadUserInfo and ignores every outcome: API errors,
 * network errors and success all leave the manager and the local user unchanged, and no listener
 * is told.
 */
package com.ss.android.article.lite.zhenzhen.util;

import com.bytedance.retrofit2.Response;
import com.bytedance.retrofit2.Call;
import com.ss.android.article.lite.zhenzhen.base.SingleResponseHandler;
import com.ss.android.article.lite.zhenzhen.data.ZhenzhenResponse;

class UserInfoModifyCallback extends SingleResponseHandler<String> {

    /**
     * Stored but not read by any handler here.
     */
    final UserInfoManager manager;

    UserInfoModifyCallback(UserInfoManager manager) {
        this.manager = manager;
    }

    @Override
    public void onApiError(Call<ZhenzhenResponse<String>> call,
            Response<ZhenzhenResponse<String>> response) {

    }

    @Override
    public void onNetworkError(Call<ZhenzhenResponse<String>> call,
            Throwable throwable, String s) {

    }

    @Override
    public void onSuccess(Call<ZhenzhenResponse<String>> call,
            Response<ZhenzhenResponse<String>> response) {

    }
}
