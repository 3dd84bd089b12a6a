/*
 * Adds the task answer and title views to the base delegate's holder binding. The constructor lets
 * the superclass bind the inherited fields first, then binds these two. unbind clears its own two
 * fields, then calls super.unbind. A repeated call throws.
 */
package com.ss.android.article.lite.zhenzhen.impression;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.ss.android.quanquan.R;

public class TaskDelegate$TaskViewHolder_ViewBinding extends BaseImageAdapterDelegate$ViewHolder_ViewBinding {
  private TaskDelegate.TaskViewHolder target;

  @UiThread
  public TaskDelegate$TaskViewHolder_ViewBinding(TaskDelegate.TaskViewHolder target, View source) {
    super(target, source);
    this.target = target;

    target.mAnswerTextView = Utils.findRequiredViewAsType(source, R.id.a_3, "field 'mAnswerTextView'", TextView.class);
    target.mTaskTitleTextView = Utils.findRequiredViewAsType(source, R.id.aeg, "field 'mTaskTitleTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    TaskDelegate.TaskViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAnswerTextView = null;
    target.mTaskTitleTextView = null;

    // Runs last, so the inherited bindings are released after this class's own.
    super.unbind();
  }
}
