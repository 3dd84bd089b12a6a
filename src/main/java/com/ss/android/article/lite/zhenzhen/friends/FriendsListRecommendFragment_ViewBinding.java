/*
 * Implements ButterKnife's Unbinder for FriendsListRecommendFragment. The constructor looks up the
 * layout, the list and the no-friend stub in the fragment's view, and unbind clears them.
 */
package com.ss.android.article.lite.zhenzhen.friends;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ss.android.quanquan.R;

public class FriendsListRecommendFragment_ViewBinding implements Unbinder {
    private FriendsListRecommendFragment target;

    @UiThread
    public FriendsListRecommendFragment_ViewBinding(FriendsListRecommendFragment target, View source) {
        this.target = target;

        // Each view is required. An absent id or a mismatched type throws, with the field name in
        // the message.
        target.mLayout = Utils.findRequiredViewAsType(source, R.id.a57, "field 'mLayout'", LinearLayout.class);
        target.mListView = Utils.findRequiredViewAsType(source, com.ss.android.im.R.id.listview, "field 'mListView'", ListView.class);
        target.mVsNoFriend = Utils.findRequiredViewAsType(source, R.id.a3i, "field 'mVsNoFriend'", ViewStub.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        FriendsListRecommendFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target before the fields makes a second unbind throw instead of repeating.
        this.target = null;

        target.mLayout = null;
        target.mListView = null;
        target.mVsNoFriend = null;
    }
}
