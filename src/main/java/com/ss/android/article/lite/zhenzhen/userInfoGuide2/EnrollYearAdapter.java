/*
 * Shows each enroll year from the activity's list as a row of R.layout.hu, labelled with the year
 * plus 年, with the check box visible only on the year equal to schoolInfo's enroll year.
 */
package com.ss.android.article.lite.zhenzhen.userInfoGuide2;

import android.content.Context;
import android.view.View;

import com.ss.android.article.lite.zhenzhen.base.ViewHolderAdapter;
import com.ss.android.quanquan.R;

class EnrollYearAdapter extends ViewHolderAdapter<Integer, UserInfoGuideChooseSchoolActivity.ItemViewHolder> {

    /**
     * Held so that schoolInfo can be read at bind time; the check mark follows the activity's
     * current selection only after the adapter is notified.
     */
    final UserInfoGuideChooseSchoolActivity activity;

    EnrollYearAdapter(UserInfoGuideChooseSchoolActivity activity, Context context){
        super(context);
        this.activity = activity;
    }

    @Override
    public int getItemLayout(){
        return R.layout.hu;
    }

    @Override
    public UserInfoGuideChooseSchoolActivity.ItemViewHolder createViewHolder(View view) {
        return new UserInfoGuideChooseSchoolActivity.ItemViewHolder(view);
    }

    @Override
    public void bindViewHolder(int i, UserInfoGuideChooseSchoolActivity.ItemViewHolder viewHolder) {
        Integer enrollYear = items.get(i);
        // For example, an item of 2016 is shown as 2016年.
        viewHolder.titleView.setText(enrollYear + "年");
        boolean isSelected = (activity.schoolInfo.getEnroll_year() == (enrollYear));
        viewHolder.checkBox.setVisibility(isSelected ? View.VISIBLE : View.GONE);
    }
}
