/*
 * Turns a tap on a school row in SearchSchoolActivity into a schoolmate search for that school,
 * then closes the school picker.
 */
package com.ss.android.article.lite.zhenzhen.friends;

import android.view.View;
import android.widget.AdapterView;

import com.ss.android.article.lite.zhenzhen.data.SchoolBean;
import com.ss.android.article.lite.zhenzhen.util.AppNavigator;

class SearchSchoolItemClickListener implements AdapterView.OnItemClickListener {
    final SearchSchoolActivity activity;
    
    SearchSchoolItemClickListener(final SearchSchoolActivity searchschoolactivity) {
        this.activity = searchschoolactivity;
    }
    
    @Override
    public void onItemClick(final AdapterView<?> adapterView, final View view, final int n, final long n2) {
        // The bean is read from the AdapterView's own adapter at position n, so the index matches
        // the row that was tapped, header rows included.
        final SchoolBean schoolBean = (SchoolBean)adapterView.getAdapter().getItem(n);
        AppNavigator.getInstance().openSchoolFriendSearch(this.activity, schoolBean.school_id, schoolBean.school_name);
        this.activity.finish();
    }
}
