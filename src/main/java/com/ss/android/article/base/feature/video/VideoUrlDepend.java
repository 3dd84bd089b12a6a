/*
 * Builds the address the video engine requests one video's play info from. The address is a fixed
 * path on the API host with four required query values: video id, genre, item id and play type.
 * Category and ad id are added only when they are present.
 */
package com.ss.android.article.base.feature.video;

import android.net.Uri;

import com.ss.android.common.util.ApiConstants;

/**
 * Builds the address the video engine fetches a video's play info (its streams) from.
 */
public class VideoUrlDepend {
    private static final String VIDEO_PLAY_URL = ApiConstants.API_HOST + "/video/play/";

    public static String urlWithVideoId(int genreType, String videoId, long itemId, String category,
                                        int playType, long adId) {
        // Uri.Builder percent-encodes each value, so a category holding spaces or an ampersand
        // stays a single parameter. With video "abc", genre 0, item 5 and play type 1, the result
        // ends in ?video_id=abc&genre_type=0&item_id=5&play_type=1.
        Uri.Builder builder = Uri.parse(VIDEO_PLAY_URL).buildUpon()
                .appendQueryParameter("video_id", videoId)
                .appendQueryParameter("genre_type", String.valueOf(genreType))
                .appendQueryParameter("item_id", String.valueOf(itemId))
                .appendQueryParameter("play_type", String.valueOf(playType));
        if (category != null) {
            builder.appendQueryParameter("category", category);
        }
        // An ad id of zero or below means no ad, so ad_id is left out rather than sent as 0.
        if (adId > 0) {
            builder.appendQueryParameter("ad_id", String.valueOf(adId));
        }
        return builder.build().toString();
    }
}
