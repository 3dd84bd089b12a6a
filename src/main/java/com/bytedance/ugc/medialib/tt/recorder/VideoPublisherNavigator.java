/*
 * Opens video-publisher screens through Router routes and returns their results to the calling
 * fragment through startActivityForResult with the caller's request code. openVideoPreview picks a
 * video attachment and chooses between the process and preview routes. openChooser builds the
 * chooser intent only when the plugin dependency supplies a chooser URL. openCutVideo opens the
 * cut route for a file path. Each method does nothing when the router yields no intent.
 */
package com.bytedance.ugc.medialib.tt.recorder;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.bytedance.router.Router;
import com.bytedance.ugc.medialib.tt.model.MediaAttachmentList;
import com.bytedance.ugc.medialib.tt.model.VideoAttachment;
import com.ss.android.article.common.exposed.mediachooser.MediaChooserConfig;
import com.ss.android.article.common.model.ugc.Attachment;
import com.ss.android.article.common.module.IPluginVideoPublisherDepend;
import com.ss.android.article.lite.zhenzhen.data.CircleBoard;
import com.ss.android.newmedia.depend.DependLocator;

import java.util.ArrayList;
import java.util.List;

public class VideoPublisherNavigator {

    public static void openVideoPreview(Fragment fragment, int reqCode, MediaAttachmentList attachmentList, String eventName) {
        VideoAttachment videoAttachment = null;
        // With a null or empty list no attachment is found, and the method returns without
        // launching.
        if (attachmentList != null && attachmentList.size() > 0) {
            List<Attachment> attachments = attachmentList.getMediaAttachments();

            // Each match overwrites the previous one, so the last VideoAttachment wins. Example:
            // for [image, videoA, videoB], videoB is sent.
            for (Attachment attachment : attachments) {
                if (attachment instanceof VideoAttachment) {
                    videoAttachment = (VideoAttachment) attachment;
                }
            }
        }

        if (videoAttachment == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putParcelable("video_attachment", videoAttachment);
        Intent intent;
        // Video style 6 or a create type of "shooting" goes to the process route; everything else
        // goes to the preview route.
        if (videoAttachment.getVideoStyle() == 6 || TextUtils.equals(videoAttachment.getCreateType(), "shooting")) {
            intent = Router.buildRoute(fragment.getActivity(), "//videopublisher/videoprocess").buildIntent();
        } else {
            intent = Router.buildRoute(fragment.getActivity(), "//videopublisher/videopreview").buildIntent();
        }
        if (null != intent) {
            // Here eventName is stored under "gd_ext_json", the key under which the other two
            // methods store logPb.
            intent.putExtra("gd_ext_json", eventName);
            intent.putExtras(bundle);
            fragment.startActivityForResult(intent, reqCode);
        }
    }

    public static void openChooser(Fragment fragment, int maxSelectImageCount, String eventName, ArrayList<String> selectedImages, int reqCode, MediaChooserConfig config, int animateType, String logPb, String taskOnwerKey, int videoStyle, CircleBoard circleBoard) {
        IPluginVideoPublisherDepend depend = DependLocator.getOrLoad(IPluginVideoPublisherDepend.class);

        // Requires the dependency to be available, loaded and to return a non-empty chooser URL;
        // otherwise the method returns without launching.
        if (DependLocator.isAvailable(IPluginVideoPublisherDepend.class) && depend != null && !TextUtils.isEmpty(depend.getVideoPublisherChooserUrl())) {
            Intent intent = Router.buildRoute(fragment.getActivity(), depend.getVideoPublisherChooserUrl()).buildIntent();
            if (intent != null) {

                intent.putExtra("max_image_count", maxSelectImageCount);
                intent.putExtra("event_name", eventName);
                intent.putStringArrayListExtra("selected_images", selectedImages);

                intent.putExtra("gd_ext_json", logPb);

                // A negative animateType leaves the transition extra out entirely.
                if (animateType >= 0) {
                    intent.putExtra("activity_trans_type", animateType);
                }

                // Only a null config is replaced, with one whose maximum equals
                // maxSelectImageCount; a passed config is sent as is, even if its maximum differs.
                if (config == null) {
                    config = MediaChooserConfig.Builder.newBuilder().setMaxImageSelectCount(maxSelectImageCount).build();
                }
                intent.putExtra("media_chooser_config", config);
                intent.putExtra("task_owner_key", taskOnwerKey);
                intent.putExtra("video_style", videoStyle);
                intent.putExtra("circle_board", circleBoard);
                fragment.startActivityForResult(intent, reqCode);
            }
        }
    }

    public static void openCutVideo(Fragment fragment, String videoPath, int reqCode, int animateType, String logPb) {
        Intent intent = Router.buildRoute(fragment.getActivity(), "//videopublisher/cutvideo").buildIntent();

        if (null != intent) {
            intent.putExtra("video_path", videoPath);
            intent.putExtra("gd_ext_json", logPb);
            // As in openChooser, a negative animateType omits the transition extra.
            if (animateType >= 0) {
                intent.putExtra("activity_trans_type", animateType);
            }
            fragment.startActivityForResult(intent, reqCode);
        }
    }
}
