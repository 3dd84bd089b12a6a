/*
 * Plays decoded PCM audio through one stereo, 16-bit, 44.1 kHz streaming AudioTrack, which a
 * background thread fills with sample buffers pulled from the FFmpeg manager until a stop flag is
 * set. Callers must run initAudioPlayerFS first, because playAudio and playAudioMusic refuse to
 * start while inited is false. playAudio decodes one file at a chosen speed and reports the
 * running byte count to the face beauty manager. playAudioMusic mixes an audio file and a music
 * file at given volumes. Stopping takes two calls: stopAudioImmediately sets isFinished so the
 * loop exits, then stopAudio joins the threads, and uninitAudioPlayerFS finally releases the
 * track.
 */
package org.libsdl.app;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.os.Build;

import com.ss.android.medialib.FFMpegManager;
import com.ss.android.medialib.FaceBeautyManager;
import com.ss.android.medialib.common.LogUtil;

@SuppressWarnings("deprecation")
public class AudioPlayerFS {
    /**
     * The caller thread and the playback threads share this track, so every write and play first
     * checks it for null and checks inited.
     */
    AudioTrack mMusicAudioTrack = null;
    /**
     * Holds twice the platform minimum, in bytes; the same value sizes the track and is passed to
     * the decoder in runPlayMusicThread.
     */
    long mMinBufSize = 0;
    private Thread mPlayMusicThread = null;
    private Thread mPlayAudioMusicThread = null;
    /**
     * Each run method resets this to false and only stopAudioImmediately sets it true; until then
     * the playback loops keep pulling samples.
     */
    boolean isFinished = false;
    /**
     * Becomes true only when the created track reports an initialized state; the play methods
     * return false while it is false.
     */
    boolean inited = false;
    FFMpegManager ffmpegManager = FFMpegManager.getInstance();
    FaceBeautyManager mFaceBeautyManager = FaceBeautyManager.getInstance();

    public AudioPlayerFS() {
        inited = false;
    }

    /**
     * 初始化音乐播放器
     */
    private void initMusicAudioTrack() {
        logger("initMusicAudioTrack == enter");
        // Releasing first means a repeated init call does not leave an earlier track alive
        // alongside the new one.
        releaseMusicAudioTrack();
        // The buffer size is in bytes; if getMinBufferSize returned 3528, mMinBufSize would be
        // 7056 and the track gets that size.
        mMusicAudioTrack = new AudioTrack(AudioManager.STREAM_MUSIC,
                44100,
                AudioFormat.CHANNEL_OUT_STEREO,
                AudioFormat.ENCODING_PCM_16BIT, (int) mMinBufSize,
                AudioTrack.MODE_STREAM);
        logger("initMusicAudioTrack == exit");
    }

    private void logger(String msg) {
        // Logging is optional, and messages are dropped until setFabricLog supplies a logger.
        if (sFabricLog != null) {
            sFabricLog.log(msg);
        }
    }

    /**
     * 销毁音乐播放器
     */
    private void releaseMusicAudioTrack() {
        logger("releaseMusicAudioTrack == enter");
        if (mMusicAudioTrack != null) {
            // Flushing discards any queued, unplayed data before the native resources are
            // released.
            mMusicAudioTrack.flush();
            mMusicAudioTrack.release();
            mMusicAudioTrack = null;
        }
        logger("releaseMusicAudioTrack == exit");
    }

    private void runPlayAudioMusicThread(final String audioFile, final long audioInpoint, final double audioVolume, final String musicFile,
                                         final long musicInpoint, final double musicVolume) {
        logger("runPlayAudioMusicThread == enter");
        logger("audioFile = " + audioFile);
        logger("audio_inpoint = " + audioInpoint);
        logger("music_inpoint = " + musicInpoint);
        isFinished = false;
        // The thread owns the decoder's mixing session: it opens it on entry and closes it after
        // the try block, so it is closed whether the loop ends normally or through an exception.
        mPlayAudioMusicThread = new Thread(new Runnable() {

            @Override
            public void run() {
                ffmpegManager.initPlayAudioMusic(audioFile, audioInpoint, audioVolume, musicFile, musicInpoint, musicVolume);
                try {
                    // The first buffer is written before play() so the track starts with data
                    // already queued.
                    byte[] samples = ffmpegManager.playAudioMusicSamples();
                    if (samples != null && samples.length > 0) {
                        if (mMusicAudioTrack != null && inited) {
                            mMusicAudioTrack.write(samples, 0, samples.length);
                        }
                    }
                    if (mMusicAudioTrack != null && inited)
                        mMusicAudioTrack.play();
                    // The loop has no sleep; in streaming mode each write blocks until its data is
                    // queued, and empty or null buffers just cause another poll.
                    while (!isFinished) {
                        samples = ffmpegManager.playAudioMusicSamples();
                        if (samples != null && samples.length > 0 && mMusicAudioTrack != null && inited) {
                            mMusicAudioTrack.write(samples, 0, samples.length);
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                ffmpegManager.uninitPlayAudioMusic();
            }
        });
        mPlayAudioMusicThread.start();
        logger("runPlayAudioMusicThread == exit");
    }

    /**
     * Same thread pattern as the mixing player, but for a single file at a speed, with playback
     * progress reported to the face beauty manager.
     */
    private void runPlayMusicThread(final String audioFile, final double speed, final long inpoint, final long musicStart) {
        logger("runPlayMusicThread == enter");
        logger("audioFile = " + audioFile);
        logger("speed = " + speed);
        logger("inpoint = " + inpoint);
        logger("musicStart = " + musicStart);
        logger("mMinBufSize = " + mMinBufSize);
        isFinished = false;
        mPlayMusicThread = new Thread(new Runnable() {
            @Override
            public void run() {
                // Counts bytes, not frames; at this track format one second of audio is 44100 × 2
                // channels × 2 bytes = 176400 bytes.
                long playedLength = 0;
                LogUtil.i("LiveStreamPlayer", "inpoint = " + inpoint);
                LogUtil.i("LiveStreamPlayer", "musicStart = " + musicStart);
                LogUtil.i("LiveStreamPlayer", "mMinBufSize = " + mMinBufSize);
                String model = Build.MODEL;
                // The decoder receives the start point and buffer size, so seeking to inpoint is
                // left to it.
                ffmpegManager.initPlayAudio(audioFile, speed, (int) mMinBufSize, inpoint);
                try {
                    long offset = 0;
                    // A buffer larger than 30000 bytes, or a model name containing any listed
                    // string, selects the non-zero offset passed to resetStartTime; otherwise the
                    // offset stays 0.
                    if (mMinBufSize > 30000 ||
                            model.contains("Nexus 5") ||
                            model.contains("TAG-AL00") ||
                            model.contains("EVA-AL10") ||
                            model.contains("TAG-vivo X6") ||
                            model.contains("GN9010") ||
                            model.contains("VIE-AL10") ||
                            model.contains("vivo Y35") ||
                            model.contains("m1 metal") ||
                            model.contains("vivo Y33L") ||
                            model.contains("R7Plus") ||
                            model.contains("Mi Note 2") ||
                            model.contains("KNT-AL10") ||
                            model.contains("EVA-AL00") ||
                            model.contains("SM-A9000") ||
                            model.contains("vivo Xplay5A") ||
                            model.contains("Letv X501") ||
                            model.contains("OPPO R9m") ||
                            model.contains("CRR-UL00") ||
                            model.contains("R8205") ||
                            model.contains("vivo X6A") ||
                            model.contains("vivo Y51") ||
                            model.contains("vivo V3") ||
                            model.contains("m2 note") ||
                            model.contains("OPPO R7sm") ||
                            model.contains("vivo Y37A") ||
                            model.contains("CAZ-AL10") ||
                            model.contains("vivo X9") ||
                            model.contains("FRD-AL10") ||
                            model.contains("OPPO R9 Plusm") ||
                            model.contains("OPPO R7sPlus") ||
                            model.contains("vivo X9i") ||
                            model.contains("vivo X6Plus A") ||
                            model.contains("SM-G9280") ||
                            model.contains("MI 5s") ||
                            model.contains("SM-A9000") ||
                            model.contains("MI 4LTE") ||
                            model.contains("SM-C9000") ||
                            model.contains("vivo Y51A") ||
                            model.contains("CHM-TL00H") ||
                            model.contains("Redmi Note 3")) {
                        offset = -300000;
                        LogUtil.i("LiveStreamPlayer", "offsetTime = -300000;");
                    } else {
                        offset = 0;
                    }
                    // The start time is inpoint minus musicStart, for example inpoint 5000 and
                    // musicStart 2000 give 3000.
                    mFaceBeautyManager.resetStartTime(inpoint - musicStart, offset);
                    byte[] samples = ffmpegManager.playAudioSamples();
                    if (samples != null && samples.length > 0) {
                        if (mMusicAudioTrack != null && inited) {
                            mMusicAudioTrack.write(samples, 0, samples.length);
                        }
                    }
                    // Decoded bytes are counted even when they were not written because the track
                    // was missing or not inited.
                    if (samples != null) {
                        playedLength += samples.length;
                    }
                    mFaceBeautyManager.setPlayLength(playedLength);
                    if (mMusicAudioTrack != null && inited)
                        mMusicAudioTrack.play();
                    while (!isFinished) {
                        samples = ffmpegManager.playAudioSamples();
                        if (samples != null && samples.length > 0) {
                            if (mMusicAudioTrack != null && inited) {
                                mMusicAudioTrack.write(samples, 0, samples.length);
                            }
                            // Progress is reported after every non-empty buffer, so the face
                            // beauty manager sees a steadily growing byte total.
                            playedLength += samples.length;
                            mFaceBeautyManager.setPlayLength(playedLength);
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                // Closes the decoder session after the loop ends or an exception is caught.
                ffmpegManager.uninitPlayAudio();
            }
        });
        mPlayMusicThread.start();
        logger("runPlayMusicThread == exit");
    }

    /**
     * Static, so one logger serves every instance.
     */
    private static IFabricLog sFabricLog;

    public static void setFabricLog(IFabricLog fabLog) {
        sFabricLog = fabLog;
    }

    /**
     * 初始化音乐播放器
     */
    public boolean initAudioPlayerFS() {
        logger("initAudioPlayerFS == enter");
        boolean initsucceed = false;
        //最小缓存区
        this.mMinBufSize = 2 * AudioTrack.getMinBufferSize(44100,
                AudioFormat.CHANNEL_OUT_STEREO,
                AudioFormat.ENCODING_PCM_16BIT);
        // getMinBufferSize signals errors with negative values, which stay non-positive when
        // doubled, so no track is created and the method returns false.
        if (mMinBufSize > 0) {
            initMusicAudioTrack();
            // A track can be constructed yet fail to initialize, for example when the device
            // rejects the parameters; that case leaves inited false.
            if (mMusicAudioTrack.getState() == AudioTrack.STATE_UNINITIALIZED) {// 初始化错误
                inited = false;
            } else {
                inited = true;
            }
            logger("initAudioPlayerFS == exit");
            initsucceed = inited;
        }
        return initsucceed;
    }
    public boolean playAudio(final String audioFile, final double speed, final long inpoint, final long musicStart) {
        logger("playAudio == enter");
        logger("audioFile: " + audioFile + "  speed: " + speed + "  inpoint: " + inpoint + "  musicStrart" + musicStart);
        boolean ok = true;
        // Speed must lie in 0.3 to 3.1 inclusive and inpoint must not be negative; speed 0.2
        // returns false without starting a thread.
        if (!inited) {
            ok = false;
        } else if (speed < 0.3 || speed > 3.1 || inpoint < 0) {
            ok = false;
        } else {
            ok = true;
            runPlayMusicThread(audioFile, speed, inpoint, musicStart);
            logger("playAudio == exit");
        }
        return ok;
    }

    public boolean playAudioMusic(final String audioFile, final long audioInpoint, final double audioVolume, final String musicFile,
                                  final long musicInpoint, final double musicVolume) {
        logger("playAudioMusic == enter");
        boolean ok = true;
        // Unlike playAudio, no volume or inpoint ranges are checked here; only initialization
        // matters.
        if (!inited) {
            ok = false;
        } else {
            ok = true;
            runPlayAudioMusicThread(audioFile, audioInpoint, audioVolume, musicFile, musicInpoint, musicVolume);
            logger("playAudioMusic == exit");
        }
        return ok;
    }

    public void setAudioMusicVolume(double audioVolume, double musicVolume) {
        // Volumes go straight to the FFmpeg manager; this method does not touch the track.
        ffmpegManager.setAudioMusicVolume(audioVolume, musicVolume);
    }

    public void stopAudio() {
        logger("stopAudio == enter");
        // join waits for the loop to end, and it only ends once isFinished is true, so
        // stopAudioImmediately must be called first or this blocks indefinitely.
        if (mPlayMusicThread != null) {
            try {
                mPlayMusicThread.join();
            } catch (Exception ex) {
            }
        }
        mPlayMusicThread = null;

        // Join exceptions are ignored and the thread fields are cleared regardless, so a later
        // play call starts with fresh threads.
        if (mPlayAudioMusicThread != null) {
            try {
                mPlayAudioMusicThread.join();
            } catch (Exception ex) {
            }
        }
        mPlayAudioMusicThread = null;
        logger("stopAudio == exit");
    }

    public void stopAudioImmediately() {
        // Only raises the flag; the threads finish their current pass and close their decoder
        // sessions on their own.
        isFinished = true;
    }

    /**
     * 卸载音乐播放器
     */
    public void uninitAudioPlayerFS() {
        logger("uninitAudioPlayerFS == enter");
        // Cleared before the release so that running loops, which check inited before each write,
        // stop writing to the track.
        inited = false;
        releaseMusicAudioTrack();
        logger("uninitAudioPlayerFS == exit");
    }
}
