/*
 * Handles the reply to a school search for one keyword and fills the activity's school hint list
 * with it. Each callback acts only while the activity's view is valid and the search box still
 * holds the same keyword, so replies to older searches are ignored. On success schoolList is
 * replaced, an empty result is reported to EventTracker, an extra 其他学校 entry is appended for a
 * non-blank keyword, and schoolAdapter is given the keyword before being notified. Errors hide the
 * list and show mEmptyView.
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
import com.ss.android.common.event.EventTracker;

import java.util.List;

import org.json.JSONObject;

class SchoolSearchCallback2 extends SingleResponseHandler<Items<SchoolBean>> {
    final UserInfoGuideChooseSchoolActivity activity;
    final String keyword;

    SchoolSearchCallback2(UserInfoGuideChooseSchoolActivity activity, String keyword) {
        this.activity = activity;
        this.keyword = keyword;
    }

    /**
     * Compares the full text, spaces included, so a reply for "abc" is dropped once the box reads
     * "abcd" or "abc ".
     */
    private boolean isKeywordUnchanged() {
        return activity.mSchoolInputEdt.getText().toString().equals(keyword);
    }

    @Override
    public void onApiError(Call<ZhenzhenResponse<Items<SchoolBean>>> call, Response<ZhenzhenResponse<Items<SchoolBean>>> resp) {
        if(activity.isViewValid() && isKeywordUnchanged()) {
            activity.mSearchHintListView.setVisibility(View.GONE);
            activity.mEmptyView.setVisibility(View.VISIBLE);
            activity.mEmptyView.setText(resp.body().errTips);
        }
    }

    @Override
    public void onNetworkError(Call<ZhenzhenResponse<Items<SchoolBean>>> call, Throwable e, String errMsg) {
        if(activity.isViewValid() && isKeywordUnchanged()) {
            activity.mSearchHintListView.setVisibility(View.GONE);
            activity.mEmptyView.setVisibility(View.VISIBLE);
            activity.mEmptyView.setText(errMsg);
        }
    }

    @Override
    public void onSuccess(Call<ZhenzhenResponse<Items<SchoolBean>>> call, Response<ZhenzhenResponse<Items<SchoolBean>>> resp) {
        if(activity.isViewValid() && isKeywordUnchanged()) {
            // The nearby hint is shown only for a blank keyword, such as an empty one or one of
            // all spaces.
            activity.mNearbyHintView.setVisibility(TextUtils.getTrimmedLength(keyword) == 0 ? View.VISIBLE : View.GONE);
            activity.schoolList.clear();
            // 收到的数据为空
            if (resp.body() == null || resp.body().data == null || resp.body().data.items == null)  {
            } else {
                List<SchoolBean> itemList = resp.body().data.items;
                activity.schoolList.addAll(itemList);
            }
            // The empty event is logged before the extra entry is added, so a non-blank search
            // with no matches still logs it and then shows just that one entry.
            if(activity.schoolList.size() == 0) {
                EventTracker.onEvent("search_school_empty", (JSONObject) null);
            }
            // 矫正数据, 添加其他学校
            if(TextUtils.getTrimmedLength(keyword) > 0) {
                activity.schoolList.add(new SchoolBean(0, "其他学校", -1, "其他"));
            }
            activity.schoolAdapter.setKeyword(keyword);
            activity.mSearchHintListView.setVisibility(View.VISIBLE);
            activity.mEmptyView.setVisibility(View.GONE);
            activity.schoolAdapter.notifyDataSetChanged();
        }
    }
}
