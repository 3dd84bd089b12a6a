/*
 * Reports the fragment's list position to the refresh layout: a returns whether the list is at its
 * top, b whether its last item is visible.
 */
package com.ss.android.article.lite.zhenzhen.impression;

import android.view.View;

class ContentCheckListener implements com.scwang.smartrefresh.layout.a.i {
    final ImpressionFragment fragment;

    ContentCheckListener(ImpressionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean a(View view) {
        return fragment.isListAtTop();
    }

    @Override
    public boolean b(View view) {
        return fragment.isLastItemVisible();
    }
}
