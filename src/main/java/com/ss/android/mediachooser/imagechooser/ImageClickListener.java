/*
 * Click handler tied to one grid position that passes taps on the thumbnail to the adapter's
 * selection listener, which must be set before any click.
 */
package com.ss.android.mediachooser.imagechooser;

import android.view.View;

class ImageClickListener implements View.OnClickListener {
  final ImageGridAdapter owner;
  final int position;

  ImageClickListener(final ImageGridAdapter adapter, final int position) {
    this.owner = adapter;
    this.position = position;
  }

  @Override
  public void onClick(View view) {
    owner.listener.onImageClick(position);
  }
}
