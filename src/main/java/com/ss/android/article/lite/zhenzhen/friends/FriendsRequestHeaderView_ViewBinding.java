/*
 * Fills the five view fields of a FriendsRequestHeaderView from its inflated layout and clears
 * them on unbind. Each lookup searches source by id, casts to the field's type, and throws with
 * the field's name if the view is missing. unbind works once and throws on a repeat.
 */
package com.ss.android.article.lite.zhenzhen.friends;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ss.android.article.base.ui.TagView;
import com.ss.android.quanquan.R;

public class FriendsRequestHeaderView_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind. Null means the fields were already cleared.
     */
    private FriendsRequestHeaderView target;

    @UiThread
    public FriendsRequestHeaderView_ViewBinding(FriendsRequestHeaderView target, View source) {
        this.target = target;

        target.mLayoutShardWechat = Utils.findRequiredViewAsType(source, R.id.aei, "field 'mLayoutShardWechat'", LinearLayout.class);
        target.mLayoutShareQq = Utils.findRequiredViewAsType(source, R.id.aej, "field 'mLayoutShareQq'", LinearLayout.class);
        target.mContactTag = Utils.findRequiredViewAsType(source, R.id.ael, "field 'mContactTag'", TagView.class);
        target.mLayoutAddContact = Utils.findRequiredViewAsType(source, R.id.aek, "field 'mLayoutAddContact'", LinearLayout.class);
        // The stub is bound before it is inflated, and this field keeps referring to that stub
        // object afterwards.
        target.mVsNoFriend = Utils.findRequiredViewAsType(source, R.id.a3i, "field 'mVsNoFriend'", ViewStub.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FriendsRequestHeaderView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLayoutShardWechat = null;
        target.mLayoutShareQq = null;
        target.mContactTag = null;
        target.mLayoutAddContact = null;
        target.mVsNoFriend = null;
    }
}
