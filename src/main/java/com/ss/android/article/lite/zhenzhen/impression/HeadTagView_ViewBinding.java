/*
 * Looks up HeadTagView's icon image and name text by id, requiring both to exist with the expected
 * types, and nulls them again in unbind.
 */
package com.ss.android.article.lite.zhenzhen.impression;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ss.android.article.common.NightModeAsyncImageView;
import com.ss.android.im.R;

public class HeadTagView_ViewBinding implements Unbinder {
    private HeadTagView target;

    @UiThread
    public HeadTagView_ViewBinding(HeadTagView target, View source) {
        this.target = target;

        target.mImg = Utils.findRequiredViewAsType(source, R.id.img, "field 'mImg'", NightModeAsyncImageView.class);
        target.mTvName = Utils.findRequiredViewAsType(source, com.ss.android.quanquan.R.id.a8x, "field 'mTvName'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HeadTagView target = this.target;
        // unbind runs once; after the target is cleared, a second call throws
        // IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mImg = null;
        target.mTvName = null;
    }
}
