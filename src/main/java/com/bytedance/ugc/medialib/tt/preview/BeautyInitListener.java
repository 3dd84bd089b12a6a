/*
 * Handles the native engine's init callbacks for one BeautyCameraPreview, reading and writing its
 * fields directly. A face-tracking result from onSTCallBack either sets the preview's
 * faceTrackFailed or saves the returned action code for a later initFaceBeauty. The main init
 * result then applies the stored beauty levels and reports a usable recorder, reports a recorder
 * without beauty, or finishes the host activity.
 */
package com.bytedance.ugc.medialib.tt.preview;

import android.text.TextUtils;

import com.bytedance.common.utility.Logger;
import com.bytedance.common.utility.compat.SharedPrefsEditorCompat;
import com.bytedance.ugc.medialib.tt.beauty.BeautyManager;
import com.bytedance.ugc.medialib.tt.camera.listener.FaceBeautyPlayer;
import com.bytedance.ugc.medialib.tt.helper.UgcMediaConfig;
import com.ss.android.article.base.utils.prefs.PrefsHelper;
import com.ss.android.medialib.listener.NativeInitListener;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

class BeautyInitListener implements NativeInitListener {
    final BeautyCameraPreview owner;

    BeautyInitListener(BeautyCameraPreview owner) {
        this.owner = owner;
    }

    /**
     * A ret of 0 while face tracking is intact applies reshapeLevel and then beautyLevel, and
     * reports onRecorderInited(false). A ret of -2007, or any code outside -2003..-2001 (0
     * included) once faceTrackFailed is set, marks the owner ready and reports
     * onRecorderInited(true). All other codes finish the host activity; -2003..-2001 first disable
     * audio in FaceBeautyPlayer.
     */
    @Override
    public void onNativeInitCallBack(int ret) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("errorCode", ret);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (ret == 0 && !owner.faceTrackFailed) {
            Logger.e(BeautyCameraPreview.TAG, "初始化成功");
            BeautyManager.getInstance().applyEyeEnlarge(UgcMediaConfig.resDir + "FaceReshape_V2"
                    + File.separator, owner.reshapeLevel);
            Logger.e(BeautyCameraPreview.TAG, "INIT SET BEAUTY..");
            BeautyManager.getInstance().applyFaceBeauty(UgcMediaConfig.resDir + "Beauty_12"
                    + File.separator, owner.beautyLevel);
            if (owner.listener != null) {
                owner.listener.onRecorderInited(false);
            }
        } else {
            Logger.e(BeautyCameraPreview.TAG, "初始化失败原因 " + ret);
            if (ret >= -2003 && ret <= -2001) {
                FaceBeautyPlayer.setAudioEnabled(false);
            } else if (ret == -2007 || owner.faceTrackFailed) {
                owner.ready = true;
                if (owner.listener != null) {
                    owner.listener.onRecorderInited(true);
                }
                return;
            }
            JSONObject obj2 = new JSONObject();
            try {
                obj2.put("status_code", ret);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            owner.finishHostActivity();
        }
    }

    @Override
    public void onNativeInitHardEncoderRetCallback(int ret) {
        Logger.e(BeautyCameraPreview.TAG,
                "onNativeInitHardEncoderRetCallback ret = " + ret);
    }

    /**
     * A negative ret sets faceTrackFailed, which changes the outcome only if it arrives before
     * onNativeInitCallBack. Otherwise content is saved as the action code, but only when none is
     * stored yet, so the first saved code is kept.
     */
    @Override
    public void onSTCallBack(int ret, String content) {//faceTrack failed
        Logger.e(BeautyCameraPreview.TAG, "onSTCallBack ret=" + ret);
        if (ret < 0) {
            owner.faceTrackFailed = true;
        } else if (TextUtils.isEmpty(PrefsHelper
                .getInstance().getString4(
                        "key_sensetime_license_action_code", ""))) {
            SharedPrefsEditorCompat.apply(PrefsHelper
                    .getInstance()
                    .edit2("main_app_settings")
                    .putString(
                            "key_sensetime_license_action_code",
                            content));
        }

    }
}
