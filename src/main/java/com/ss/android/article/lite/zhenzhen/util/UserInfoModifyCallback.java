package com.ss.android.article.lite.zhenzhen.util;

import com.bytedance.retrofit2.ac;
import com.bytedance.retrofit2.b_2;
import com.ss.android.article.lite.zhenzhen.base.SingleResponseHandler;
import com.ss.android.article.lite.zhenzhen.data.ZhenzhenResponse;

/**
 * All outcomes are ignored. uploadUserInfo has already saved the local copy, so it stays as edited
 * whether the server accepts it or not.
 */
class UserInfoModifyCallback extends SingleResponseHandler<String> {

    final UserInfoManager manager;

    UserInfoModifyCallback(UserInfoManager manager) {
        this.manager = manager;
    }

    @Override
    public void onApiError(b_2<ZhenzhenResponse<String>> call,
            ac<ZhenzhenResponse<String>> response) {

    }

    @Override
    public void onNetworkError(b_2<ZhenzhenResponse<String>> call,
            Throwable throwable, String s) {

    }

    @Override
    public void onSuccess(b_2<ZhenzhenResponse<String>> call,
            ac<ZhenzhenResponse<String>> response) {

    }
}
