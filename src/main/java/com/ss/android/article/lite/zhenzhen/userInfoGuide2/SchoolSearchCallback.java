/*
 * Handles one school search request for UserInfoGuideStep2Activity and remembers the keyword the
 * request was sent with. A result is applied only if the view is still valid and the keyword still
 * equals the text in whichever input is current, so a late reply for an older keyword is dropped.
 * Success refills the shared schoolList, passes the keyword to schoolAdapter and shows the hint
 * list. Errors hide the list and show a message in the empty view.
 */
package com.ss.android.article.lite.zhenzhen.userInfoGuide2;

import android.text.TextUtils;
import android.view.View;

import com.bytedance.retrofit2.Response;
import com.bytedance.retrofit2.Call;
import com.ss.android.article.lite.zhenzhen.base.SingleResponseHandler;
import com.ss.android.article.lite.zhenzhen.data.Items;
import com.ss.android.article.lite.zhenzhen.data.SchoolBean;
import com.ss.android.article.lite.zhenzhen.data.ZhenzhenResponse;

import java.util.List;

class SchoolSearchCallback extends SingleResponseHandler<Items<SchoolBean>> {
    /**
     * The exact text the request was made for. It is compared with String.equals, so even one
     * extra space makes an older reply stale.
     */
    final String searchText;
    final UserInfoGuideStep2Activity activity;

    SchoolSearchCallback(UserInfoGuideStep2Activity activity, String keyword) {
        this.activity = activity;
        this.searchText = keyword;
    }

    @Override
    public void onApiError(Call<ZhenzhenResponse<Items<SchoolBean>>> call, Response<ZhenzhenResponse<Items<SchoolBean>>> response) {
        if (this.activity.isViewValid() && isCurrentQueryMatch()) {
            this.activity.mSearchHintListView.setVisibility(View.GONE);
            this.activity.mEmptyView.setVisibility(View.VISIBLE);
            this.activity.mEmptyView.setText(response.body().errTips);
        }
    }

    @Override
    public void onNetworkError(Call<ZhenzhenResponse<Items<SchoolBean>>> call, Throwable th, String message) {
        if (this.activity.isViewValid() && isCurrentQueryMatch()) {
            this.activity.mSearchHintListView.setVisibility(View.GONE);
            this.activity.mEmptyView.setVisibility(View.VISIBLE);
            this.activity.mEmptyView.setText(message);
        }
    }

    @Override
    public void onSuccess(Call<ZhenzhenResponse<Items<SchoolBean>>> call, Response<ZhenzhenResponse<Items<SchoolBean>>> response) {
        if (this.activity.isViewValid() && isCurrentQueryMatch()) {
            // The nearby hint shows only for a blank keyword. For example, "  " trims to length 0
            // and shows the hint, while "a" hides it.
            this.activity.mNearbyHintView.setVisibility(TextUtils.getTrimmedLength(this.searchText) == 0 ? View.VISIBLE : View.GONE);
            this.activity.schoolList.clear();
            // A missing body, data or item list leaves schoolList empty, but the list view is
            // still shown rather than the empty view.
            if (!(response.body() == null || response.body().data == null || ((Items) response.body().data).items == null)) {
                List<SchoolBean> list = ((Items) response.body().data).items;
                this.activity.schoolList.addAll(list);
            }
            // The keyword reaches the adapter before notifyDataSetChanged, so redrawn rows use the
            // new keyword.
            this.activity.schoolAdapter.setKeyword(this.searchText);
            this.activity.mSearchHintListView.setVisibility(View.VISIBLE);
            this.activity.mEmptyView.setVisibility(View.GONE);
            this.activity.schoolAdapter.notifyDataSetChanged();
        }
    }

    private boolean isCurrentQueryMatch() {
        // When mSchoolInputContainer is visible, the keyword is checked against mSchoolInputEdt;
        // otherwise it is checked against mEducationSchool.
        return this.activity.mSchoolInputContainer.getVisibility() != View.VISIBLE ? this.activity.mEducationSchool.getText().toString().equals(this.searchText) : this.activity.mSchoolInputEdt.getText().toString().equals(this.searchText);
    }
}
