/*
 * Receives the contact list reply for ContactActivity, fills its adapter with the returned
 * recommendations, and closes the loading dialog whether the call succeeds or fails.
 */
package com.ss.android.article.lite.zhenzhen.friends;

import com.bytedance.retrofit2.Call;
import com.bytedance.retrofit2.Callback;
import com.bytedance.retrofit2.Response;
import com.ss.android.article.lite.zhenzhen.data.Items;
import com.ss.android.article.lite.zhenzhen.data.RecommendBean;
import com.ss.android.article.lite.zhenzhen.data.ZhenzhenResponse;

class ContactListCallback implements Callback<ZhenzhenResponse<Items<RecommendBean>>> {
    final ContactActivity activity;

    ContactListCallback(ContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<ZhenzhenResponse<Items<RecommendBean>>> call, Response<ZhenzhenResponse<Items<RecommendBean>>> response) {
        // Once the activity's view is no longer valid, nothing is done, so a late reply never
        // touches the screen.
        if (activity.isViewValid()) {
            // A null anywhere along this chain leaves the adapter untouched, but the dialog below
            // is still dismissed.
            if (activity.adapter != null && response != null && response.body() != null && response.body().data != null &&
                    response.body().data.items != null) {
                activity.adapter.setItems(response.body().data.items);
            }
            activity.dismissLoadingDialog();

        }
    }

    @Override
    public void onFailure(Call<ZhenzhenResponse<Items<RecommendBean>>> call, Throwable t) {
        if (activity.isViewValid()) {
            activity.dismissLoadingDialog();
        }
    }
}
