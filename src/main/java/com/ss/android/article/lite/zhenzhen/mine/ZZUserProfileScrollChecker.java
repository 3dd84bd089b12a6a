/*
 * Implements the smartrefresh interface i. It answers a with the fragment's isAtTop and b with its
 * isLastItemVisible, and ignores the view passed in.
 */
package com.ss.android.article.lite.zhenzhen.mine;

import android.view.View;

import com.scwang.smartrefresh.layout.a.i;

class ZZUserProfileScrollChecker implements i {
   final ZZUserProfileActivityFragment fragment;

    ZZUserProfileScrollChecker(ZZUserProfileActivityFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean a(View view) {
        return fragment.isAtTop();
    }

    @Override
    public boolean b(View view) {
        return fragment.isLastItemVisible();
    }
}
