/*
 * Exposes one FFmpeg-backed media helper through a lazily created shared instance, passing each
 * call straight to its own FFMpegInvoker. The calls fall into groups. Frame extraction runs
 * initVideoToGraph, then getFrameThumbnail, with stopGetFrameThumbnail and uninitVideoToGraph to
 * finish. Audio playback runs an init call, then repeated sample pulls, then an uninit call.
 * Reversing, resampling, mixing, re-encoding and import checks are single calls. Only mixAudioFile
 * adds logic of its own: it first converts the music track to a temporary WAV and then hands that
 * path to the mixer.
 */
package com.ss.android.medialib;

public class FFMpegManager {

    private FFMpegInvoker mFFMpegInvoker;

    /**
     * volatile is what makes the double-checked locking in getInstance publish a fully constructed
     * object to other threads.
     */
    private static volatile FFMpegManager mpegManager = null;

    public static FFMpegManager getInstance() {
        // The outer check skips the lock once the instance exists; the inner check stops two
        // threads that both passed the outer check from each creating one.
        if (mpegManager == null) {
            synchronized (FFMpegManager.class) {
                if (mpegManager == null) {
                    mpegManager = new FFMpegManager();
                }
            }
        }

        return mpegManager;
    }


    /**
     * The constructor is public, so an instance built directly gets its own invoker and does not
     * share the singleton's state.
     */
    public FFMpegManager() {
        mFFMpegInvoker = new FFMpegInvoker();
    }



    public int[] initVideoToGraph(String _path) {
        // Passes -1 for both target dimensions and leaves their meaning to the invoker.
        return initVideoToGraph(_path, -1, -1);
    }

    public int[] initVideoToGraph(String _path, int targetWidth, int targetHeight) {
        return mFFMpegInvoker.initVideoToGraph(_path, targetWidth, targetHeight);
    }

    /*
     * return values:
     * 0: process
     * 1: ok
     * -1: error
     */
    public int uninitVideoToGraph() {
        return mFFMpegInvoker.uninitVideoToGraph();
    }

    public int[] getFrameThumbnail(int mFrameCount) {
        // Defaults eachTurnFrameCount to 1.
        return getFrameThumbnail(mFrameCount, 1);
    }

    public int[]getFrameThumbnail(int mFrameCount, int eachTurnFrameCount) {
        return mFFMpegInvoker.getFrameThumbnail(mFrameCount, eachTurnFrameCount);
    }

    /*
     * _path pcm path
     * return values:
     * 0: process
     * 1: ok
     * -1: error
     */
    public int initPlayAudio(String _path, double mSpeed, int mVolume, long mStartTime) {
        return mFFMpegInvoker.initPlayAudio(_path, mSpeed, mVolume, mStartTime);
    }
    /*
     * return values:
     * 0: process
     * 1: ok
     * -1: error
     */
    public int stopReverseVideo() {
        return mFFMpegInvoker.stopReverseVideo();
    }

    /*
     * _in input path
     * _out output path
     * return values:
     * 0: process ok
     * -1: error
     */
    public int addReverseVideo(String _in, String _out) {
        return mFFMpegInvoker.addReverseVideo(_in, _out);
    }


    public int resampleAudioToWav(String _in, String _out, long _from, long _to) {
        return mFFMpegInvoker.resampleAudioToWav(_in, _out, _from, _to);
    }


    public long MusicLength(String input) {
        return mFFMpegInvoker.MusicLength(input);
    }

    public int mixAudioFile(String mTempPath, String input, double MusicScale, String Music,
            double VoiceScale,
            String output, long endTime) {

        // Stays empty when no music is given, so the mixer then receives an empty music path
        // alongside the voice input.
        String mTmpPath = "";

        if(Music != null && Music.length() != 0) {
            // The file name is appended with no separator, so mTempPath must end in one; for
            // example "/cache/" gives "/cache/tmp.wav", but "/cache" gives "/cachetmp.wav".
            mTmpPath = mTempPath + "tmp.wav";
            // Only the span from 0 to endTime of the music is converted, so the mix sees music
            // already trimmed to endTime.
            resampleAudioToWav(Music, mTmpPath, 0, endTime);
        }

        // A null voice path is turned into an empty string before the invoker call.
        if(input == null) {
            input = "";
        }

        return mFFMpegInvoker.mixAudioFile(input, MusicScale, mTmpPath, VoiceScale, output);
    }

    /*
     * return values:
     * 0: process ok
     * -1: error
     */
    public int initPlayAudioMusic(String mVoicePath, long mVoiceStartTime, double mVoiceScale,
            String mMusicPath, long mMusicStartTime, double mMusicScale) {
        return mFFMpegInvoker.initPlayAudioMusic(mVoicePath, mVoiceStartTime, mVoiceScale, mMusicPath, mMusicStartTime, mMusicScale);
    }

    /*
     * return values :
     * 1 : eof
     * 0 : process ok
     * -1 : unsized
     * -2 : -3 : data error
     * -5 : invoker error
     * -6 : no init
     * -7 : already stoped
     */
    public byte[] playAudioMusicSamples() {
        return mFFMpegInvoker.playAudioMusicSamples();
    }

    public int setAudioMusicVolume(double mVoiceScale, double mMusicScale) {
        return mFFMpegInvoker.setAudioMusicVolume(mVoiceScale, mMusicScale);
    }

    public int uninitPlayAudioMusic() {
        return mFFMpegInvoker.uninitPlayAudioMusic();
    }

    /*
     * return values:
     * 0: process
     * 1: ok
     * -1: error
     */
    public int uninitPlayAudio() {
        return mFFMpegInvoker.uninitPlayAudio();
    }

    /*
     * return values:
     * 1 : eof
     * 0 : process ok
     * -1 : unsized
     * -2 : -3 : data error
     * -5 : invoker error
     * -6 : no init
     * -7 : already stoped
     */
    public byte[] playAudioSamples() {
        return mFFMpegInvoker.playAudioSamples();
    }

    /*
     * _in input path
     * _out output path
     * _config degree:  from 0 ~ 50
     * _audio_path bgmusic path
     * return values:
     * 0: process ok
     * 1: src eof
     * -1: error
     */
    public int rencodeFile(String _in, String _out, String workDir, long _from, long _to,
            int _config,
            String watermarkpath,
            String audio_path, String bgm_path,
            String previews_file, String ttplayerlog) {
        // This overload calls the invoker's plain rencodeFile. The overload below it routes to
        // rencodeFileFullScreen with the extra mirror argument.
        return mFFMpegInvoker.rencodeFile(_in, _out, workDir, _from, _to, _config, watermarkpath,
                audio_path, bgm_path, previews_file, ttplayerlog);
    }

    public int rencodeFile(String _in, String _out, String workDir, long _from, long _to,
            int _config,
            boolean has_audio, int has_mirror, String watermarkpath,
            String audio_path, String bgm_path,
            String previews_file, String ttplayerlog) {
        // the audio flag is always passed as 1, regardless of has_audio
        return mFFMpegInvoker.rencodeFileFullScreen(_in, _out, workDir, _from, _to, _config,
                1, has_mirror, watermarkpath,
                audio_path, bgm_path, previews_file, ttplayerlog);
    }

    public void setmFFMpagCaller(FFMpegInterface mFFMpegCaller) {
        mFFMpegInvoker.setmFFMpagCaller(mFFMpegCaller);
    }

    public int isCanImport(String _in) {
        return mFFMpegInvoker.isCanImport(_in);
    }

    public void stopGetFrameThumbnail() {
        mFFMpegInvoker.stopGetFrameThumbnail();
    }

}
