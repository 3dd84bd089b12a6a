package com.ss.android.article.lite.zhenzhen.friends;

import com.bytedance.retrofit2.Response;
import com.bytedance.retrofit2.Call;
import com.ss.android.article.base.utils.prefs.PrefsHelper;
import com.ss.android.article.lite.zhenzhen.base.SingleResponseHandler;
import com.ss.android.article.lite.zhenzhen.data.Items;
import com.ss.android.article.lite.zhenzhen.data.RecommendBean;
import com.ss.android.article.lite.zhenzhen.data.ZhenzhenResponse;

import java.util.List;

/**
 * Fills the recommend list and stores when it was loaded, which setUserVisibleHint reads to
 * decide on a reload. An empty list shows the no-friend view once.
 */
class RecommendListCallback extends SingleResponseHandler<Items<RecommendBean>> {
    final FriendsListRecommendFragment fragment;

    RecommendListCallback(FriendsListRecommendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Call<ZhenzhenResponse<Items<RecommendBean>>> call, Response<ZhenzhenResponse<Items<RecommendBean>>> response) {
        PrefsHelper.getInstance().edit("has_upload_contacts")
                .putLong("recommend_friemd_time", System.currentTimeMillis()).apply();
        List<RecommendBean> items = response.body().data == null ? null : response.body().data.items;
        if (items != null && !items.isEmpty()) {
            fragment.mInviteAdapter.setItems(items);
            fragment.mInviteAdapter.notifyDataSetChanged();
        } else if (fragment.isViewValid() && fragment.mVsNoFriend.getParent() != null) {
            // A ViewStub inflates once; once inflated it has no parent.
            fragment.showNoFriendView();
        }
    }

    @Override
    public void onApiError(Call<ZhenzhenResponse<Items<RecommendBean>>> call, Response<ZhenzhenResponse<Items<RecommendBean>>> response) {
    }

    @Override
    public void onNetworkError(Call<ZhenzhenResponse<Items<RecommendBean>>> call, Throwable t, String msg) {
    }
}
