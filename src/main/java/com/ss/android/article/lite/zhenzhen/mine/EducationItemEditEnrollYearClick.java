/*
 * Debounced click handler that passes the tapped view to the education item view's editEnrollYear.
 * The base class filters rapid repeat taps before doClick runs.
 */
package com.ss.android.article.lite.zhenzhen.mine;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class EducationItemEditEnrollYearClick extends DebouncingOnClickListener {
    final EducationItemView_ViewBinding binding;
    final EducationItemView itemView;

    EducationItemEditEnrollYearClick(EducationItemView_ViewBinding binding, EducationItemView itemView) {
        this.binding = binding;
        this.itemView = itemView;
    }

    @Override
    public void doClick(View view) {
        itemView.editEnrollYear(view);
    }
}
