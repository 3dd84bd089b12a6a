/*
 * Debounced click handler that passes the tapped view to the education item view's editClass.
 * Rapid repeat taps are filtered by the base class before doClick.
 */
package com.ss.android.article.lite.zhenzhen.mine;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class EducationItemEditClassClick extends DebouncingOnClickListener {
    final EducationItemView_ViewBinding binding;
    final EducationItemView itemView;

    EducationItemEditClassClick(EducationItemView_ViewBinding binding, EducationItemView itemView) {
        this.binding = binding;
        this.itemView = itemView;
    }

    @Override
    public void doClick(View view) {
        itemView.editClass(view);
    }
}
