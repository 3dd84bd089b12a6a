/*
 * Implements MediaPlayer by forwarding each call to a MediaPlayerClient. create() tries to build a
 * TTPlayerClient reflectively when PlayerLibrary reports it is available, passing the proxy itself
 * as the owning MediaPlayer. If that is unavailable or fails for any reason, it uses
 * PlayerClientFactory instead. Each forwarding method skips the call when no client is set and
 * returns a fallback value: 0 for position, duration and type, null for string options, and the
 * caller's default for long options. An instance built with the public constructor has no client,
 * so only instances from create() forward anything.
 */
package com.ss.ttvideoengine;

import android.content.Context;
import android.net.Uri;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.ss.ttm.player.MediaPlayer;
import com.ss.ttm.player.MediaPlayerClient;
import com.ss.ttm.player.PlayerClientFactory;
import com.ss.ttm.player.PlayerLibrary;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.Map;

public class PlayerProxy implements MediaPlayer {
    /**
     * Null until create() assigns it, and every method checks it before forwarding.
     */
    private MediaPlayerClient player;

    public static MediaPlayer create(Context context) {
        PlayerProxy player = new PlayerProxy();
        // Locking on the class makes concurrent create() calls build their clients one at a time.
        synchronized (PlayerProxy.class) {
            if (PlayerLibrary.isAvailable()) {
                    Class<?> ttPlayerClient;
                    try {
						ttPlayerClient = Class.forName("com.ss.ttm.player.TTPlayerClient");
						// The method looks up a static create(MediaPlayer, Context), and the class
						// object passed as receiver is ignored by invoke for static methods.
						Method method = ttPlayerClient.getDeclaredMethod("create", MediaPlayer.class, Context.class);
						method.setAccessible(true);
						Object ret = method.invoke(ttPlayerClient, player ,context);
						player.player = (MediaPlayerClient)ret;
                    } catch (ClassNotFoundException e) {
                        e.printStackTrace();
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
				
            }

            // fall back to the default client when TTPlayerClient is unavailable
            if (player.player == null) {
                // This also runs when PlayerLibrary is unavailable, so create() returns a proxy
                // with a client unless the factory itself returns null.
                player.player = PlayerClientFactory.create(player, context);
            }

            return player;
        }
    }

    /**
     * Leaves the client null, so every call on such an instance is a no-op or returns its
     * fallback.
     */
    public PlayerProxy() {

    }

    /*
     * player interface
     */

    @Override
    public void setScreenOnWhilePlaying(boolean screenOn) {
        if (player != null)
            player.setScreenOnWhilePlaying(screenOn);
    }

    @Override
    public void setIsMute(boolean isMute) {
        if (player != null) {
            player.setIsMute(isMute);
        }
    }

    @Override
    public void setDataSource(Context context, Uri uri,
                              Map<String, String> headers) throws IllegalArgumentException,
            SecurityException, IllegalStateException, IOException {
        if (player != null)
            player.setDataSource(context, uri, headers);
    }

    @Override
    public void setDisplay(SurfaceHolder sh) {
        if (player != null)
            player.setDisplay(sh);
    }

    @Override
    public void setSurface(Surface surface) {
        // check surface first.
        if (surface != null && surface.isValid()) {
            // A null or invalid surface never reaches the client.
            if (player != null)
                player.setSurface(surface);
        }
    }

    @Override
    public int getCurrentPosition() {
        if (player != null)
            return player.getCurrentPosition();
        return 0;
    }

    @Override
    public int getDuration() {
        if (player != null)
            return player.getDuration();
        return 0;
    }

    @Override
    public boolean isSoftwareDecoder() {
        if (player == null) {
            return true;
        }

        // A type of 0 counts as software decoding and any other type as not, for example getType()
        // 0 gives true and 1 gives false; with no client it also reports true.
        return 0 == player.getType() ? true : false;
    }

    @Override
    public int getPlayerType() {
        if (player == null) {
            // Returning 0 with no client matches isSoftwareDecoder reporting true in that case.
            return 0;
        } else {
            return player.getType();
        }
    }

    @Override
    public void setOnSeekCompleteListener(MediaPlayer.OnSeekCompleteListener listener) {
        if (player != null)
            player.setOnSeekCompleteListener(listener);
    }

    @Override
    public void setOnCompletionListener(MediaPlayer.OnCompletionListener listener) {
        if (player != null)
            player.setOnCompletionListener(listener);
    }

    @Override
    public void setOnErrorListener(MediaPlayer.OnErrorListener listener) {
        if (player != null)
            player.setOnErrorListener(listener);
    }

    @Override
    public void setOnPreparedListener(MediaPlayer.OnPreparedListener listener) {
        if (player != null)
            player.setOnPreparedListener(listener);
    }

    @Override
    public void setOnVideoSizeChangedListener(MediaPlayer.OnVideoSizeChangedListener listener) {
        if (player != null)
            player.setOnVideoSizeChangedListener(listener);
    }

    @Override
    public void setOnBufferingUpdateListener(MediaPlayer.OnBufferingUpdateListener listener) {
        if (player != null)
            player.setOnBufferingUpdateListener(listener);
    }

    @Override
    public void setOnInfoListener(MediaPlayer.OnInfoListener listener) {
        if (player != null)
            player.setOnInfoListener(listener);
    }

    @Override
    public void start() {
        if (player != null)
            player.start();
    }

    @Override
    public void stop() {
        if (player != null)
            player.stop();
    }

    @Override
    public void setLooping(boolean isLooping) {
        if (player != null)
            player.setLooping(isLooping);
    }

    @Override
    public void pause() {
        if (player != null)
            player.pause();
    }

    @Override
    public void reset() {
        if (player != null)
            player.reset();
    }

    @Override
    public void release() {
        if (player != null)
            player.release();
    }

    @Override
    public void prepareAsync() {
        if (player != null)
            player.prepareAsync();
    }

    @Override
    public void seekTo(int msec) {

        if (player != null)
            player.seekTo(msec);

    }

    @Override
    public void setVolume(float leftVolume, float rightVolume) {
        if (player != null)
            player.setVolume(leftVolume, rightVolume);

    }

    @Override
    public void setIntOption(int option, int val) {
        if (player != null) {
            player.setIntOption(option, val);
        }
    }

    @Override
    public void setStringOption(int option, String val) {
        if (player != null) {
            player.setStringOption(option, val);
        }
    }

    @Override
    public String getStringOption(int option) {
        if (player != null) {
            return player.getStringOption(option);
        }
        return null;
    }

    @Override
    public void setCacheFile(String path, int flag) {
        if (player != null) {
            player.setCacheFile(path, flag);
        }
    }

    @Override
    public long getLongOption(int option, long defaultVal) {
        if (player != null) {
            return player.getLongOption(option, defaultVal);
        } else {
            // The caller's default stands in when no client exists, so callers always get their
            // own fallback.
            return defaultVal;
        }
    }
}
