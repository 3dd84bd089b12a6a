/*
 * Fills the holder's eight view fields from the card root and clears them again in unbind. Each
 * required lookup fails when its id is missing or has the wrong type, so the layout inflated in
 * create must contain all of them. unbind clears target first, so a second call throws
 * IllegalStateException instead of running twice.
 */
package com.ss.android.article.lite.zhenzhen.telltrue;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ss.android.quanquan.R;

public class TellTrueViewHolder_ViewBinding implements Unbinder {
    private TellTrueViewHolder target;

    /**
     * Must run on the UI thread, after the card layout is inflated.
     */
    @UiThread
    public TellTrueViewHolder_ViewBinding(TellTrueViewHolder target, View source) {
        this.target = target;

        target.mTellTrueView = Utils.findRequiredViewAsType(source, R.id.m0, "field 'mTellTrueView'", TellTrueView.class);
        target.mTvIndex = Utils.findRequiredViewAsType(source, R.id.tz, "field 'mTvIndex'", TextView.class);
        target.mBtnShuffle = Utils.findRequiredView(source, R.id.u_, "field 'mBtnShuffle'");
        target.mBtnSearch = Utils.findRequiredView(source, R.id.u9, "field 'mBtnSearch'");
        target.mBtnNext = Utils.findRequiredView(source, R.id.ua, "field 'mBtnNext'");
        target.mTvUserGuide = Utils.findRequiredViewAsType(source, R.id.ub, "field 'mTvUserGuide'", TextView.class);
        target.mRlQuestCard = Utils.findRequiredView(source, R.id.tx, "field 'mRlQuestCard'");
        target.mTvTotalIndex = Utils.findRequiredViewAsType(source, R.id.u0, "field 'mTvTotalIndex'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TellTrueViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTellTrueView = null;
        target.mTvIndex = null;
        target.mBtnShuffle = null;
        target.mBtnSearch = null;
        target.mBtnNext = null;
        target.mTvUserGuide = null;
        target.mRlQuestCard = null;
        target.mTvTotalIndex = null;
    }
}
