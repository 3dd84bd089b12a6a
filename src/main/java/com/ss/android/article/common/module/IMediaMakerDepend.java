/*
 * Media-making services: a send layout built for a context, source and event parameters, and
 * queuing of a media task. REQUEST_CODE_PICK_IMAGE is the image-pick request code.
 */
package com.ss.android.article.common.module;

import android.content.Context;

import org.json.JSONObject;

public interface IMediaMakerDepend {

    int REQUEST_CODE_PICK_IMAGE = 100;

    ISendLayout getSendLayout(Context context, String from, IEventParams param);

    void addTiktokMediaTask(String content, String path, boolean isVideo,
            String albumId, JSONObject coverImgInfo, boolean isSave, boolean isDelete, int from, String extraJson);
}
