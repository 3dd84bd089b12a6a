/*
 * Plays the raw sound resource through one static MediaPlayer, restarting it from the start if it
 * is already playing.
 */
package com.ss.android.article.lite.zhenzhen.util;

import android.content.Context;
import android.media.MediaPlayer;

import com.ss.android.quanquan.R;

public class SoundPlayer {

  private static MediaPlayer player;
  public static void playSound(Context context) {
    if (player == null) {
      // The application context keeps the static player from holding an Activity.
      player = MediaPlayer.create(context.getApplicationContext(), R.raw.sound);
    }if (player.isPlaying()) {
      player.pause();
      player.seekTo(0);
    }
    player.start();
  }
}
