/*
 * Callback interface that receives fetched video info and returns a boolean result to its caller.
 */
package com.ss.ttvideoengine;

import com.ss.ttvideoengine.model.VideoInfoContainer;

public interface FetchedVideoInfoListener {
    boolean onFetchedVideoInfo(VideoInfoContainer videoInfoContainer);
}
