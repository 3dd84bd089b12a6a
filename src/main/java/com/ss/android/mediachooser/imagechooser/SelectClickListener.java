/*
 * Click handler tied to one grid position that passes taps on the select box to the adapter's
 * listener through onSelectClick.
 */
package com.ss.android.mediachooser.imagechooser;

import android.view.View;

class SelectClickListener implements View.OnClickListener {

  final ImageGridAdapter owner;
  final int position;

  SelectClickListener(final ImageGridAdapter adapter, final int position) {
    this.owner = adapter;
    this.position = position;
  }

  @Override
  public void onClick(View view) {
    owner.listener.onSelectClick(position);
  }
}
