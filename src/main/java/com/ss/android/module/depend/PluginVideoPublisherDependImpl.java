/*
 * Implements the plugin-facing interface for the video publisher by forwarding to host services:
 * it returns night-mode themed dialog builders, fixed route strings for the capture and chooser
 * screens, upload-complete event objects, and dispatches chosen callback types through
 * EventDispatcher. Plugin-status queries answer with fixed values, except sticker readiness, which
 * asks the loaded publisher dependency.
 */
package com.ss.android.module.depend;

import android.content.Context;

import com.ss.android.article.common.module.IPluginVideoPublisherDepend;
import com.ss.android.article.common.module.IVideoPublisherDepend;
import com.ss.android.common.callback.EventDispatcher;
import com.ss.android.common.dialog.AlertDialogs;
import com.ss.android.common.event.UploadCompleteEvent;
import com.ss.android.theme.NightMode;
import com.ss.android.newmedia.BaseAppData;
import com.ss.android.newmedia.depend.DependLocator;
import com.ss.android.videoupload.entity.UploadTaskInfo;

public class PluginVideoPublisherDependImpl implements IPluginVideoPublisherDepend {
    public static final String PUBLISHER_VIDEO_CAPTURE = "//videopublisher/videocapture";
    public static final String PUBLISHER_VIDEO_CHOOSER = "//videopublisher/videochooser";

    @Override
    public AlertDialogs.DialogBuilder getThemedAlertDlgBuilder(Context context) {
        return NightMode.createThemedDialogBuilder(context);
    }

    /**
     * Only types 2 and 3 are dispatched, each to its own app event type with the arguments passed
     * through; every other type is ignored.
     */
    @Override
    public void notifyCallback(int type, Object... objs) {
        switch (type) {
            case 2:
                EventDispatcher.dispatch(BaseAppData.POST_ACTION_CALLBACK_TYPE, objs);
                break;
            case 3:
                EventDispatcher.dispatch(BaseAppData.NO_DATA_IN_FOLLOW_TYPE, objs);
            default:
                break;
        }
    }

    @Override
    public String getVideoPublisherCaptureUrl() {
        return PUBLISHER_VIDEO_CAPTURE;
    }

    @Override
    public String getVideoPublisherChooserUrl() {
        return PUBLISHER_VIDEO_CHOOSER;
    }

    @Override
    public Object getTikTokUploadCompleteEvent(UploadTaskInfo info, String type) {
        return new UploadCompleteEvent(info, type);
    }

    /**
     * Calls the publisher dependency for sticker resources only when it is available; otherwise
     * returns false.
     */
    @Override
    public boolean isVideoPublisherStickerReady() {
        IVideoPublisherDepend realDepend = DependLocator.getOrLoad(IVideoPublisherDepend.class);
        return DependLocator.isAvailable(IVideoPublisherDepend.class) ? realDepend.isStickerResAvailable() : false;
    }

    /**
     * Fixed answers: the recorder plugin and upload library are reported present, and
     * loadTTUploadPlugin does nothing.
     */
    @Override
    public boolean hasHSRecorderPlugin() {
        return true;
    }

    @Override
    public boolean isIsTTUploadLibLoaded() {
        return true;
    }

    @Override
    public void loadTTUploadPlugin() {
    }
}
