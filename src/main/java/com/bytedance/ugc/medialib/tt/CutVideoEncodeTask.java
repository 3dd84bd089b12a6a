/*
 * Produces the cut clip. It picks fresh output paths, chooses between a plain re-encode and a 9:16
 * cropped one, clamps the crop offset, and runs the FFmpeg re-encode from cutStartTime to
 * cutStartTime plus cutDuration. It then sends message 1 to the activity's handler. All state is
 * shared through activity fields: the output paths, fullScreen and cropOffsetX are written here
 * for the activity to read after the message.
 */
package com.bytedance.ugc.medialib.tt;

import android.os.Message;

import com.bytedance.common.utility.DimensionUtils;
import com.bytedance.common.utility.Logger;
import com.bytedance.ugc.medialib.tt.helper.EncodeParamsHelper;
import com.ss.android.medialib.FFMpegManager;

import java.util.UUID;

class CutVideoEncodeTask implements Runnable {

  private final CutVideoActivity activity;

  CutVideoEncodeTask(CutVideoActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    Logger.e("CutVideoActivity", "begin at:" + activity.cutStartTime + ", duration = " + activity.cutDuration);
    String dir = activity.getTempDir();
    // Random UUID names keep repeated cuts from overwriting each other. The temp directory string
    // is joined directly to the name, so it must already end with a separator.
    activity.outputVideoPath = dir + UUID.randomUUID() + ".mp4";
    activity.outputAudioPath = dir + UUID.randomUUID() + ".wav";
    // Width of a 9:16 window at full video height, rounded up; for example, a 1920x1080 video
    // gives ceil(607.5) = 608.
    int cutWidth = (int) Math.ceil(9.0 * activity.videoHeight / 16.0);
    // If the window is as wide as the video or wider, cropping is forced off. For example, a
    // 720x1280 portrait video gives cutWidth 720, so the plain path is used.
    if (cutWidth >= activity.videoWidth) {
      activity.fullScreen = false;
    }
    // Keeps the window inside the frame: with width 1920, cutWidth 608 and offset 1500, the offset
    // becomes 1312.
    if (activity.cropOffsetX + cutWidth >= activity.videoWidth) {
      activity.cropOffsetX = activity.videoWidth - cutWidth;
    }
    // Applied after the right-edge clamp, so a negative offset left by a cutWidth wider than the
    // video ends up at 0.
    if (activity.cropOffsetX < 0) {
      activity.cropOffsetX = 0;
    }
    Logger.e("CutVideoActivity", "实际裁剪位置 " + activity.cropOffsetX);
    //传统裁剪方式
    if (!activity.fullScreen) {
      Logger.d("CutVideoActivity", "截取， mStartTime = " + activity.cutStartTime + ", mDuration = " + activity.cutDuration);
      FFMpegManager.getInstance()
              .rencodeFile(
                      activity.videoPath,
                      activity.outputVideoPath,
                      activity.outputAudioPath,
                      activity.cutStartTime,
                      activity.cutStartTime + activity.cutDuration,
                      DimensionUtils.getScreenWidth(activity.getApplicationContext()),
                      EncodeParamsHelper.build(false, false, activity, activity.videoPath,
                              activity.cutDuration, activity.videoWidth,
                              activity.videoHeight), "", "", "", "");
    } else {
      Logger.e("CutVideoActivity", "全屏截取， width = " + activity.videoWidth +
              ", height = " + activity.videoHeight + ", 截取点 = " + activity.cropOffsetX);
      //全屏裁剪方式
      FFMpegManager.getInstance().rencodeFile(
              activity.videoPath,
              activity.outputVideoPath,
              activity.outputAudioPath,
              activity.cutStartTime,
              activity.cutStartTime + activity.cutDuration,
              DimensionUtils.getScreenWidth(activity.getApplicationContext()),
              true, activity.cropOffsetX,
              EncodeParamsHelper.build(false, true, activity, activity.videoPath,
                      activity.cutDuration, activity.videoWidth,
                      activity.videoHeight), "", "", "", "");
    }
    // Set before the message is sent, so the flag is already true when message 1 is handled.
    activity.pendingResult = true;
    Message msg = new Message();
    msg.what = 1;
    activity.handler.sendMessage(msg);
  }
}
