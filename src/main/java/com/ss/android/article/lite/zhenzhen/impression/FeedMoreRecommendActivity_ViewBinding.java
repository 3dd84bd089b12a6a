/*
 * Looks up FeedMoreRecommendActivity's back button and list view by id, failing if either is
 * missing or has the wrong type. unbind nulls both fields.
 */
package com.ss.android.article.lite.zhenzhen.impression;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ss.android.im.R;

public class FeedMoreRecommendActivity_ViewBinding implements Unbinder {
    private FeedMoreRecommendActivity target;

    @UiThread
    public FeedMoreRecommendActivity_ViewBinding(FeedMoreRecommendActivity target, View source) {
        this.target = target;

        target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", ImageView.class);
        target.listView = Utils.findRequiredViewAsType(source, com.ss.android.quanquan.R.id.m_, "field 'listView'", ListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FeedMoreRecommendActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the target here makes any later unbind throw instead of running twice.
        this.target = null;

        target.btnBack = null;
        target.listView = null;
    }
}
