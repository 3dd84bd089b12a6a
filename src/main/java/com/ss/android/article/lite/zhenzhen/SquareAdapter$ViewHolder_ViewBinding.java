/*
 * Fills a square-list row holder's image and two text fields from its row view, and clears them
 * again on unbind, which throws if it is called a second time.
 */
package com.ss.android.article.lite.zhenzhen;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ss.android.article.common.NightModeAsyncImageView;
import com.ss.android.im.R;

public class SquareAdapter$ViewHolder_ViewBinding implements Unbinder {
    private SquareAdapter.ViewHolder target;

    /**
     * The ids come from two resource classes. A missing view, or one that is not of the requested
     * class, throws while binding.
     */
    @UiThread
    public SquareAdapter$ViewHolder_ViewBinding(SquareAdapter.ViewHolder target, View source) {
        this.target = target;
        target.mImg = Utils.findRequiredViewAsType(source, R.id.img, "field 'mImg'", NightModeAsyncImageView.class);
        target.mTvTile = Utils.findRequiredViewAsType(source, com.ss.android.quanquan.R.id.kt, "field 'mTvTile'", TextView.class);
        target.mTvSubTile = Utils.findRequiredViewAsType(source, com.ss.android.quanquan.R.id.acx, "field 'mTvSubTile'", TextView.class);
    }

    /**
     * Dropping the target first is what lets a repeated call detect the cleared state and throw.
     */
    @Override
    @CallSuper
    public void unbind() {
        SquareAdapter.ViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mImg = null;
        target.mTvTile = null;
        target.mTvSubTile = null;
    }
}
