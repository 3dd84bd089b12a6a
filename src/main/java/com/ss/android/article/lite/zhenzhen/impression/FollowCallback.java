/*
 * Completes a follow request for one user in a feed item title. On success it sets that user
 * bean's relation_status to 1 and switches the title to its added state. API errors and network
 * errors leave both the bean and the view unchanged.
 */
package com.ss.android.article.lite.zhenzhen.impression;

import com.bytedance.retrofit2.Call;
import com.bytedance.retrofit2.Response;
import com.ss.android.article.lite.zhenzhen.base.SingleResponseHandler;
import com.ss.android.article.lite.zhenzhen.data.DongtaiBean;
import com.ss.android.article.lite.zhenzhen.data.ZhenzhenResponse;

class FollowCallback extends SingleResponseHandler<String> {

    final FeedItemTitle title;
    final DongtaiBean.DongtaiDataBean.UserBean user;

    FollowCallback(FeedItemTitle title, DongtaiBean.DongtaiDataBean.UserBean user) {
        this.title = title;
        this.user = user;
    }

    @Override
    public void onSuccess(Call<ZhenzhenResponse<String>> call,
            Response<ZhenzhenResponse<String>> response) {
        // The bean is changed in place, so anything else holding the same UserBean sees the new
        // status.
        user.relation_status = 1;
        title.showAddedState();
    }

    @Override
    public void onApiError(Call<ZhenzhenResponse<String>> call,
            Response<ZhenzhenResponse<String>> response) {
    }

    @Override
    public void onNetworkError(Call<ZhenzhenResponse<String>> call, Throwable t,
            String msg) {
    }

}
