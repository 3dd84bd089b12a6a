package com.ss.android.article.base.feature.video;

import android.content.Context;
import android.text.TextUtils;

import com.ss.android.common.app.AppContextHolder;
import com.ss.ttvideoengine.model.VideoInfo;
import com.ss.ttvideoengine.model.VideoInfoSource;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks the stream of a video for the clarity the user chose. Clarity indexes: 0 is 720p, 1 is
 * 480p, 2 is 360p; no choice saved (-1) is the auto mode.
 */
public class VideoClarityHelper {
    private static final String SP_NAME = "video_pref";
    private static final String KEY_DEFAULT_CLARITY = "default_video_clarity";
    private static final String[] DEFINITIONS = {"720p", "480p", "360p"};
    private static final String[] DEFINITION_STRS = {"\u9ad8\u6e05", "\u6d41\u7545", "\u6781\u901f"};

    public static int getDefaultVideoClarity() {
        return AppContextHolder.getContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)
                .getInt(KEY_DEFAULT_CLARITY, -1);
    }

    public static boolean isAutoMode() {
        int clarity = getDefaultVideoClarity();
        return clarity < 0 || clarity >= DEFINITIONS.length;
    }

    /** The streams of the source whose definition the player offers (360p, 480p, 720p). */
    public static List<VideoInfo> getSupportVideoInfos(VideoInfoSource source) {
        List<VideoInfo> list = new ArrayList<>();
        if (source == null) {
            return list;
        }
        for (VideoInfo info : source.videoInfos) {
            if (info != null && indexOf(info.definition) >= 0) {
                list.add(info);
            }
        }
        return list;
    }

    /** The stream of the chosen clarity, null in auto mode or when the list has none. */
    public static VideoInfo getVideoInfoWithClarity(List<VideoInfo> infos) {
        if (infos == null || isAutoMode()) {
            return null;
        }
        return find(infos, DEFINITIONS[getDefaultVideoClarity()]);
    }

    /** The stream of clarity index, or null. */
    public static VideoInfo getVideoInfo(VideoInfoSource source, int clarity) {
        if (source == null || clarity < 0 || clarity >= DEFINITIONS.length) {
            return null;
        }
        return find(source.videoInfos, DEFINITIONS[clarity]);
    }

    /** The label shown for a definition ("720p" and so on); other values come back as they are. */
    public static String getDefinitionStr(String definition) {
        int index = indexOf(definition);
        return index >= 0 ? DEFINITION_STRS[index] : definition;
    }

    private static VideoInfo find(List<VideoInfo> infos, String definition) {
        for (VideoInfo info : infos) {
            if (info != null && TextUtils.equals(info.definition, definition)) {
                return info;
            }
        }
        return null;
    }

    private static int indexOf(String definition) {
        for (int i = 0; i < DEFINITIONS.length; i++) {
            if (DEFINITIONS[i].equals(definition)) {
                return i;
            }
        }
        return -1;
    }
}
