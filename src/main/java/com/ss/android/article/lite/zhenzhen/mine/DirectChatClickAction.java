/*
 * Debounced click handler built with the mine fragment's view binding. DebouncingOnClickListener
 * calls doClick, which forwards the clicked view to the fragment's chatWithYuchen method and does
 * no work of its own.
 */
package com.ss.android.article.lite.zhenzhen.mine;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class DirectChatClickAction extends DebouncingOnClickListener {
    final ZhenZhenMineActivityFragment_ViewBinding binding;
    final ZhenZhenMineActivityFragment target;

    DirectChatClickAction(ZhenZhenMineActivityFragment_ViewBinding zhenZhenMineActivityFragment_ViewBinding, ZhenZhenMineActivityFragment zhenZhenMineActivityFragment) {
        this.binding = zhenZhenMineActivityFragment_ViewBinding;
        this.target = zhenZhenMineActivityFragment;
    }

    @Override
    public void doClick(View view) {
        this.target.chatWithYuchen(view);
    }
}
