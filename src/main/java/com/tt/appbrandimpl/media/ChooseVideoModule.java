/*
 * Native module for chooseVideo. invoke keeps the callback and opens the media chooser for a
 * single video. onActivityResult later answers through that callback with the chosen video's size,
 * duration and file paths, or with a fail message. invoke itself returns null, so the reply
 * arrives only through onActivityResult, and each new invoke replaces the stored callback.
 */
package com.tt.appbrandimpl.media;

import android.app.Activity;
import android.content.Intent;

import com.ss.android.article.common.exposed.mediachooser.MediaChooserConfig;
import com.ss.android.article.common.model.ugc.Attachment;
import com.ss.android.article.common.module.IMediaChooserLauncher;
import com.ss.android.media.model.MediaAttachmentList;
import com.ss.android.media.model.VideoAttachment;
import com.ss.android.newmedia.depend.DependLocator;
import com.tt.appbrandhost.AppbrandContext;
import com.tt.appbrandhost.NativeModule;

import org.json.JSONObject;

public class ChooseVideoModule extends NativeModule {
    /**
     * Set by invoke and read by onActivityResult; it stays null until the first invoke.
     */
    private NativeModuleCallback<String> callback;

    public ChooseVideoModule(AppbrandContext appbrandContext) {
        super(appbrandContext);
    }

    @Override
    public String getName() {
        return "chooseVideo";
    }

    @Override
    public String invoke(String param, NativeModuleCallback nativeModuleCallback) throws Exception {
        // The callback is stored before the chooser opens. The config built next limits the pick
        // to one video of 3 s to 15 min (3000 to 900000 ms) and at most 250 MiB (262,144,000
        // bytes), with no camera and no preview.
        this.callback = nativeModuleCallback;
        // TODO adapte param
        MediaChooserConfig config = MediaChooserConfig.Builder.newBuilder()
                .setMediaType(2).setShowCamera(false)
                .setMaxSelectCount(1).setShowPreview(false)
                .setMaxDuration(900000)
                .setMinDuration(3000)
                .setMaxFileSize(250 * 1024 * 1024)
                .build();
        IMediaChooserLauncher launcher = DependLocator.getOrCreateProxy(IMediaChooserLauncher.class);
        // This call returns at once, and the chosen video comes back through onActivityResult.
        launcher.navigateToMediaChooser(getCurrentActivity(), 0, "album_video", null, 2, config, 3, null);
        return null;
    }

    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 2 is handled here; any other code returns false.
        if (requestCode == 2) {
            if (resultCode == Activity.RESULT_OK) {
                // Casts the serialized list under "media_attachment_list", and findVideoAttachment
                // takes the first video in it.
                MediaAttachmentList selected = (MediaAttachmentList) data.getSerializableExtra("media_attachment_list");
                VideoAttachment attachment = findVideoAttachment(selected);
                // With no callback or no video found, nothing is sent, yet the result still counts
                // as handled.
                if (callback != null && attachment != null) {
                    // Any failure while building or sending the reply is swallowed.
                    try {
                        JSONObject result = new JSONObject();
                        result.put("errMsg", "chooseVideo:ok");
                        result.put("height", attachment.getHeight());
                        result.put("width", attachment.getWidth());
                        result.put("duration", attachment.getDuration());
                        result.put("tempFilePath", attachment.getVideoPath());
                        result.put("thumbTempFilePath", attachment.getCoverPath());
                        callback.onNativeModuleCall(result.toString());
                    } catch (Exception e) {
                    }
                }
            } else {
                // Any result code other than RESULT_OK, such as a cancel, sends
                // "chooseVideo:fail".
                if (callback != null) {
                    try {
                        JSONObject result = new JSONObject();
                        result.put("errMsg", "chooseVideo:fail");
                        callback.onNativeModuleCall(result.toString());
                    } catch (Exception e) {
                    }
                }
            }
            // Returns true for request code 2 whatever the outcome.
            return true;
        }
        return false;
    }

    /**
     * Returns the first VideoAttachment in the list, or null for a null or empty list or for one
     * that holds no video.
     */
    private VideoAttachment findVideoAttachment(MediaAttachmentList list) {
        if (list == null || list.size() <= 0) {
            return null;
        }

        for (Attachment attachment : list.getMediaAttachments()) {
            if (attachment instanceof VideoAttachment) {
                return (VideoAttachment) attachment;
            }
        }
        return null;
    }

}
