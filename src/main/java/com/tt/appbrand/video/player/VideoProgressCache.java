/*
 * Process-wide store of the last playback position per video id, capped at ten entries. An
 * access-ordered map moves an entry to the tail on every put or get. push drops the head, the
 * least recently touched entry, once the size goes over the cap. Every method synchronizes on the
 * map itself.
 */
package com.tt.appbrand.video.player;

import android.text.TextUtils;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class VideoProgressCache {
    private static final int MAX_KEEP_COUNT = 10;
    /**
     * The third argument true selects access order instead of insertion order; ten is only the
     * initial capacity.
     */
    private static final LinkedHashMap<String, Long> videoProgress = new LinkedHashMap<>(MAX_KEEP_COUNT, 0.75f, true);

    public static void clear() {
        synchronized (videoProgress){
            videoProgress.clear();
        }
    }

    public static void popVideoPos(String videoId) {
        if (videoId == null) {
            return;
        }
        synchronized (videoProgress){
            videoProgress.remove(videoId);
        }
    }

    public static void pushVideoProgress(String videoId, long position) {
        // Empty ids and positions of zero or less are ignored, so a zero position leaves any older
        // entry for that id in place.
        if (TextUtils.isEmpty(videoId) || position <= 0) {
            return;
        }
        synchronized (videoProgress) {
            videoProgress.put(videoId, Long.valueOf(position));
            //因为accessOrder=true，所以这里get，会更新key的位置到队尾
            videoProgress.get(videoId);
            // Example: with ten ids stored, pushing an eleventh makes the size 11, and the first
            // entry from the iterator (the least recently used) is removed, leaving 10.
            if (videoProgress.size() > MAX_KEEP_COUNT) {
                Iterator<Map.Entry<String, Long>> i = videoProgress.entrySet().iterator();
                i.next();
                i.remove();
            }
        }
    }

    /**
     * Returns null for a null id or an id with no entry; a hit also moves that id to the tail
     * because reads count as access.
     */
    public static Long tryGetVideoProgress(String videoId) {
        if (videoId == null) {
            return null;
        }

        Long progress = null;
        synchronized (videoProgress){
            progress = videoProgress.get(videoId);
        }
        return progress;
    }

}
