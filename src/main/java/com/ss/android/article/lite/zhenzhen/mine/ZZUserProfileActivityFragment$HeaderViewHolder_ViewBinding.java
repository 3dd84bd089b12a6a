/*
 * Binds the three views of a profile header holder from a source view, then clears them on unbind.
 * The constructor fills the target's fields, and unbind may run only once for each binding.
 */
package com.ss.android.article.lite.zhenzhen.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ss.android.quanquan.R;

public class ZZUserProfileActivityFragment$HeaderViewHolder_ViewBinding implements Unbinder {
    private ZZUserProfileActivityFragment.HeaderViewHolder target;

    @UiThread
    public ZZUserProfileActivityFragment$HeaderViewHolder_ViewBinding(ZZUserProfileActivityFragment.HeaderViewHolder target, View source) {
        this.target = target;
        // Each lookup throws if the id is missing from the source or the view is not of the given
        // class, so a layout change fails when binding instead of later.
        target.mTvTrendTitle = Utils.findRequiredViewAsType(source, R.id.ado, "field 'mTvTrendTitle'", TextView.class);
        target.mTvTrendContent = Utils.findRequiredViewAsType(source, R.id.adp, "field 'mTvTrendContent'", TextView.class);
        target.mFrTrend2 = Utils.findRequiredViewAsType(source, R.id.adn, "field 'mFrTrend2'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Target is nulled before the fields are cleared, so a second unbind call throws rather
        // than clearing the fields again.
        ZZUserProfileActivityFragment.HeaderViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mTvTrendTitle = null;
        target.mTvTrendContent = null;
        target.mFrTrend2 = null;
    }
}
