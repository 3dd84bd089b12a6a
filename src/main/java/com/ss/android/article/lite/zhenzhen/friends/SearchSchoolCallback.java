/*
 * Receives the school search result for one keyword typed into SearchSchoolActivity and refreshes
 * the activity's school list. Each request gets its own callback that holds the keyword it was
 * sent with. A success is applied only while the activity's view is valid and the search box still
 * holds that keyword, so a slow reply for an older keyword cannot overwrite newer results. Errors
 * leave the list as it is.
 */
package com.ss.android.article.lite.zhenzhen.friends;

import com.bytedance.retrofit2.Response;
import com.bytedance.retrofit2.Call;
import com.ss.android.article.lite.zhenzhen.base.SingleResponseHandler;
import com.ss.android.article.lite.zhenzhen.data.Items;
import com.ss.android.article.lite.zhenzhen.data.SchoolBean;
import com.ss.android.article.lite.zhenzhen.data.ZhenzhenResponse;

import java.util.List;

class SearchSchoolCallback extends SingleResponseHandler<Items<SchoolBean>> {
    final SearchSchoolActivity activity;
    final String keyword;
    
    SearchSchoolCallback(final SearchSchoolActivity searchschoolactivity, final String keyword) {
        this.activity = searchschoolactivity;
        this.keyword = keyword;
    }
    
    @Override
    public void onApiError(final Call<ZhenzhenResponse<Items<SchoolBean>>> call, final Response<ZhenzhenResponse<Items<SchoolBean>>> response) {
        if (!this.activity.isViewValid() || this.activity.mEdtSearch.getText().toString().equals(this.keyword)) {}
    }
    
    @Override
    public void onNetworkError(final Call<ZhenzhenResponse<Items<SchoolBean>>> call, final Throwable t, final String s) {
        if (!this.activity.isViewValid() || this.activity.mEdtSearch.getText().toString().equals(this.keyword)) {}
    }
    
    @Override
    public void onSuccess(final Call<ZhenzhenResponse<Items<SchoolBean>>> call, final Response<ZhenzhenResponse<Items<SchoolBean>>> response) {
        if (this.activity.isViewValid() && this.activity.mEdtSearch.getText().toString().equals(this.keyword)) {
            // The list is cleared before the null checks, so a reply with no body, data or items
            // empties the list instead of keeping stale schools.
            this.activity.schools.clear();
            if (response.body() != null && response.body().data != null && response.body().data.items != null) {
                final List<SchoolBean> items = response.body().data.items;
                this.activity.schools.addAll(items);
            }
            // The keyword is handed to the adapter before notifyDataSetChanged, so the rows
            // rebound by that call already use it.
            this.activity.adapter.setKeyword(this.keyword);
            this.activity.adapter.notifyDataSetChanged();
        }
    }
}
