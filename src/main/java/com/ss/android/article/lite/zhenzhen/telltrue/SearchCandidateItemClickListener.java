/*
 * List item click handler that returns the tapped search candidate to the calling screen and
 * closes the search activity.
 */
package com.ss.android.article.lite.zhenzhen.telltrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.ss.android.article.lite.zhenzhen.data.SearchCandidate;

class SearchCandidateItemClickListener implements AdapterView.OnItemClickListener {

  final SearchCandidateActivity activity;

  SearchCandidateItemClickListener(SearchCandidateActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onItemClick(AdapterView<?> adapterView, View view, int position, long rowId) {
    // The item is taken from the adapter at the clicked position, so it reflects the adapter's
    // current contents.
    SearchCandidate result = (SearchCandidate) adapterView.getAdapter()
        .getItem(position);
    Intent data = new Intent();
    // The selected candidate goes back to the caller under the "result" key.
    data.putExtra("result", result);
    // The result is set before finish, so the caller receives RESULT_OK together with this intent.
    this.activity.setResult(Activity.RESULT_OK, data);
    this.activity.finish();
  }
}
