/*
 * Handles the response to a school list request for the new friends fragment. It appends the
 * returned schools to fragment.schoolList, then tells the tab strip and the pager adapter to
 * refresh. Only onSuccess checks isViewValid.
 */
package com.ss.android.article.lite.zhenzhen;

import com.bytedance.retrofit2.Response;
import com.bytedance.retrofit2.Call;
import com.ss.android.article.lite.zhenzhen.base.SingleResponseHandler;
import com.ss.android.article.lite.zhenzhen.data.Items;
import com.ss.android.article.lite.zhenzhen.data.SchoolBean;
import com.ss.android.article.lite.zhenzhen.data.ZhenzhenResponse;

class SchoolListCallback extends
    SingleResponseHandler<Items<SchoolBean>> {
  final NewFriendsListFragment fragment;

  SchoolListCallback(NewFriendsListFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onSuccess(
      Call<ZhenzhenResponse<Items<SchoolBean>>> call,
      Response<ZhenzhenResponse<Items<SchoolBean>>> response) {
    if (!fragment.isViewValid()) {
      return;
    }

    // data is read without a null check, so a successful body must carry data. An empty list adds
    // nothing but still runs the refresh.
    if (response.body().data.items != null) {
      if (response.body().data.items.size() > 0) {
        // Items are appended to what is already there. For example, three stored schools plus two
        // returned leave five, and the same response handled twice adds its schools twice.
        fragment.schoolList.addAll(response.body().data.items);
      }
      fragment.mSlidingTabLayout.a();
      fragment.pagerAdapter.notifyDataSetChanged();

    }
  }

  @Override
  public void onApiError(
      Call<ZhenzhenResponse<Items<SchoolBean>>> call,
      Response<ZhenzhenResponse<Items<SchoolBean>>> response) {

  }

  @Override
  public void onNetworkError(
      Call<ZhenzhenResponse<Items<SchoolBean>>> call,
      Throwable throwable, String errorMessage) {

  }
}
