/*
 * Manages several Android MediaPlayer instances keyed by integer ids, and reports state changes to
 * the JavaScript side as "onAudioStateChange" messages that carry the id and a state word. A
 * caller first gets an id from crateAudio. setAudioState then supplies the source and starts
 * asynchronous preparation, after which play, pause, stop, seek, getAudioState and releaseAudio
 * act on that id. Per-id Media records live in a static SparseArray shared by the singleton and by
 * the static listener classes, which update each record's state when the player reports
 * preparation, completion, seeks and buffering. A play request made before the player can start is
 * remembered in startByUser and carried out later by the prepared or seek-complete callback.
 */
package com.tt.appbrand.audio;

import android.media.MediaPlayer;
import android.text.TextUtils;
import android.util.SparseArray;

import com.tt.appbrand.AppbrandApplication;
import com.tt.appbrandhost.AppBrandLogger;

import java.io.IOException;

import org.json.JSONObject;

public class AudioManager {
    private static final String TAG = "AudioManager";
    static final String EVENT_AUDIO_STATE_CHANGE = "onAudioStateChange";

    public static final String D_PLAY = "play";
    public static final String D_PAUSE = "pause";
    public static final String D_STOP = "stop";
    public static final String D_ENDED = "ended";
    public static final String D_CANPLAY = "canplay";
    public static final String D_WAITING = "waiting";
    public static final String D_ERROR = "error";
    public static final String D_SEEKING = "seeking";
    public static final String D_SEEKED = "seeked";

    /**
     * Last id handed out; createAudioId increments it before returning, so the first id is 1 and
     * ids are never reused.
     */
    static int audioId = 0;

    /**
     * Lifecycle values kept in Media.state; play and stop branch on them, and the listeners move
     * them forward.
     */
    public static final int STATE_INIT = 0;
    public static final int STATE_PREPARED = 1;
    public static final int STATE_STATED = 2;
    public static final int STATE_COMPLATE = 3;
    public static final int STATE_PAUSED = 4;
    public static final int STATE_STOP = 5;
    public static final int STATE_PREPARING = 6;
    public static final int STATE_ERROR = 7;


    /**
     * Maps each id to its Media record; entries are added by crateAudio and removed only by
     * releaseAudio.
     */
    static SparseArray<Media> mSparseArray = new SparseArray<>();

    private AudioManager() {

    }

    /**
     * Per-id record: startByUser marks a pending play to run once the player is prepared or has
     * finished seeking, and buffer holds the last buffering percent reported.
     */
    public static class Media {
        public MediaPlayer mediaPlayer;
        public int state;
        public String src;
        public boolean autoPlay;
        public int buffer;
        public boolean startByUser;
        public boolean loop;

    }

    /**
     * Snapshot filled by getAudioState; duration and currentTime are the millisecond values
     * MediaPlayer reports.
     */
    public static class AudioState {
        public boolean obeyMuteSwitch;
        public String src;
        public long duration;
        public long currentTime;
        public long startTime;
        public boolean paused;
        public int buffered;
    }

    /**
     * Holder's field is initialised only when Holder is first used, so the single instance is
     * created lazily by the class loader.
     */
    public static AudioManager getInst() {
        return Holder.instance;
    }

    /**
     * Each listener captures the id rather than the Media, so callbacks look the record up again
     * and return early once the id has been released. The player gets no data source here; it
     * stays in INIT until setAudioState prepares it.
     */
    public int crateAudio(String src) {

        int audioId = createAudioId();
        MediaPlayer mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnCompletionListener(new MediaCompletionListener(audioId));
        mediaPlayer.setOnErrorListener(new MediaErrorListener(audioId));
        mediaPlayer.setOnBufferingUpdateListener(new MediaBufferingUpdateListener(audioId));
        mediaPlayer.setOnPreparedListener(new MediaPreparedListener(audioId));
        mediaPlayer.setOnSeekCompleteListener(new MediaSeekCompleteListener(audioId));


        mediaPlayer.setAudioStreamType(android.media.AudioManager.STREAM_MUSIC);
        Media media = new Media();
        media.mediaPlayer = mediaPlayer;
        media.state = STATE_INIT;

        mSparseArray.put(audioId, media);
        return audioId;
    }

    int createAudioId() {
        audioId++;
        return audioId;
    }

    /**
     * Pauses every registered player; pause sends a "pause" event for each id, including players
     * that were not playing.
     */
    public void onEnterBackground() {
        int size = mSparseArray.size();
        for (int i = 0; i < size; i++) {
            int key = mSparseArray.keyAt(i);
            pause(key);
        }
    }

    public void onEnterForground() {

    }

    void changeState(int audioId, int state) {

    }

    /**
     * Returns null for an unknown id. paused is derived from isPlaying, so a stopped, completed or
     * still-preparing player also reports paused as true; startTime and obeyMuteSwitch keep their
     * defaults.
     */
    public AudioState getAudioState(int audioId) {

        Media media = mSparseArray.get(audioId);
        if (media == null) {
            return null;
        }

        MediaPlayer mediaPlayer = media.mediaPlayer;
        if (mediaPlayer == null) {
            return null;
        }

        AudioState audioState = new AudioState();
        audioState.src = media.src;
        audioState.duration = mediaPlayer.getDuration();
        audioState.currentTime = mediaPlayer.getCurrentPosition();
        audioState.buffered = media.buffer;

        audioState.paused = !mediaPlayer.isPlaying();
        return audioState;
    }

    public boolean pause(int audioId) {
        Media media = mSparseArray.get(audioId);
        if (media == null) {
            return false;
        }

        MediaPlayer mediaPlayer = media.mediaPlayer;
        if (mediaPlayer == null) {
            return false;
        }

        // The event is sent before the playing check, so pausing an idle player still emits
        // "pause", returns true and leaves state unchanged.
        sendMsgState(audioId, D_PAUSE);

        if (mediaPlayer.isPlaying()) {
            try {
                mediaPlayer.pause();
                media.state = STATE_PAUSED;
            } catch (Exception e) {
                AppBrandLogger.e(TAG, " ", e);
                return false;
            }
        }
        return true;
    }

    public boolean play(int audioId) {
        Media media = mSparseArray.get(audioId);
        if (media == null) {
            return false;
        }

        MediaPlayer mediaPlayer = media.mediaPlayer;
        if (mediaPlayer == null) {
            return false;
        }

        // "play" is emitted immediately, even when actual start is deferred to a callback below.
        sendMsgState(audioId, D_PLAY);

        if (mediaPlayer.isPlaying()) {
            return true;
        }

        // start() is issued only from PAUSED or PREPARED. STOP needs a fresh prepareAsync, after
        // which onPrepared starts playback.
        if (media.state == STATE_PAUSED || media.state == STATE_PREPARED) {
            try {
                mediaPlayer.start();
                media.state = STATE_STATED;
            } catch (Exception e) {
                AppBrandLogger.e(TAG, "", e);
                return false;
            }
        } else if (media.state == STATE_STOP) {
            try {
                mediaPlayer.prepareAsync();
                media.startByUser = true;
            } catch (Exception e) {
                AppBrandLogger.e(TAG, "", e);
            }
        } else if (media.state == STATE_COMPLATE) {
            //Start获取OnSeekComplete回调之后再播放
            try {
                mediaPlayer.seekTo(0);
                media.startByUser = true;
            } catch (Exception e) {
                AppBrandLogger.e(TAG, "", e);
            }
        } else if (media.state == STATE_INIT) {
            media.startByUser = true;
        }
        return true;
    }

    /**
     * Sends "ended" before releasing; on success the id is deleted, so later calls with it return
     * false.
     */
    public boolean releaseAudio(int audioId) {
        Media media = mSparseArray.get(audioId);
        if (media == null) {
            return false;
        }

        MediaPlayer mediaPlayer = media.mediaPlayer;
        if (mediaPlayer == null) {
            return false;
        }

        sendMsgState(audioId, D_ENDED);
        try {
            mediaPlayer.release();
        } catch (Exception e) {
            AppBrandLogger.e(TAG, "", e);
            return false;
        }
        mSparseArray.delete(audioId);
        return true;
    }

    public static class MediaBufferingUpdateListener implements MediaPlayer.OnBufferingUpdateListener {
        private int mAudioId;

        public MediaBufferingUpdateListener(int audioId) {
            mAudioId = audioId;
        }

        @Override
        public void onBufferingUpdate(MediaPlayer mp, int percent) {
            if (AppBrandLogger.debug()) {
                AppBrandLogger.d(TAG, "audioId " + mAudioId + " onBufferingUpdate percent " + percent);
            }

            Media media = mSparseArray.get(mAudioId);
            if (media == null) {
                return;
            }

            // Stored percent is read back by getAudioState as buffered.
            media.buffer = percent;
        }
    }

    public static class MediaCompletionListener implements MediaPlayer.OnCompletionListener {
        private int mAudioId;

        public MediaCompletionListener(int audioId) {
            mAudioId = audioId;
        }

        @Override
        public void onCompletion(MediaPlayer mp) {
            if (AppBrandLogger.debug()) {
                AppBrandLogger.d(TAG, "audioId " + mAudioId + " onCompletion");
            }

            Media media = mSparseArray.get(mAudioId);
            if (media == null) {
                return;
            }

            // COMPLATE makes a later play seek to 0 and restart from the seek-complete callback.
            media.state = STATE_COMPLATE;
            sendMsgState(mAudioId, D_ENDED);
        }
    }

    public static class MediaErrorListener implements MediaPlayer.OnErrorListener {
        private int mAudioId;

        public MediaErrorListener(int audioId) {
            mAudioId = audioId;
        }

        /**
         * Returning false lets MediaPlayer go on to call the completion listener, so an error is
         * followed by the COMPLATE state and an "ended" event after this "error" event.
         */
        @Override
        public boolean onError(MediaPlayer mp, int what, int extra) {
            if (AppBrandLogger.debug()) {
                AppBrandLogger.d(TAG, "audioid " + mAudioId + " onError what " + what + " extra " + extra);
            }

            sendMsgState(mAudioId, D_ERROR);
            return false;
        }
    }

    public static class MediaPreparedListener implements MediaPlayer.OnPreparedListener {
        private int mAudioId;

        public MediaPreparedListener(int audioId) {
            mAudioId = audioId;
        }

        /**
         * Marks the player PREPARED and sends "canplay", then starts at once if autoplay is set or
         * play was requested earlier; clearing startByUser keeps a single request from starting
         * playback twice.
         */
        @Override
        public void onPrepared(MediaPlayer mp) {
            if (AppBrandLogger.debug()) {
                AppBrandLogger.d(TAG, "onPrepared audioId " + mAudioId);
            }

            Media media = mSparseArray.get(mAudioId);
            if (media != null && media.mediaPlayer != null) {
                media.state = STATE_PREPARED;
                sendMsgState(mAudioId, D_CANPLAY);
            }

            if (media.autoPlay || media.startByUser) {
                mp.start();
                media.state = STATE_STATED;
                media.startByUser = false;
                sendMsgState(mAudioId, D_PLAY);
            }
        }
    }

    public static class MediaSeekCompleteListener implements MediaPlayer.OnSeekCompleteListener {
        private int mAudioId;

        public MediaSeekCompleteListener(int audioId) {
            mAudioId = audioId;
        }

        /**
         * Sends "seeked" and sets PREPARED, so a later play can call start directly; if play asked
         * for a restart after completion, the pending startByUser flag starts playback here.
         */
        @Override
        public void onSeekComplete(MediaPlayer mp) {
            if (AppBrandLogger.debug()) {
                AppBrandLogger.d(TAG, "onSeekComplete audioId " + mAudioId);
            }

            Media media = mSparseArray.get(mAudioId);
            if (media == null || media.mediaPlayer == null) {
                return;
            }

            sendMsgState(mAudioId, D_SEEKED);
            media.state = STATE_PREPARED;
            if (media.startByUser) {
                media.mediaPlayer.start();
                media.state = STATE_STATED;
                media.startByUser = false;
            }
        }
    }

    /**
     * time is the millisecond position passed to seekTo; "seeking" is sent now and "seeked" comes
     * later from the seek-complete listener.
     */
    public boolean seek(int audioId, int time) {
        Media media = mSparseArray.get(audioId);
        if (media == null) {
            return false;
        }

        MediaPlayer mediaPlayer = media.mediaPlayer;
        if (mediaPlayer == null) {
            return false;
        }

        sendMsgState(audioId, D_SEEKING);
        try {
            mediaPlayer.seekTo(time);
        } catch (Exception e) {
            AppBrandLogger.e(TAG, "", e);
            return false;
        }

        return true;
    }

    public boolean setAudioState(AudioStateModule audioStateModule) throws IOException {
        int audioId = audioStateModule.audioId;
        Media media = mSparseArray.get(audioId);
        if (media == null) {
            return false;
        }

        MediaPlayer mediaPlayer = media.mediaPlayer;
        if (mediaPlayer == null) {
            return false;
        }

        // Only a changed src re-prepares; with the same src the player is left alone and only
        // autoplay and loop are updated.
        if (!TextUtils.equals(media.src, audioStateModule.src)) {
            // First assignment sets the source directly on the idle player, and any IOException
            // from setDataSource propagates to the caller.
            if (TextUtils.isEmpty(media.src)) {
                mediaPlayer.setDataSource(audioStateModule.src);
                mediaPlayer.prepareAsync();
            } else {
                // A player that already has a source must be reset to idle before setDataSource is
                // allowed, so state returns to INIT; failures here are only logged and the new src
                // is still stored below.
                try {
                    mediaPlayer.reset();
                    media.state = STATE_INIT;
                    mediaPlayer.setDataSource(audioStateModule.src);
                    mediaPlayer.prepareAsync();
                } catch (Exception e) {
                    AppBrandLogger.e(TAG, "", e);
                }
            }
        }
        media.src = audioStateModule.src;
        // autoPlay is read by onPrepared, which runs after this method returns, so setting it
        // after prepareAsync still takes effect.
        media.autoPlay = audioStateModule.autoplay;

        mediaPlayer.setLooping(audioStateModule.loop);
        media.loop = audioStateModule.loop;
        return true;
    }

    public boolean stop(int audioId) {
        Media media = mSparseArray.get(audioId);
        if (media == null) {
            return false;
        }

        MediaPlayer mediaPlayer = media.mediaPlayer;
        if (mediaPlayer == null) {
            return false;
        }

        sendMsgState(audioId, D_STOP);

        // A player that is playing or paused is stopped and marked STOP, so play will re-prepare
        // it; in other states stop() is still attempted, any exception is ignored and state is
        // left as it was.
        if (mediaPlayer.isPlaying() || media.state == STATE_PAUSED) {
            try {
                mediaPlayer.stop();
                media.state = STATE_STOP;
            } catch (Exception e) {
                AppBrandLogger.e(TAG, "", e);
                return false;
            }
        } else {
            try {
                mediaPlayer.stop();
            } catch (Exception e) {

            }
        }
        return true;
    }

    /**
     * Builds {"audioId": id, "state": word} and posts it to the JS core through the V8 bridge; any
     * exception is swallowed, so events are best-effort and callers never see a failure.
     */
    static void sendMsgState(int audioId, String state) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("audioId", audioId);
            jsonObject.put("state", state);
            AppbrandApplication.getInst()
                .getV8JsBridge().sendMsgToJsCore(EVENT_AUDIO_STATE_CHANGE, jsonObject.toString());
        } catch (Exception e) {

        }
    }

    /**
     * Lazy holder for the singleton, read only by getInst.
     */
    static class Holder {
        static AudioManager instance = new AudioManager();
    }
}
