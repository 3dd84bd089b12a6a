/*
 * Runs after the permission request on the preview page and opens the video capture screen. It
 * stops with a toast when no camera is counted or capture is unavailable. It does nothing when the
 * publisher plugin dependency cannot be found. Otherwise it builds a routed intent from the
 * fragment's arguments, the app's video profile and gdExtJson, and starts it with request code
 * 101, so the result returns to the fragment.
 */
package com.bytedance.ugc.medialib.tt;

import android.content.Intent;

import com.bytedance.router.RouteBuilder;
import com.bytedance.ugc.medialib.tt.camera.CameraManager;
import com.ss.android.article.base.utils.DeviceCheckUtils;
import com.ss.android.article.common.module.IPluginVideoPublisherDepend;
import com.ss.android.common.app.permission.PermissionCallback;
import com.ss.android.common.util.ToastUtils;
import com.ss.android.newmedia.app.AppSettings;
import com.ss.android.newmedia.depend.DependLocator;

class PublishPermissionCallback extends PermissionCallback {

    final VideoPreviewFragment fragment;

    PublishPermissionCallback(VideoPreviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGranted() {
        if (fragment.getActivity() != null) {
            int selfCount = CameraManager.getCameraCount();
            // A camera count of zero or less counts as no camera.
            if (selfCount <= 0) {
                ToastUtils.showToastRes(fragment.getActivity(), R.string.camera_unavailable);
            } else {
                // An exception from the capture check is swallowed, and the flow continues as if
                // capture were available.
                try {
                    if (!DeviceCheckUtils.isCaptureAvailable()) {
                        ToastUtils.showToastRes(fragment.getActivity(), R.string.capture_unavailable);
                        return;
                    }
                } catch (Exception e) {
                }
                int profileType = AppSettings.getVideoProfile();
                IPluginVideoPublisherDepend publisherDepend = DependLocator.getOrLoad(IPluginVideoPublisherDepend.class);
                // getOrLoad must return a dependency and isAvailable must also report true;
                // otherwise nothing is launched and no message is shown.
                if (DependLocator.isAvailable(IPluginVideoPublisherDepend.class) && publisherDepend != null) {
                    // The task owner key, circle board, refer and style come from the fragment's
                    // arguments. getString and getInt give null or 0 for missing keys.
                    Intent intent = RouteBuilder.buildRoute(fragment.getActivity(), publisherDepend.getVideoPublisherCaptureUrl())
                            .withIntParam("activity_trans_type", 1)
                            .withStringParam("task_owner_key", fragment.getArguments().getString("task_owner_key"))
                            .withIntParam("video_tt_profile", profileType)
                            .withIntParam("circle_board", fragment.getArguments().getInt("circle_board"))
                            .withStringParam("video_ext_json", fragment.gdExtJson)
                            .withIntParam("video_tt_refer", fragment.getArguments().getInt("video_tt_refer"))
                            .withIntParam("video_style", fragment.getArguments().getInt("video_style"))
                            .buildIntent();
                    // The fragment is launched only when the route produced an intent.
                    if (intent != null) {
                        fragment.startActivityForResult(intent, 101);
                    }
                }
            }
        }
    }

    /**
     * A denied permission is ignored: no toast and no navigation.
     */
    @Override
    public void onDenied(String permission) {
    }
}
