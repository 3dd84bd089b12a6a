/*
 * Native "chooseImage" module that opens the host media chooser and later returns the picked image
 * paths through a callback. invoke stores the callback and launches the chooser with request code
 * 1. onActivityResult then handles that code: it passes on the extra_images list and clears the
 * stored callback. Only one request is tracked at a time, because a second invoke replaces the
 * stored callback before the first result arrives.
 */
package com.tt.appbrandimpl.image;

import android.content.Intent;

import com.ss.android.article.common.exposed.mediachooser.MediaChooserConfig;
import com.ss.android.article.common.module.IMediaChooserLauncher;
import com.ss.android.newmedia.depend.DependLocator;
import com.tt.appbrandhost.AppBrandLogger;
import com.tt.appbrandhost.AppbrandContext;
import com.tt.appbrandhost.NativeModule;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 选择图片
 */
public class ChooseImageModule extends NativeModule {
    /**
     * Callback from the latest invoke; it is kept until the result for request code 1 arrives and
     * is null once delivered.
     */
    private NativeModuleCallback pendingCallback;

    public ChooseImageModule(AppbrandContext currentContentGetter) {
        super(currentContentGetter);
    }

    @Override
    public String getName() {
        return "chooseImage";
    }

    @Override
    public String invoke(String data, NativeModuleCallback callback) throws Exception {
        pendingCallback = callback;
        JSONObject object = new JSONObject(data);

        // A missing, zero or negative count falls back to 9; for example, both {"count":0} and {}
        // allow nine images.
        int count = object.optInt("count");
        if (count <= 0) {
            count = 9;
        }

        List<String> sourceType = new ArrayList<String>();
        JSONArray array = object.optJSONArray("sourceType");
        if (array != null) {
            int length = array.length();
            for (int i = 0; i < length; i++) {
                String source = array.getString(i);
                sourceType.add(source);
            }
        }

        // Of the listed source types, only "camera" has an effect: it turns on the camera option,
        // while a list such as ["album"] leaves the chooser at its defaults.
        boolean bNeedUseCamera = sourceType.contains("camera");

        final String mSource = "";
        MediaChooserConfig.Builder configBuilder = MediaChooserConfig.Builder.newBuilder().setMaxImageCount(count);
        if (bNeedUseCamera) configBuilder.setShowCamera(bNeedUseCamera);
        IMediaChooserLauncher launcher = DependLocator.getOrCreateProxy(IMediaChooserLauncher.class);

        // request code 1 is handled in onActivityResult
        launcher.navigateToMediaChooser(getCurrentActivity(), Integer.MAX_VALUE, mSource, null, 1, configBuilder.build(), 0, null);

        // Returns null because the selection arrives later through the callback, not as the return
        // value.
        return null;
    }

    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1) {
            ArrayList<String> result = null;
            if (data != null) {
                result = data.getStringArrayListExtra("extra_images");
            }

            // The callback is cleared after one use, so a repeated result for code 1 cannot call
            // it twice. A cancelled chooser or a missing Intent passes null to the callback.
            if (pendingCallback != null) {
                pendingCallback.onNativeModuleCall(result);
                pendingCallback = null;
            }

            if (result != null) {
                if (AppBrandLogger.debug()) {
                    AppBrandLogger.d("ImageChooseImpl", result.toString());
                }
            }

            return true;
        }

        // Results with any other request code are left to the base class.
        return super.onActivityResult(requestCode, resultCode, data);
    }
}
