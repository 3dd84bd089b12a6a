/*
 * Connects an EntryCardAdapter.ViewHolder to its views. The constructor finds the image and title
 * views inside the item view and stores them in the holder's fields, and unbind sets those fields
 * back to null.
 */
package com.ss.android.article.lite.zhenzhen.banner;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.ss.android.article.common.NightModeAsyncImageView;
import com.ss.android.im.R;

public class EntryCardAdapter$ViewHolder_ViewBinding implements Unbinder {
    private EntryCardAdapter.ViewHolder target;

    @UiThread
    public EntryCardAdapter$ViewHolder_ViewBinding(EntryCardAdapter.ViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is absent or the view has a different type,
        // and names the field in the message.
        target.mImgView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.img, "field 'mImgView'", NightModeAsyncImageView.class);
        target.mTvTitle = butterknife.internal.Utils.findRequiredViewAsType(source, com.ss.android.quanquan.R.id.a8x, "field 'mTvTitle'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EntryCardAdapter.ViewHolder target = this.target;
        // target is cleared first, so a second unbind call throws instead of silently doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mImgView = null;
        target.mTvTitle = null;
    }
}
