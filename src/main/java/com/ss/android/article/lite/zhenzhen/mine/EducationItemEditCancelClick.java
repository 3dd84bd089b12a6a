/*
 * Debounced click handler that passes the tapped view to the education item view's editCancel. The
 * base class filters rapid repeat taps before doClick runs.
 */
package com.ss.android.article.lite.zhenzhen.mine;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class EducationItemEditCancelClick extends DebouncingOnClickListener {
    final EducationItemView_ViewBinding binding;
    final EducationItemView itemView;

    EducationItemEditCancelClick(EducationItemView_ViewBinding binding, EducationItemView itemView) {
        this.binding = binding;
        this.itemView = itemView;
    }

    @Override
    public void doClick(View view) {
        itemView.editCancel(view);
    }
}
