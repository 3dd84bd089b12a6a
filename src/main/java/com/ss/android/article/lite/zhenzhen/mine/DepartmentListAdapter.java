/*
 * Renders the fragment's departments as rows with a title and a check mark, marking the row whose
 * college id matches the one stored in the fragment's schoolInfo. The base adapter supplies the
 * layout, builds holders through createViewHolder and binds them through bindViewHolder, and both
 * delegate to the department-specific methods here.
 */
package com.ss.android.article.lite.zhenzhen.mine;

import android.content.Context;
import android.view.View;

import com.ss.android.article.lite.zhenzhen.base.ViewHolder;
import com.ss.android.article.lite.zhenzhen.base.ViewHolderAdapter;
import com.ss.android.article.lite.zhenzhen.data.DepartmentBean;
import com.ss.android.quanquan.R;

class DepartmentListAdapter extends ViewHolderAdapter {
  final EditDepartmentActivityFragment fragment;

  DepartmentListAdapter(EditDepartmentActivityFragment fragment, Context context) {
    super(context);
    this.fragment = fragment;
  }

  @Override
  public int getItemLayout() {
    return R.layout.hu;
  }

  @Override
  public ViewHolder createViewHolder(View view) {
    return newDepartmentHolder(view);
  }

  public EditDepartmentActivityFragment.DepartmentViewHolder newDepartmentHolder(View view) {
    return new EditDepartmentActivityFragment.DepartmentViewHolder(view);
  }

  @Override
  public void bindViewHolder(int position, ViewHolder holder) {
    bindDepartment(position, (EditDepartmentActivityFragment.DepartmentViewHolder) holder);
  }

  public void bindDepartment(int position,
      EditDepartmentActivityFragment.DepartmentViewHolder holder) {
    // The base adapter's items must hold DepartmentBean entries, or this cast fails.
    DepartmentBean item = (DepartmentBean) items.get(position);
    holder.titleView.setText(item.getCollege_name());
    // Holders are reused between rows, so visibility is set on every bind; setting it only on a
    // match would leave stale check marks on recycled rows.
    boolean matchSchoolId = fragment.schoolInfo.getCollege_id() == item.getCollege_id();
    holder.checkBox.setVisibility(matchSchoolId ? View.VISIBLE : View.GONE);
  }
}
