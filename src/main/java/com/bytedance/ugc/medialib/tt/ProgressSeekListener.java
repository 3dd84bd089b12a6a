/*
 * Seek bar handler for the preview player: when a drag ends it turns the bar's percent position
 * into a player position. It seeks and plays there, then reports two drag events. Changes made
 * during the drag are ignored.
 */
package com.bytedance.ugc.medialib.tt;

import android.widget.SeekBar;

import com.ss.android.mediachooser.album.AlbumHelper;
import com.bytedance.ugc.medialib.tt.helper.EventParamsUtils;

class ProgressSeekListener implements SeekBar.OnSeekBarChangeListener {
  final VideoPreviewFragment fragment;

  ProgressSeekListener(VideoPreviewFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onProgressChanged(SeekBar paramSeekBar, int paramInt, boolean paramBoolean) {
  }

  @Override
  public void onStartTrackingTouch(SeekBar paramSeekBar) {
    paramSeekBar.setThumbOffset(0);
  }

  @Override
  public void onStopTrackingTouch(SeekBar paramSeekBar) {
    paramSeekBar.setThumbOffset(0);
    // Seeks only when the selected entry exists and is a video, since its duration is needed.
    if ((fragment.selectedIndex < fragment.mediaList.size()) && ((fragment.mediaList.get(fragment.selectedIndex) instanceof AlbumHelper.VideoInfo))) {
      int pro = paramSeekBar.getProgress();
      int duration = (int) ((AlbumHelper.VideoInfo) fragment.mediaList.get(fragment.selectedIndex)).getDuration();
      // The bar runs 0 to 100, so a duration of 20000 at progress 25 seeks to 20000 * 25 / 100 =
      // 5000. Multiplying first keeps the integer division precise.
      fragment.seekAndPlay(duration * pro / 100);
      fragment.reportEvent("album_video_drag_video_bar", fragment.filterParams(fragment.extJson));
      fragment.reportEvent("album_publish_pull", EventParamsUtils.buildEventParams(fragment.extJson));
    }
  }
}
