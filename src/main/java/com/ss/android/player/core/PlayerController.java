package com.ss.android.player.core;

import android.os.Handler;

import com.ss.android.player.core.config.PlayerConfig;

/**
 * Owns the player a screen plays through. The player itself is an engine and none is attached
 * here, so player stays null and subclasses read it as "no player".
 */
public class PlayerController {

    /** What a controller reads from its player. */
    public interface Player {
        long getDuration();

        long getCurrentPosition();

        int getBufferPercent();

        boolean isPrepared();
    }

    protected final PlayerConfig config;
    protected final Handler handler;
    protected Player player;

    public PlayerController(PlayerConfig config, Handler handler) {
        this.config = config;
        this.handler = handler;
    }
}
