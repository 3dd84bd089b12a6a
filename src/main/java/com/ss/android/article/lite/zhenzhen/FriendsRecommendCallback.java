/*
 * Handles the response to the friend-recommendation request for the friends list fragment. API and
 * network errors are dropped and leave the view unchanged. On success, it either hides the
 * recommendation holder or replaces the invite adapter's contents with the returned items, and
 * then records the load time in preferences.
 */
package com.ss.android.article.lite.zhenzhen;

import com.bytedance.retrofit2.Call;
import com.bytedance.retrofit2.Response;
import com.ss.android.article.base.utils.prefs.PrefsHelper;
import com.ss.android.article.lite.zhenzhen.base.SingleResponseHandler;
import com.ss.android.article.lite.zhenzhen.data.Items;
import com.ss.android.article.lite.zhenzhen.data.RecommendBean;
import com.ss.android.article.lite.zhenzhen.data.ZhenzhenResponse;

class FriendsRecommendCallback extends SingleResponseHandler<Items<RecommendBean>> {
    final FriendsListFragment fragment;

    FriendsRecommendCallback(FriendsListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onApiError(Call<ZhenzhenResponse<Items<RecommendBean>>> call, Response<ZhenzhenResponse<Items<RecommendBean>>> response) {
    }

    @Override
    public void onNetworkError(Call<ZhenzhenResponse<Items<RecommendBean>>> call, Throwable t, String errorMessage) {
    }

    @Override
    public void onSuccess(Call<ZhenzhenResponse<Items<RecommendBean>>> call, Response<ZhenzhenResponse<Items<RecommendBean>>> response) {
        // Nothing happens when the fragment's view is no longer valid or the payload has no item
        // list, so neither the view nor the stored time is touched in those cases.
        if (fragment.isViewValid() &&  response.body().data.items != null) {
            if (response.body().data.items.size() == 0) {
                fragment.recommendViewHolder.hide();
            } else {
                // Clearing before adding replaces the list instead of appending to it, so repeated
                // loads do not duplicate entries.
                fragment.inviteAdapter.clearItems();
                fragment.inviteAdapter.addItems(response.body().data.items);
            }
            // Remember when the recommendations were last loaded
            PrefsHelper
                    .getInstance()
                    .getPrefs("has_upload_contacts")
                    .edit()
                    .putLong("recommend_friemd_time", System.currentTimeMillis())
                    .apply();
        }
    }
}
