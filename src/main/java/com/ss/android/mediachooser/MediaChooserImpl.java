/*
 * Lazily created process-wide launcher for the media chooser and its related screens. It builds
 * intents for the camera, image preview, video preview and the chooser itself, and packs arguments
 * as extras under string keys that the receiving screens read. Results come back to the caller's
 * onActivityResult under the given request code. The Activity overloads of navigateToMediaChooser
 * fill defaults step by step and end in the eight-argument form, which resolves the route and
 * supplies a config when none is given.
 */
package com.ss.android.mediachooser;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;

import com.bytedance.common.utility.DimensionUtils;
import com.bytedance.router.Router;
import com.ss.android.article.common.exposed.mediachooser.MediaChooserConfig;
import com.ss.android.article.common.model.ugc.Attachment;
import com.ss.android.article.common.model.ugc.IAttachmentList;
import com.ss.android.article.common.module.IMediaChooserConfig;
import com.ss.android.article.common.module.IMediaChooserLauncher;
import com.ss.android.mediachooser.image.ImagePreviewActivity;
import com.ss.android.mediachooser.video.VideoPreviewActivity;
import com.ss.android.mediachooser.image.PreviewImageStore;
import com.ss.android.mediachooser.model.VideoAttachment;

import java.util.ArrayList;
import java.util.List;

public class MediaChooserImpl implements IMediaChooserLauncher {
    /**
     * Set on the first inst() call and kept for the life of the process.
     */
    private static MediaChooserImpl sInst = null;

    /**
     * Double-checked creation. The outer test skips the lock once the instance exists, and the
     * inner test under the class lock stops two racing threads from each creating one.
     */
    public static MediaChooserImpl inst() {
        if (sInst == null) {
            synchronized(MediaChooserImpl.class) {
                if (sInst == null) {
                    sInst = new MediaChooserImpl();
                }
            }
        }

        return sInst;

    }

    @Override
    public IMediaChooserConfig from(Activity activity, String eventName) {
        return MediaChooserBuilder.createForActivity(activity, eventName);
    }

    @Override
    public IMediaChooserConfig from(Fragment fragment, String eventName) {
        return MediaChooserBuilder.createForFragment(fragment, eventName);
    }

    /**
     * A storage state other than "mounted" shows a toast and starts nothing. Otherwise it sends an
     * image-capture request with uriForImage as the "output" extra, so the camera writes the full
     * image there. If the start throws, for example because no app handles capture, a
     * camera-unavailable toast is shown.
     */
    public void navigateToCameraActivity(final Fragment fragment, final int requestCode, final Uri uriForImage) {
        if (!"mounted".equals(Environment.getExternalStorageState())) {
            DimensionUtils.displayToastWithIcon(fragment.getActivity(), MediaChooserResources.IconDrawables.toast_icon, MediaChooserResources.StringIds.sdcard_unavailable);
        } else {
            Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
            intent.putExtra("output", uriForImage);

            try {
                fragment.startActivityForResult(intent, requestCode);
            } catch (Exception e) {
                DimensionUtils.displayToastWithIcon(fragment.getActivity(), MediaChooserResources.IconDrawables.toast_icon, MediaChooserResources.StringIds.camera_unavailable);
            }

        }
    }

    public void navigateToImagePreviewActivity(List<String> arrayListImages, List<String> arrayListSelectedImage, int startIndex, int maxSelected, Fragment fragment, int requestCode, String eventName) {
        // Defaults: bottom bar type -1, multi-select on, and an empty extra JSON string.
        this.navigateToImagePreviewActivity(arrayListImages, arrayListSelectedImage, startIndex, maxSelected, fragment, requestCode, eventName, -1, true, "");
    }

    public void navigateToImagePreviewActivity(List<String> arrayListImages, List<String> arrayListSelectedImage, int startIndex, int maxSelected, Fragment fragment, int requestCode, String eventName, int bottomBarType, boolean isMultiSelect, String gdExtJson) {
        Bundle extras = new Bundle();
        if (arrayListImages != null) {
            // Large lists are handed over through a shared store instead of the Bundle.
            if (arrayListImages.size() < 500) {
                extras.putStringArrayList("images_list", new ArrayList<>(arrayListImages));
            } else {
                PreviewImageStore.getInstance().setImages(arrayListImages);
                extras.putBoolean("images_in_delegate", true);
            }
        }

        if (arrayListSelectedImage != null) {
            // Copied into an ArrayList because Bundle only stores string lists of that type.
            extras.putStringArrayList("selected_images", new ArrayList<>(arrayListSelectedImage));
        }

        // The remaining arguments are always sent, even when they hold defaults such as -1 or an
        // empty string.
        extras.putInt("extra_index", startIndex);
        extras.putInt("max_image_count", maxSelected);
        extras.putString("event_name", eventName);
        extras.putInt("preview_from", bottomBarType);
        extras.putBoolean("media_multi_select", isMultiSelect);
        extras.putString("gd_ext_json", gdExtJson);
        Intent intent = new Intent(fragment.getActivity(), ImagePreviewActivity.class);
        if (intent != null) {
            intent.putExtras(extras);
            fragment.startActivityForResult(intent, requestCode);
        }

    }

    public void navigateToImagePreviewActivity(List<String> arrayListImages, List<String> arrayListSelectedImage, int startIndex, int maxSelected, Fragment fragment, int requestCode, String eventName, String gdExtJson) {
        // Uses bottom bar type 3 with multi-select on.
        this.navigateToImagePreviewActivity(arrayListImages, arrayListSelectedImage, startIndex, maxSelected, fragment, requestCode, eventName, 3, true, gdExtJson);
    }

    public void navigateToMediaChooser(Activity activity, int maxPickCount, String eventName, ArrayList<String> selectedImages, int requestCode) {
        // Each Activity overload adds one default (null config, then transition -1, then null
        // JSON) and passes on to the next.
        this.navigateToMediaChooser(activity, maxPickCount, eventName, selectedImages, requestCode, (MediaChooserConfig)null);
    }

    public void navigateToMediaChooser(Activity activity, int maxPickCount, String eventName, ArrayList<String> selectedImages, int requestCode, int transitionType, String gdExtJson) {
        this.navigateToMediaChooser(activity, maxPickCount, eventName, selectedImages, requestCode, (MediaChooserConfig)null, transitionType, gdExtJson);
    }

    public void navigateToMediaChooser(Activity activity, int maxPickCount, String eventName, ArrayList<String> selectedImages, int requestCode, MediaChooserConfig config) {
        this.navigateToMediaChooser(activity, maxPickCount, eventName, selectedImages, requestCode, config, -1);
    }

    public void navigateToMediaChooser(Activity activity, int maxPickCount, String eventName, ArrayList<String> selectedImages, int requestCode, MediaChooserConfig config, int transitionType) {
        this.navigateToMediaChooser(activity, maxPickCount, eventName, selectedImages, requestCode, config, transitionType, (String)null);
    }

    public void navigateToMediaChooser(Activity activity, int maxPickCount, String eventName, ArrayList<String> selectedImages, int requestCode, MediaChooserConfig config, int transitionType, String gdExtJson) {
        // The intent comes from the router path; if the route yields null, nothing starts and the
        // caller gets no result.
        Intent intent = Router.buildRoute(activity, "//mediachooser/chooser").buildIntent();
        if (intent != null) {
            intent.putExtra("max_image_count", maxPickCount);
            intent.putExtra("event_name", eventName);
            intent.putStringArrayListExtra("selected_images", selectedImages);
            intent.putExtra("gd_ext_json", gdExtJson);
            // A negative transitionType, including the -1 default, leaves the extra out entirely.
            if (transitionType >= 0) {
                intent.putExtra("activity_trans_type", transitionType);
            }

            // Without a config, one is built that carries only maxPickCount, so the chooser
            // receives a config extra on every launch.
            if (config == null) {
                config = MediaChooserConfig.Builder.newBuilder().setMaxImageSelectCount(maxPickCount).build();
            }

            intent.putExtra("media_chooser_config", config);
            activity.startActivityForResult(intent, requestCode);
        }

    }

    @Override
    public void navigateToMediaChooser(Activity activity, int maxPickCount, String eventName, ArrayList<String> selectedImages, int requestCode, Object config, int transitionType, String gdExtJson) {
        // The interface form takes config as Object. A null passes through and is replaced by the
        // default config, while any other type makes the cast throw ClassCastException.
        this.navigateToMediaChooser(activity, maxPickCount, eventName, selectedImages, requestCode, (MediaChooserConfig)config, transitionType, gdExtJson);
    }

    public void navigateToMediaChooser(Fragment fragment, int maxPickCount, String eventName, ArrayList<String> selectedImages, int requestCode) {
        // Fragment overloads fill defaults the same way, starting with a null config.
        this.navigateToMediaChooser(fragment, maxPickCount, eventName, selectedImages, requestCode, (MediaChooserConfig)null);
    }

    public void navigateToMediaChooser(Fragment fragment, int maxPickCount, String eventName, ArrayList<String> selectedImages, int requestCode, int transitionType) {
        this.navigateToMediaChooser(fragment, maxPickCount, eventName, selectedImages, requestCode, (MediaChooserConfig)null, transitionType);
    }

    public void navigateToMediaChooser(Fragment fragment, int maxPickCount, String eventName, ArrayList<String> selectedImages, int requestCode, int transitionType, Bundle chooseImageArgument) {
        // Also carries chooseImageArgument, with a null config and null JSON filled in.
        this.navigateToMediaChooser(fragment, maxPickCount, eventName, selectedImages, requestCode, (MediaChooserConfig)null, transitionType, (String)null, chooseImageArgument);
    }

    public void navigateToMediaChooser(Fragment fragment, int maxPickCount, String eventName, ArrayList<String> selectedImages, int requestCode, int transitionType, String gdExtJson) {
        this.navigateToMediaChooser(fragment, maxPickCount, eventName, selectedImages, requestCode, (MediaChooserConfig)null, transitionType, gdExtJson);
    }

    public void navigateToMediaChooser(Fragment fragment, int maxPickCount, String eventName, ArrayList<String> selectedImages, int requestCode, MediaChooserConfig config) {
    }

    public void navigateToMediaChooser(Fragment fragment, int maxPickCount, String eventName, ArrayList<String> selectedImages, int requestCode, MediaChooserConfig config, int transitionType) {
        this.navigateToMediaChooser(fragment, maxPickCount, eventName, selectedImages, requestCode, config, transitionType, (String)null);
    }

    public void navigateToMediaChooser(Fragment fragment, int maxPickCount, String eventName, ArrayList<String> selectedImages, int requestCode, MediaChooserConfig config, int transitionType, String gdExtJson) {
    }

    public void navigateToMediaChooser(Fragment fragment, int maxPickCount, String eventName, ArrayList<String> selectedImages, int requestCode, MediaChooserConfig config, int transitionType, String gdExtJson, Bundle chooseImageArgument) {
    }

    /**
     * Sends one video attachment to the preview screen; attachPrviewSelected serves as the request
     * code.
     */
    public void navigateToVideoPreviewActivity(Fragment fragment, int attachPrviewSelected, IAttachmentList attachMNotes, String eventName) {
        Bundle extras = new Bundle();
        VideoAttachment videoAttachment = null;
        // A null or empty list leaves videoAttachment null, and that null is still put under
        // video_attachment.
        if (attachMNotes != null && attachMNotes.size() > 0) {
            // The last video attachment in the list wins.
            for (Attachment attachment : attachMNotes.getAllAttachments()) {
                if (attachment instanceof VideoAttachment) {
                    videoAttachment = (VideoAttachment)attachment;
                }
            }
        }

        extras.putParcelable("video_attachment", videoAttachment);
        extras.putString("gd_ext_json", eventName);
        Intent intent = new Intent(fragment.getActivity(), VideoPreviewActivity.class);
        intent.putExtras(extras);
        fragment.startActivityForResult(intent, attachPrviewSelected);
    }
}
