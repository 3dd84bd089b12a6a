/*
 * Debounced click handler that passes the tapped view to the school-editing fragment's handler for
 * entering a school manually. The base class filters rapid repeat clicks before doClick runs.
 */
package com.ss.android.article.lite.zhenzhen.mine;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class EditSchoolManualClick extends DebouncingOnClickListener {
    final EditSchoolActivityFragment_ViewBinding binding;
    final EditSchoolActivityFragment fragment;

    EditSchoolManualClick(EditSchoolActivityFragment_ViewBinding binding, EditSchoolActivityFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.onChooseInputSchoolManually(view);
    }
}
