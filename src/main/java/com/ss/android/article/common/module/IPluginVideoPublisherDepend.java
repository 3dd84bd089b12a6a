/*
 * Services a video publisher takes from its host: chooser and capture URLs, a themed dialog
 * builder, checks for and loading of plugins and the upload library, and a typed callback whose
 * type codes are the two constants.
 */
package com.ss.android.article.common.module;

import android.content.Context;

import com.ss.android.common.dialog.AlertDialogs;
import com.ss.android.videoupload.entity.UploadTaskInfo;

public interface IPluginVideoPublisherDepend {

    int TYPE_POST_ACTION_CALLBACK = 2;
    int TYPE_SHOWORHIDE_NO_DATA_IN_FOLLOW = 3;

    String getVideoPublisherChooserUrl();

    String getVideoPublisherCaptureUrl();

    void notifyCallback(int type, Object ... params);

    AlertDialogs.DialogBuilder getThemedAlertDlgBuilder(Context context);

    boolean hasHSRecorderPlugin();

    boolean isVideoPublisherStickerReady();

    boolean isIsTTUploadLibLoaded();

    void loadTTUploadPlugin();

    Object getTikTokUploadCompleteEvent(UploadTaskInfo info, String activity);
}
