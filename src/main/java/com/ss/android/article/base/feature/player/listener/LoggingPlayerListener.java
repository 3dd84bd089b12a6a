/*
 * Writes each player callback to the debug log under one fixed tag, appending the callback's
 * arguments with labels, and keeps no other state. Attaching it only traces the order of player
 * events, such as doSetData followed by finishSetData, and changes no playback behavior.
 */
package com.ss.android.article.base.feature.player.listener;

import android.util.Log;

import com.ss.android.player.listener.PlayerListener;

/**
 * 日志输出监听者
 */

public class LoggingPlayerListener implements PlayerListener {
    /**
     * One tag shared by every method, so all of this listener's output can be filtered together.
     */
    private String tag = "playerListener";

    @Override
    public void onCompletion() {
        Log.d(tag,"onCompletion");
    }

    @Override
    public void onError(int arg1, int arg2) {
        Log.d(tag,"onError what = "+arg1+" extra = "+arg2);
    }

    @Override
    public void onInfo(int arg1, int arg2) {
        Log.d(tag,"onInfo what = "+arg1+" extra = "+arg2);
    }

    @Override
    public void onPlayerException(int arg1, Exception e) {
        // Reads e.getMessage(), so e is expected to be non-null here.
        Log.d(tag,"onPlayerException what = "+arg1+" e.getMessage =  "+e.getMessage());
    }

    @Override
    public void onBufferingUpdate(long percent) {
        Log.d(tag,"onBufferingUpdate percent = "+percent);
    }

    @Override
    public void doSetData(String url) {
        Log.d(tag,"doSetData url ="+url);
    }

    @Override
    public void finishSetData(String url) {
        Log.d(tag,"finishSetData url = "+url);
    }

    @Override
    public void doSetDisplay() {
        Log.d(tag,"doSetDisplay");
    }

    @Override
    public void finishSetDisplay() {
        Log.d(tag,"finishSetDisplay");
    }

    @Override
    public void doStart(boolean arg1) {
        // The boolean is printed with the label firstPlay.
        Log.d(tag,"doStart firstPlay "+arg1);
    }

    @Override
    public void finishStart() {
        Log.d(tag,"finishStart");
    }

    @Override
    public void doPrepared() {
        Log.d(tag,"doPrepared");
    }

    @Override
    public void finishPrepared() {
        Log.d(tag,"finishPrepared");
    }

    @Override
    public void doPause(boolean arg1) {
        // The boolean in doPause, doReset and doRelease is printed with the label isReleaseAll.
        Log.d(tag,"doPause isReleaseAll ="+arg1);
    }

    @Override
    public void finishPause() {
        Log.d(tag,"finishPause");
    }

    @Override
    public void doReset(boolean arg1) {
        Log.d(tag,"doReset isReleaseAll ="+arg1);
    }

    @Override
    public void finishReset() {
        Log.d(tag,"finishReset");
    }

    @Override
    public void doRelease(boolean arg1) {
        Log.d(tag,"doRelease isReleaseAll ="+arg1);
    }

    @Override
    public void finishRelease() {
        Log.d(tag,"finishRelease");
    }

    @Override
    public void finishSeekTo() {
        Log.d(tag,"finishSeekTo");
    }

    @Override
    public void finishStop() {
        Log.d(tag,"finishStop");
    }

}
