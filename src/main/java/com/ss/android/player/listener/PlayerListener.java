package com.ss.android.player.listener;

/**
 * Told of each step of a player's life: setting data and display, start, prepare, pause, reset,
 * release, seek and stop (do* before, finish* after), and of completion, errors and buffering.
 */
public interface PlayerListener {
    void onCompletion();

    void onError(int arg1, int arg2);

    void onInfo(int arg1, int arg2);

    void onPlayerException(int arg1, Exception e);

    void onBufferingUpdate(long percent);

    void doSetData(String url);

    void finishSetData(String url);

    void doSetDisplay();

    void finishSetDisplay();

    void doStart(boolean arg1);

    void finishStart();

    void doPrepared();

    void finishPrepared();

    void doPause(boolean arg1);

    void finishPause();

    void doReset(boolean arg1);

    void finishReset();

    void doRelease(boolean arg1);

    void finishRelease();

    void finishSeekTo();

    void finishStop();
}
