package com.ss.android.article.base.feature.video;

import android.content.Context;
import android.content.SharedPreferences;

import com.ss.android.common.app.AppContextHolder;

/**
 * Remembers the last video played and where it stopped, so playing it again resumes there.
 */
public class VideoPref {
    private static final String SP_NAME = "video_pref";
    private static final String KEY_LAST_VIDEO_ID = "last_video_id";
    private static final String KEY_LAST_VIDEO_POS = "last_video_pos";

    private static SharedPreferences getSp() {
        return AppContextHolder.getContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public static String getLastVideoId() {
        return getSp().getString(KEY_LAST_VIDEO_ID, null);
    }

    public static void setLastVideoId(String videoId) {
        getSp().edit().putString(KEY_LAST_VIDEO_ID, videoId).apply();
    }

    /** The saved position in ms, -1 when none. */
    public static long getLastVideoPos() {
        return getSp().getLong(KEY_LAST_VIDEO_POS, -1L);
    }

    public static void setLastVideoPos(long position) {
        getSp().edit().putLong(KEY_LAST_VIDEO_POS, position).apply();
    }
}
