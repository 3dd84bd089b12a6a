package com.tt.appbrand.video.base;

/**
 * Plays one video.
 */
public interface ITTVideoController {

    /**
     * The video to play.
     */
    class PlayerEntity {
        public String videoUrl;
        public String title;
    }

    void play(PlayerEntity playerEntity);

    void startVideo();

    void pauseVideo();

    void releaseMedia();
}
