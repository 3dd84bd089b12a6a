/*
 * Supplies the department list rows. getItemLayout gives the row layout and createViewHolder wraps
 * each row view in a DepartmentViewHolder. bindViewHolder casts back to that type and writes the
 * bean's college name into the row's name view.
 */
package com.ss.android.article.lite.zhenzhen.userInfoGuide;

import android.content.Context;
import android.view.View;

import com.ss.android.article.lite.zhenzhen.base.ViewHolder;
import com.ss.android.article.lite.zhenzhen.base.ViewHolderAdapter;
import com.ss.android.article.lite.zhenzhen.data.DepartmentBean;
import com.ss.android.quanquan.R;

class DepartmentListAdapter extends ViewHolderAdapter {
    final InteractorDepartment interactor;

    DepartmentListAdapter(InteractorDepartment interactorDepartment, Context context) {
        super(context);
        this.interactor = interactorDepartment;
    }

    /**
     * Returns the concrete holder type, so createViewHolder can delegate here and bindItem can
     * rely on the cast.
     */
    public InteractorDepartment.DepartmentViewHolder createDepartmentViewHolder(View itemView) {
        return new InteractorDepartment.DepartmentViewHolder(itemView);
    }

    @Override // com.ss.android.article.lite.zhenzhen.base.ViewHolderAdapter
    public ViewHolder createViewHolder(View itemView) {
        return createDepartmentViewHolder(itemView);
    }

    @Override // com.ss.android.article.lite.zhenzhen.base.ViewHolderAdapter
    public void bindViewHolder(int i, ViewHolder viewHolder) {
        // The cast holds because createViewHolder only produces DepartmentViewHolder instances.
        bindItem(i, (InteractorDepartment.DepartmentViewHolder) viewHolder);
    }

    @Override // com.ss.android.article.lite.zhenzhen.base.ViewHolderAdapter
    public int getItemLayout() {
        // Row layout passed to createViewHolder; its views must match what DepartmentViewHolder
        // binds.
        return R.layout.ht;
    }

    public void bindItem(int position, InteractorDepartment.DepartmentViewHolder viewHolder) {
        // Each element of items is expected to be a DepartmentBean, and position must be within
        // its range.
        DepartmentBean bean = (DepartmentBean) this.items.get(position);
        viewHolder.nameView.setText(bean.getCollege_name());
    }
}
