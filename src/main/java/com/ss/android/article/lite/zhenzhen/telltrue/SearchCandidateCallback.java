/*
 * Network response handler for a candidate search. On success it replaces the activity's candidate
 * list with the returned items and refreshes the adapter. Network and API errors are ignored, so
 * the current list stays as it is.
 */
package com.ss.android.article.lite.zhenzhen.telltrue;

import com.bytedance.retrofit2.Response;
import com.bytedance.retrofit2.Call;
import com.ss.android.article.lite.zhenzhen.base.SingleResponseHandler;
import com.ss.android.article.lite.zhenzhen.data.Items;
import com.ss.android.article.lite.zhenzhen.data.SearchCandidate;
import com.ss.android.article.lite.zhenzhen.data.ZhenzhenResponse;

import java.util.List;

class SearchCandidateCallback extends SingleResponseHandler<Items<SearchCandidate>> {

  final SearchCandidateActivity activity;

  SearchCandidateCallback(SearchCandidateActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onSuccess(Call<ZhenzhenResponse<Items<SearchCandidate>>> call,
      Response<ZhenzhenResponse<Items<SearchCandidate>>> response) {
    // A response that arrives after the activity's view is no longer valid is dropped, so a late
    // reply never updates that screen.
    if (this.activity.isViewValid()) {
      List<SearchCandidate> items = response.body().data.items;
      // A null items list keeps the old candidates, while an empty list clears them.
      if (items != null) {
        this.activity.candidates.clear();
        this.activity.candidates.addAll(items);
        this.activity.candidateAdapter.notifyDataSetChanged();
      }
    }
  }

  @Override public void onNetworkError(Call<ZhenzhenResponse<Items<SearchCandidate>>> call, Throwable t,
      String msg) {

  }

  @Override
  public void onApiError(Call<ZhenzhenResponse<Items<SearchCandidate>>> call,
      Response<ZhenzhenResponse<Items<SearchCandidate>>> response) {

  }
}
