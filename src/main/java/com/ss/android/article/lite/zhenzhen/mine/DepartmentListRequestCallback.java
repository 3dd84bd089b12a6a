/*
 * Handles the result of the department list request for the department-editing fragment. Network
 * and API failures hide the list and show the error text in the empty view. Success replaces the
 * fragment's shared departments list with the returned items, shows the list and refreshes the
 * adapter. Every branch first checks that the fragment's view is still valid, since the response
 * can arrive after the screen is gone.
 */
package com.ss.android.article.lite.zhenzhen.mine;

import android.view.View;

import com.bytedance.retrofit2.Response;
import com.bytedance.retrofit2.Call;
import com.ss.android.article.lite.zhenzhen.base.SingleResponseHandler;
import com.ss.android.article.lite.zhenzhen.data.DepartmentBean;
import com.ss.android.article.lite.zhenzhen.data.Items;
import com.ss.android.article.lite.zhenzhen.data.ZhenzhenResponse;

import java.util.List;

class DepartmentListRequestCallback extends SingleResponseHandler<Items<DepartmentBean>> {
  final EditDepartmentActivityFragment fragment;

  DepartmentListRequestCallback(EditDepartmentActivityFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onNetworkError(Call<ZhenzhenResponse<Items<DepartmentBean>>> call, Throwable t,
      String errMsg) {
    if (fragment.isViewValid()) {
      fragment.mSearchHintListView.setVisibility(View.GONE);
      fragment.mEmptyView.setVisibility(View.VISIBLE);
      fragment.mEmptyView.setText(errMsg);
    }
  }

  @Override
  public void onApiError(Call<ZhenzhenResponse<Items<DepartmentBean>>> call,
      Response<ZhenzhenResponse<Items<DepartmentBean>>> rsp) {
    if (fragment.isViewValid()) {
      fragment.mSearchHintListView.setVisibility(View.GONE);
      fragment.mEmptyView.setVisibility(View.VISIBLE);
      fragment.mEmptyView.setText(rsp.body().errTips);
    }
  }

  @Override
  public void onSuccess(Call<ZhenzhenResponse<Items<DepartmentBean>>> call,
      Response<ZhenzhenResponse<Items<DepartmentBean>>> rsp) {
    if (fragment.isViewValid()) {
      // Clearing before refilling makes a reload replace old rows instead of appending to them; a
      // body with no data or no items therefore ends as an empty list that is still made visible.
      fragment.departments.clear();

      if (rsp.body() != null && rsp.body().data != null && rsp.body().data.items != null) {
        List<DepartmentBean> items = rsp.body().data.items;
        fragment.departments.addAll(items);
      }

      fragment.mSearchHintListView.setVisibility(View.VISIBLE);
      fragment.mEmptyView.setVisibility(View.GONE);
      // The adapter is told about the change only after the shared list is fully rebuilt, so it
      // never draws a half-filled list.
      fragment.adapter.notifyDataSetChanged();
    }
  }
}
