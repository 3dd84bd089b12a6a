/*
 * Debounced click handler that passes the tapped view to the education list fragment's exitEpv.
 * The base class filters rapid repeat taps before doClick is reached.
 */
package com.ss.android.article.lite.zhenzhen.mine;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class EducationListExitEpvClick extends DebouncingOnClickListener {
    final EducationListActivityFragment_ViewBinding binding;
    final EducationListActivityFragment fragment;

    EducationListExitEpvClick(EducationListActivityFragment_ViewBinding binding, EducationListActivityFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.exitEpv(view);
    }
}
