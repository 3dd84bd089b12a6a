/*
 * Response handler bound to a FriendsRequestAdapter, for replies that carry a HandleBean inside a
 * ZhenzhenResponse. The three overrides from SingleResponseHandler receive the success, API-error
 * and network-error outcomes separately. In the network case the handler gets the Throwable and a
 * message instead of a Response.
 */
package com.ss.android.article.lite.zhenzhen.friends;

import com.bytedance.retrofit2.Response;
import com.bytedance.retrofit2.Call;
import com.ss.android.article.lite.zhenzhen.base.SingleResponseHandler;
import com.ss.android.article.lite.zhenzhen.data.HandleBean;
import com.ss.android.article.lite.zhenzhen.data.ZhenzhenResponse;

class HandleFriendRequestCallback extends SingleResponseHandler<HandleBean> {
    final FriendsRequestAdapter adapter;

    HandleFriendRequestCallback(FriendsRequestAdapter friendsRequestAdapter) {
        this.adapter = friendsRequestAdapter;
    }

    @Override
    public void onSuccess(Call<ZhenzhenResponse<HandleBean>> call, Response<ZhenzhenResponse<HandleBean>> response) {
    }

    @Override
    public void onApiError(Call<ZhenzhenResponse<HandleBean>> call, Response<ZhenzhenResponse<HandleBean>> response) {
    }

    @Override
    public void onNetworkError(Call<ZhenzhenResponse<HandleBean>> call, Throwable t, String msg) {
    }
}
