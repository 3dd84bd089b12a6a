/*
 * Debounced click handler for the confirm control of the contribute-impression fragment.
 * DebouncingOnClickListener calls doClick, which calls the target's onConfirmClick without passing
 * the clicked view, unlike the view-forwarding handlers for the other fragments.
 */
package com.ss.android.article.lite.zhenzhen.mine;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ConfirmClickAction extends DebouncingOnClickListener {
    final ContributeImpressionActivityFragment_ViewBinding binding;
    final ContributeImpressionActivityFragment target;

    ConfirmClickAction(ContributeImpressionActivityFragment_ViewBinding contributeImpressionActivityFragment_ViewBinding, ContributeImpressionActivityFragment contributeImpressionActivityFragment) {
        this.binding = contributeImpressionActivityFragment_ViewBinding;
        this.target = contributeImpressionActivityFragment;
    }

    @Override
    public void doClick(View view) {
        this.target.onConfirmClick();
    }
}
