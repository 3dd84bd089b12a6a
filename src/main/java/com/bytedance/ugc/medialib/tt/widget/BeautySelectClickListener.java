/*
 * Routes clicks from the beauty selector's two tabs to the matching selection method on the owning
 * view; clicks from any other view do nothing.
 */
package com.bytedance.ugc.medialib.tt.widget;

import android.view.View;

import com.ss.android.account.listener.ViewClickListener;

class BeautySelectClickListener extends ViewClickListener {
    final BeautySelectView owner;

    BeautySelectClickListener(BeautySelectView beautyselectview) {
        super();
        owner = beautyselectview;
    }

    @Override
    public void doClick(View view) {
        if (view == owner.enlargeEyeTab)
            owner.selectEnlargeEye();
        else if (view == owner.beautyTab)
            owner.selectBeauty();
    }
}
