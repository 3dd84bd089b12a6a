/*
 * Binds the fragment's video holder frame on construction and clears it on unbind. The required
 * lookup throws if the view is missing from the source.
 */
package com.ss.android.article.lite.zhenzhen.video;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ss.android.im.R;

public class ZZVideoPreviewFragment_ViewBinding implements Unbinder {
  private ZZVideoPreviewFragment target;

  @UiThread
  public ZZVideoPreviewFragment_ViewBinding(ZZVideoPreviewFragment target, View source) {
    this.target = target;

    target.mTopVideoView = Utils.findRequiredViewAsType(source, R.id.top_video_holder, "field 'mTopVideoView'",
        FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZZVideoPreviewFragment target = this.target;
    // A second unbind throws, because target is cleared by the first one.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mTopVideoView = null;
  }
}
