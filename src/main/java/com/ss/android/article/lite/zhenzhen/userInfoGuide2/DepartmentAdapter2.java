/*
 * Adapts the activity's department list to rows of R.layout.hu, showing each college name and a
 * check mark on the row whose college id matches the activity's schoolInfo.
 */
package com.ss.android.article.lite.zhenzhen.userInfoGuide2;

import android.content.Context;
import android.view.View;

import com.ss.android.article.lite.zhenzhen.base.ViewHolderAdapter;
import com.ss.android.article.lite.zhenzhen.data.DepartmentBean;
import com.ss.android.quanquan.R;

class DepartmentAdapter2 extends ViewHolderAdapter<DepartmentBean, UserInfoGuideChooseSchoolActivity.ItemViewHolder> {
    final UserInfoGuideChooseSchoolActivity activity;

    /**
     * The context goes to the base adapter, and the activity is kept only to read the current
     * selection.
     */
    DepartmentAdapter2(UserInfoGuideChooseSchoolActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public int getItemLayout() {
        return R.layout.hu;
    }

    @Override
    public  UserInfoGuideChooseSchoolActivity.ItemViewHolder createViewHolder(View view) {
        return new UserInfoGuideChooseSchoolActivity.ItemViewHolder(view);
    }

    @Override
    public void bindViewHolder(int i,  UserInfoGuideChooseSchoolActivity.ItemViewHolder viewHolder) {
        // Selection is read live from activity.schoolInfo, so after the chosen college changes the
        // adapter must be notified for the check marks to move.
        DepartmentBean department = items.get(i);
        viewHolder.titleView.setText(department.getCollege_name());
        boolean isSelected = (activity.schoolInfo.getCollege_id() == department.getCollege_id());
        viewHolder.checkBox.setVisibility(isSelected ? View.VISIBLE : View.GONE);
    }
}
