package com.ss.android.article.lite.zhenzhen.friends;

import android.view.View;
import android.widget.AdapterView;

/**
 * OnItemClickListener that holds a SearchFriendsActivity reference. Its onItemClick leaves both
 * the activity and the list unchanged.
 */
class SearchResultClickListener implements AdapterView.OnItemClickListener {
    final SearchFriendsActivity activity;
    
    SearchResultClickListener(final SearchFriendsActivity searchfriendsactivity) {
        this.activity = searchfriendsactivity;
    }
    
    @Override
    public void onItemClick(final AdapterView<?> adapterView, final View view, final int n, final long n2) {
    }
}
