/*
 * Stores the name TextView of a game card row in its holder when the row is bound, and nulls that
 * field on unbind. The holder reference is kept only until the first unbind.
 */
package com.ss.android.article.lite.zhenzhen.telltrue;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ss.android.quanquan.R;

public class GameCardAdapter$ViewHolder_ViewBinding implements Unbinder {
    private GameCardAdapter.ViewHolder holder;

    @UiThread
    public GameCardAdapter$ViewHolder_ViewBinding(GameCardAdapter.ViewHolder holder, View source) {
        this.holder = holder;
        // The quoted field name is the text of the exception thrown if this view is missing.
        holder.mTvName = Utils.findRequiredViewAsType(source, R.id.a3r, "field 'mTvName'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GameCardAdapter.ViewHolder holder = this.holder;
        if (holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // After this line, a repeated unbind throws instead of silently clearing the fields again.
        this.holder = null;
        holder.mTvName = null;
    }
}
