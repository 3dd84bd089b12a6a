/*
 * Handles one school search request for the school fragment and keeps the query text it was sent
 * for. Each callback checks both the view and that text before touching the UI, so late replies to
 * older keystrokes leave newer results alone. Failures hide the list and show the error text in
 * the empty view. Success replaces the fragment's shared schools list and refreshes the adapter.
 */
package com.ss.android.article.lite.zhenzhen.mine;

import android.view.View;

import com.bytedance.retrofit2.Response;
import com.bytedance.retrofit2.Call;
import com.ss.android.article.lite.zhenzhen.base.SingleResponseHandler;
import com.ss.android.article.lite.zhenzhen.data.Items;
import com.ss.android.article.lite.zhenzhen.data.SchoolBean;
import com.ss.android.article.lite.zhenzhen.data.ZhenzhenResponse;

import java.util.List;

class SchoolSearchRequestCallback extends SingleResponseHandler<Items<SchoolBean>> {
  final EditSchoolActivityFragment fragment;

  final String expectedText;

  SchoolSearchRequestCallback(EditSchoolActivityFragment fragment, String expectedText) {
    this.fragment = fragment;
    this.expectedText = expectedText;
  }

  // Responses for text that is no longer in the active input are ignored.
  private boolean isSearchTextCurrent() {
    // The visibility of the manual input container decides which field counts as active: the
    // manual entry box when it is shown, otherwise the search box.
    boolean manualInput = fragment.mSchoolInputContainer.getVisibility() == View.VISIBLE;

    if (manualInput) {
      // Example: a request sent for "Pe" whose reply arrives after the user has typed "Pek" finds
      // no match here and is dropped.
      return fragment.mSchoolInputEdt.getText().toString().equals(expectedText);
    }

    return fragment.mSearchBox.getText().toString().equals(expectedText);
  }

  @Override
  public void onNetworkError(Call<ZhenzhenResponse<Items<SchoolBean>>> call, Throwable t,
      String errMsg) {
    if (fragment.isViewValid() && isSearchTextCurrent()) {
      fragment.mSearchHintListView.setVisibility(View.GONE);
      fragment.mEmptyView.setVisibility(View.VISIBLE);
      fragment.mEmptyView.setText(errMsg);
    }
  }

  @Override
  public void onApiError(Call<ZhenzhenResponse<Items<SchoolBean>>> call,
      Response<ZhenzhenResponse<Items<SchoolBean>>> rsp) {
    if (fragment.isViewValid() && isSearchTextCurrent()) {
      fragment.mSearchHintListView.setVisibility(View.GONE);
      fragment.mEmptyView.setVisibility(View.VISIBLE);
      fragment.mEmptyView.setText(rsp.body().errTips);
    }
  }

  @Override
  public void onSuccess(Call<ZhenzhenResponse<Items<SchoolBean>>> call,
      Response<ZhenzhenResponse<Items<SchoolBean>>> rsp) {
    if (fragment.isViewValid() && isSearchTextCurrent()) {
      // Clearing first makes the result a full replacement; a body without data or items leaves an
      // empty list that is still shown.
      fragment.schools.clear();

      if (rsp.body() != null && rsp.body().data != null && rsp.body().data.items != null) {
        List<SchoolBean> items = rsp.body().data.items;
        fragment.schools.addAll(items);
      }

      fragment.mSearchHintListView.setVisibility(View.VISIBLE);
      fragment.mEmptyView.setVisibility(View.GONE);
      // The adapter is notified only after the list has been rebuilt and made visible, so it
      // redraws from the new contents.
      fragment.adapter.notifyDataSetChanged();
    }
  }
}
