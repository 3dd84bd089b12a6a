/*
 * Fills FeedItemTitle's eight view fields from the inflated layout by id, and clears them again on
 * unbind. Every lookup is required, so a layout missing one of these ids fails in the constructor
 * instead of leaving a null field. No click listeners are set here, because FeedItemTitle installs
 * its own in setDate.
 */
package com.ss.android.article.lite.zhenzhen.impression;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ss.android.article.common.NightModeAsyncImageView;
import com.ss.android.article.lite.zhenzhen.widget.UserNameView;
import com.ss.android.quanquan.R;

public class FeedItemTitle_ViewBinding implements Unbinder {
    private FeedItemTitle target;

    @UiThread
    public FeedItemTitle_ViewBinding(FeedItemTitle target, View source) {
        this.target = target;

        // Each call also checks the view's type, so an id bound to a different kind of view fails
        // here too.
        target.mImgAvatar = Utils.findRequiredViewAsType(source, R.id.a8v, "field 'mImgAvatar'", NightModeAsyncImageView.class);
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.a8x, "field 'mTvName'",
                UserNameView.class);
        target.mTvTime = Utils.findRequiredViewAsType(source, R.id.l7, "field 'mTvTime'", TextView.class);
        target.mLlNotice = Utils.findRequiredView(source, R.id.aea, "field 'mLlNotice'");
        target.mImgAdd = Utils.findRequiredViewAsType(source, R.id.a8w, "field 'mImgAdd'", ImageView.class);
        target.mTvSchool = Utils.findRequiredViewAsType(source, R.id.acq, "field 'mTvSchool'", TextView.class);
        target.mTvBiu = Utils.findRequiredViewAsType(source, R.id.aeb, "field 'mTvBiu'", TextView.class);
        target.tvFeedAdd = Utils.findRequiredViewAsType(source, R.id.ae_, "field 'tvFeedAdd'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FeedItemTitle target = this.target;
        // Nulling the target first turns a second unbind into an IllegalStateException, instead of
        // clearing fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mImgAvatar = null;
        target.mTvName = null;
        target.mTvTime = null;
        target.mLlNotice = null;
        target.mImgAdd = null;
        target.mTvSchool = null;
        target.mTvBiu = null;
        target.tvFeedAdd = null;
    }
}
