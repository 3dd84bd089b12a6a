/*
 * Connects the cover-picking preview surface to the native cover manager. When the surface is
 * created, it sets up the decoding environment, loads thumbnails and starts a decode thread. A
 * size change seeks to the selected position, and destroying the surface tears everything down. It
 * reads and writes fields of the activity it was built with, including decodeThread, which is
 * replaced on each creation and set to null on destruction.
 */
package com.bytedance.ugc.medialib.tt;

import android.view.SurfaceHolder;

import com.bytedance.common.utility.Logger;
import com.ss.android.common.util.ToastUtils;
import com.ss.android.medialib.SelectCoverManager;

/// SurfaceHolder回调
class ChooseCoverCallback implements SurfaceHolder.Callback {

  ChooseCoverCallback(ChooseCoverActivity activity) {
    this.activity = activity;
  }

  final ChooseCoverActivity activity;

  @Override
  public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    Logger.e(ChooseCoverActivity.TAG, "surfaceChanged");
    // Seeks again on every size change, so the preview shows the frame at the currently selected
    // position.
    activity.seekToPosition(activity.selectedPosition);
  }

  @Override
  public void surfaceCreated(SurfaceHolder holder) {
    Logger.e(ChooseCoverActivity.TAG, "surfaceCreated");
    // Binds the native environment to this surface and to the separate video and audio tracks.
    // thumbWidth is passed for both thumbnail dimensions. A result of 0 means success, and the
    // negative codes are the failures logged below.
    int result = SelectCoverManager.getInstance().initEnv(activity.surfaceHolder.getSurface(),
            activity.previewWidth, activity.previewHeight, activity.attachment.getSeparateVideoPath(), "",
            activity.attachment.getSeparateAudioPath(), "", "", 0, activity.thumbWidth, activity.thumbWidth);
    switch (result) {
      case 0:
        Logger.e(ChooseCoverActivity.TAG, "init success");
        break;
      case -1:
        Logger.e(ChooseCoverActivity.TAG, "Create native window failed");
        break;
      case -2:
        Logger.e(ChooseCoverActivity.TAG, "Init decoder failed");
        break;
      case -3:
        Logger.e(ChooseCoverActivity.TAG, "Create new thread failed");
        break;
    }
    if (result == 0) {
      SelectCoverManager.getInstance().registerInterfaceName(activity);
      // Thumbnails are reloaded unless an earlier load marked the selector ready and at least five
      // thumbnails are kept. For example, with coverSelectorFree true and 3 thumbnails, the list
      // and strip are cleared and loading restarts.
      if (!activity.coverSelectorFree || activity.thumbnails.size() < 5) {
        activity.thumbnails.clear();// 清空之前读取到的缩略图
        activity.thumbnailStrip.removeAllViews();
        activity.startThumbnailLoad();
        activity.coverSelectorFree = true;
      }
      // A fresh decode thread is made for each surface, because surfaceDestroyed stops and drops
      // the previous one.
      activity.decodeThread = new ChooseCoverActivity.CoverDecodeThread();
      activity.decodeThread.start();
    } else {
      ToastUtils.showToast(activity, R.string.cover_init_failed);
      // On failure no decode thread is started, and the activity is finished 2000 ms later through
      // CoverFinishTask.
      activity.handler.postDelayed(new CoverFinishTask(this), 2000L);
    }
  }

  @Override
  public void surfaceDestroyed(SurfaceHolder holder) {
    Logger.e(ChooseCoverActivity.TAG, "surfaceDestroyed");
    SelectCoverManager.getInstance().unRegisterInterfaceName();
    SelectCoverManager.getInstance().destroyEnv();
    try {
      activity.decodeThread.stopDecoding();
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      // Cleared in finally, so the reference is dropped even when stopping the thread throws.
      activity.decodeThread = null;
    }
    SelectCoverManager.getInstance().unRegisterInterfaceName();
  }

}
