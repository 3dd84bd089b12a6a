package com.ss.android.article.base.feature.video;

import com.ss.android.common.callback.center.CallbackType;

/**
 * The video player of a screen, shared by its lists.
 */
public interface IVideoController {

    CallbackType STOP_END_COVER = new CallbackType("TYPE_STOP_END_COVER");
    CallbackType RESHOW_END_COVER = new CallbackType("TYPE_RESHOW_END_COVER");

    /** Told how a splash video ad ended, with how long it was viewed and played. */
    interface ISplashAdListener {
        void onComplete(long viewDuration, int playDuration);

        void onError(long viewDuration, int playDuration);

        void onSkip(long viewDuration, int playDuration);

        void onTimeOut();

        void onVideoClick(long viewDuration, int playDuration);
    }

    /** Told when the player closes, and whether the user closed it. */
    interface ICloseListener {
        void onClose(boolean byUser);
    }
}
