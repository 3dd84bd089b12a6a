/*
 * Extends the player controller with read-only playback queries that return neutral values until
 * it has a player, is marked ready and is not suppressed. Callers open and close those gates
 * through setReady and setSuppressed.
 */
package com.ss.android.article.base.feature.player.state;

import android.os.Handler;

import com.ss.android.player.core.PlayerController;
import com.ss.android.player.core.config.PlayerConfig;

/**
 * 播放器相关信息的实现类
 */

public class PlaybackInfoImpl extends PlayerController implements com.ss.android.article.base.feature.player.state.PlaybackInfo{

    private boolean suppreseed = false;
    private boolean ready = false;

    public PlaybackInfoImpl(PlayerConfig config, Handler handler) {
        super(config, handler);
    }

    @Override
    public long getDuration() {
        // Any closed gate yields 0, so callers never read a value from an unready or suppressed
        // player.
        if (player == null || suppreseed || !ready) {
            return 0L;
        }
        return player.getDuration();
    }

    public void setSuppressed(boolean b) {
        suppreseed = b;
    }

    @Override
    public long getPosition() {
        if (player == null || suppreseed || !ready) {
            return 0L;
        }
        return player.getCurrentPosition();
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }

    public int getBufferPercent() {
        if (player == null || suppreseed || !ready) {
            // -1 rather than 0 marks no data, so it can be told apart from a real 0 percent
            // buffer.
            return -1;
        }
        return player.getBufferPercent();
    }

    @Override
    public boolean isPrepared() {
        // Unlike the other queries, this ignores the ready and suppressed flags and asks the
        // player directly.
        return player != null && player.isPrepared();
    }
}
