package com.ss.ttm.player;

import android.content.Context;

/**
 * Makes the default player client; no native player exists, so it is the plain client.
 */
public class PlayerClientFactory {
    public static MediaPlayerClient create(MediaPlayer owner, Context context) {
        return new MediaPlayerClient(owner);
    }
}
