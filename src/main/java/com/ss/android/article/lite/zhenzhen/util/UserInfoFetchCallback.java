/*
 * Applies the result of the user info request started by UserInfoManager.fetchUserInfo, writing
 * straight into the manager's package-private state. Every outcome first clears fetchingUserInfo
 * so that the next fetch is not blocked. Only success updates lastUserInfoFetchTime, so failures
 * do not start the ten-minute throttle. Listeners learn of a changed user through
 * onUserInfoLoaded, and TextCallback listeners receive error text through onNameLoaded.
 */
package com.ss.android.article.lite.zhenzhen.util;

import com.bytedance.retrofit2.Response;
import com.bytedance.retrofit2.Call;
import com.ss.android.article.lite.zhenzhen.base.SingleResponseHandler;
import com.ss.android.article.lite.zhenzhen.data.UserInfo;
import com.ss.android.article.lite.zhenzhen.data.ZhenzhenResponse;

class UserInfoFetchCallback extends SingleResponseHandler<UserInfo> {

    final UserInfoManager manager;

    UserInfoFetchCallback(UserInfoManager manager){
        this.manager = manager;
    }

    @Override
    public void onApiError(Call<ZhenzhenResponse<UserInfo>> call,
            Response<ZhenzhenResponse<UserInfo>> result) {
        manager.fetchingUserInfo = false;
        // Error code 302 is answered with the cached user, so listeners still get
        // onUserInfoLoaded; any other error sends errTips, or null when there is no body, to
        // TextCallback listeners only.
        if(result.body() != null && result.body().errorCode == 302 ){
            for(UserInfoCallback callback : manager.listeners){
                callback.onUserInfoLoaded(manager.userInfo);
            }
        }else{
            for (UserInfoCallback callback : manager.listeners) {
                if(callback instanceof TextCallback){
                    ((TextCallback) callback).onNameLoaded(result.body() != null ? result.body().errTips : null);
                }
            }
        }
    }

    @Override
    public void onNetworkError(Call<ZhenzhenResponse<UserInfo>> call, Throwable throwable, String message) {
        manager.fetchingUserInfo = false;
        for (UserInfoCallback callback : manager.listeners) {
            if(callback instanceof TextCallback){
                ((TextCallback) callback).onNameLoaded(message);
            }
        }

    }

    @Override
    public void onSuccess(Call<ZhenzhenResponse<UserInfo>> call,
            Response<ZhenzhenResponse<UserInfo>> result) {
        manager.fetchingUserInfo = false;
        manager.lastUserInfoFetchTime = System.currentTimeMillis();
        UserInfo userInfo = result.body().data;
        // A null payload, or one equal to the cached user, changes nothing: no listener is called
        // and nothing is saved.
        if(userInfo != null && !userInfo.equals(manager.userInfo)){
             manager.userInfo = userInfo;
            for(UserInfoCallback callback : manager.listeners){
                callback.onUserInfoLoaded(manager.userInfo);
            }
            manager.saveUserInfo();
        }
    }
}
