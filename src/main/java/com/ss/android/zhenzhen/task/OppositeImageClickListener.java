/*
 * Passes each debounced click on the opposite_img_taken view to
 * TaskCardLayout.onClickOppositeImage, so rapid repeat taps reach the layout only once.
 */
package com.ss.android.zhenzhen.task;

import android.view.View;

class OppositeImageClickListener extends butterknife.internal.DebouncingOnClickListener {
  final TaskCardLayout_ViewBinding binding;

  final TaskCardLayout layout;

  OppositeImageClickListener(TaskCardLayout_ViewBinding binding,
      TaskCardLayout layout) {
    this.binding = binding;
    this.layout = layout;
  }

  @Override
  public void doClick(View view) {
    layout.onClickOppositeImage(view);
  }
}
