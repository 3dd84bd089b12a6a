/*
 * Assigns the content text view of SysChatMsgTaskFinishVH from the row layout, failing if the view
 * is missing or has the wrong type, and sets it back to null on unbind.
 */
package com.ss.android.im.chat.vh;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ss.android.im.R;

public class SysChatMsgTaskFinishVH_ViewBinding implements Unbinder {
  private SysChatMsgTaskFinishVH target;

  @UiThread
  public SysChatMsgTaskFinishVH_ViewBinding(SysChatMsgTaskFinishVH target, View source) {
    this.target = target;

    target.mTextContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'mTextContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SysChatMsgTaskFinishVH target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextContent = null;
  }
}
