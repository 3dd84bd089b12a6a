/*
 * Fills a department list for UserInfoGuideStep2Activity. Each row shows a department's college
 * name, and its check box appears only when that department's college id equals the college id of
 * the activity's currently held school. The base adapter supplies the item list and calls
 * createViewHolder, then bindViewHolder.
 */
package com.ss.android.article.lite.zhenzhen.userInfoGuide2;

import android.content.Context;
import android.view.View;

import com.ss.android.article.lite.zhenzhen.base.ViewHolderAdapter;
import com.ss.android.article.lite.zhenzhen.data.DepartmentBean;
import com.ss.android.quanquan.R;

class DepartmentAdapter extends ViewHolderAdapter<DepartmentBean, UserInfoGuideStep2Activity.DepartmentViewHolder> {
    /**
     * Read at bind time, so the check mark follows whichever school the activity holds when a row
     * is next drawn.
     */
    final UserInfoGuideStep2Activity activity;

    DepartmentAdapter(UserInfoGuideStep2Activity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override // com.ss.android.article.lite.zhenzhen.base.ViewHolderAdapter
    public int getItemLayout() {
        return R.layout.hu;
    }

    @Override // com.ss.android.article.lite.zhenzhen.base.ViewHolderAdapter
    public void bindViewHolder(int i, UserInfoGuideStep2Activity.DepartmentViewHolder departmentViewHolder) {
        DepartmentBean departmentBean = this.items.get(i);
        departmentViewHolder.titleView.setText(departmentBean.getCollege_name());
        // Every row whose id matches shows the mark, even if several match; a non-matching row
        // uses GONE, so the box takes no space.
        departmentViewHolder.checkBox.setVisibility(this.activity.school.getCollege_id() == departmentBean.getCollege_id() ? View.VISIBLE : View.GONE);
    }

    @Override // com.ss.android.article.lite.zhenzhen.base.ViewHolderAdapter
    public UserInfoGuideStep2Activity.DepartmentViewHolder createViewHolder(View view) {
        return new UserInfoGuideStep2Activity.DepartmentViewHolder(view);
    }
}
