/*
 * Handles a tap on a video thumbnail. AlbumHelper.checkVideoSelectable decides with the config
 * whether the video may be picked, and then the file itself is checked. Only a video that passes
 * both reaches onItemClicked; a failing file shows the unsupported-video toast instead.
 */
package com.ss.android.mediachooser;

import android.view.View;

import com.ss.android.common.util.ToastUtils;
import com.ss.android.mediachooser.album.AlbumHelper;

class VideoClickListener implements View.OnClickListener {
   final AlbumAdapter.VideoViewHolder holder;
   final AlbumHelper.VideoInfo info;
   final int position;

   VideoClickListener(AlbumAdapter.VideoViewHolder holder, AlbumHelper.VideoInfo info, int position) {
      this.holder = holder;
      this.info = info;
      this.position = position;
   }

   @Override
   public void onClick(View v) {
      if (AlbumHelper.checkVideoSelectable(v.getContext(), this.holder.adapter.config, this.info, true)) {
         if (AlbumHelper.isVideoFileValid(this.info.getVideoPath())) {
            this.holder.adapter.listener.onItemClicked(this.position);
         } else {
            ToastUtils.showToastRes(v.getContext(), MediaChooserResources.StringIds.video_unsupported);
         }
      }

   }
}
