/*
 * Applies face-beauty and eye-reshape settings through the shared FaceBeautyManager. Behavior
 * depends on the level field, which starts at 110 and is not reassigned in this class. At level
 * 110, both apply methods clear the effect resource to "" and zero the intensity when the given
 * directory fails FileUtils2.isDirNotEmpty. That way a missing resource never reaches the native
 * setters with a nonzero strength.
 */
package com.bytedance.ugc.medialib.tt.beauty;

import com.bytedance.common.utility.Logger;
import com.bytedance.ugc.medialib.tt.helper.FileUtils2;
import com.ss.android.medialib.FaceBeautyManager;

public class BeautyManager {

    private static final String TAG = BeautyManager.class.getSimpleName();

    public static BeautyManager getInstance() {
        if (instance == null) {
            synchronized (BeautyManager.class) {
                if (instance == null) {
                    instance = new BeautyManager();
                }
            }
        }
        return instance;
    }


    /**
     * At level 0 only the profile intensity changes. At 110 the resource path is set before the
     * intensity, and any other level does nothing.
     */
    public void applyFaceBeauty(String path, int progress){
        int ret;
        Logger.e(TAG, "level: " + progress);
        switch (level){
            case 0:
                ret = FaceBeautyManager.getInstance().setFaceProfile(progress);
                Logger.e(TAG, "ret old: " + ret);
                break;
            case 110:
                if(!FileUtils2.isDirNotEmpty(path)){
                    path = "";
                    progress = 0;
                }

                ret = FaceBeautyManager.getInstance().setFaceBeauty(progress==0? "" : path);
                Logger.e(TAG, "ret1 new: " + ret);
                ret = FaceBeautyManager.getInstance().setFaceProfile(progress);
                Logger.e(TAG, "ret2 new: " + ret);
                break;
        }

    }

    public void applyEyeEnlarge(String resharpPath, int progress) {
        int ret;
        Logger.e("dev_two","switchEnlargeEyesLevel: " + progress);
        int maxlevel = 5;
        // Values above 5 are ignored entirely, which leaves the previous reshape state in place.
        if(progress<=maxlevel){
            if(level==110){
                Logger.e(TAG, "resharpPath FILE: " + resharpPath);

                if(!FileUtils2.isDirNotEmpty(resharpPath)){
                    resharpPath = "";
                    progress = 0;
                }
                ret = FaceBeautyManager.getInstance().setReshape(progress==0? "" : resharpPath);
                Logger.e(TAG, "ret new: " + ret);
            }

            // Intensity is progress × 0.2 × 0.7, so 5 gives 0.7 and 1 gives 0.14. Zero turns
            // reshaping off with (0, 0).
            ret = progress == 0 ? FaceBeautyManager.getInstance().reShapeIntensity(0,0)
                    :FaceBeautyManager.getInstance().reShapeIntensity(1, (float)progress*0.2f*0.7f);
            Logger.e(TAG, "ret2: " + ret);

        }


    }

    public BeautyManager() {
    }

    private static volatile BeautyManager instance;

    private int level = 110;
}
