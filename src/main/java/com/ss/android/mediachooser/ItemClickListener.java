/*
 * Reports a tap on an image cell's check icon to the adapter's SelectionListener, with the
 * position captured at bind time.
 */
package com.ss.android.mediachooser;

import android.view.View;

class ItemClickListener implements View.OnClickListener {
   final AlbumAdapter.ImageViewHolder holder;
   final int position;

   ItemClickListener(AlbumAdapter.ImageViewHolder holder, int position) {
      this.holder = holder;
      this.position = position;
   }

   @Override
   public void onClick(View v) {
      this.holder.adapter.listener.onItemClicked(this.position);
   }
}
