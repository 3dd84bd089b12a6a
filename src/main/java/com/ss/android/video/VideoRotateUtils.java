package com.ss.android.video;

/**
 * How the player behaves on a retry and in lists. The app's settings hold no switch for these,
 * so each keeps its fixed behaviour.
 */
public class VideoRotateUtils {
    /** A retry after an error resumes from where the play stopped. */
    public static boolean shouldResumeOnRetry() {
        return true;
    }

    /** A list play takes errors even when its feed item has left the screen. */
    public static boolean isListPlayCheckEnabled() {
        return false;
    }
}
