/*
 * Debounced click handler that calls the education item view's editClass, the same method that
 * EducationItemEditClassClick calls, so either bound view leads into the same class editing.
 */
package com.ss.android.article.lite.zhenzhen.mine;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class EducationItemEditClassAltClick extends DebouncingOnClickListener {
    final EducationItemView_ViewBinding binding;
    final EducationItemView itemView;

    EducationItemEditClassAltClick(EducationItemView_ViewBinding binding, EducationItemView itemView) {
        this.binding = binding;
        this.itemView = itemView;
    }

    @Override
    public void doClick(View view) {
        itemView.editClass(view);
    }
}
