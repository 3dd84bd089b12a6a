/*
 * Checks for and restores the unpacked effect and sticker folders under UgcMediaConfig.resDir, and
 * builds timestamped media file names. ensureResources checks six folders; if any is empty or
 * missing, a background ResourceCopyTask unpacks each folder from a bundled asset zip through
 * unzipResource.
 */
package com.bytedance.ugc.medialib.tt.helper;

import android.content.Context;

import com.bytedance.frameworks.core.thread.ThreadExecutor;
import com.bytedance.ugc.medialib.tt.sticker.StickerBean;

import java.io.File;
import java.io.IOException;
import java.util.Date;

public class MediaResourceHelper {

    public static void ensureResources(Context context) {
        if (!hasAllResources()) {
            startResourceCopy(context);
        }
    }

    public static boolean hasAllResources() {
        // This folder list must match the one ResourceCopyTask unpacks, or the check never passes
        // or misses a folder.
        return FileUtils2.isDirNotEmpty(UgcMediaConfig.resDir + "Beauty_12") &&
                FileUtils2.isDirNotEmpty(UgcMediaConfig.resDir + "FaceReshape_V2") &&
                FileUtils2.isDirNotEmpty(UgcMediaConfig.resDir + StickerBean.GOD_WEALTH) &&
                FileUtils2.isDirNotEmpty(UgcMediaConfig.resDir + StickerBean.FU_DAOLE) &&
                FileUtils2.isDirNotEmpty(UgcMediaConfig.resDir + StickerBean.SUPER_STAR_02) &&
                FileUtils2.isDirNotEmpty(UgcMediaConfig.resDir + StickerBean.YEAR_BY_YEAR_02);
    }

    public static String getVideoFileName(){
        return createVideoName()+".mp4";
    }

    public static void startResourceCopy(Context context) {
        // Returns at once; the resources are ready only after the background task finishes.
        ThreadExecutor.getInstance().submit(new ResourceCopyTask(context));
    }

    static void unzipResource(Context context, String folder, String name) throws IOException {
        // folder is joined by plain concatenation, so it must end with a path separator.
        FileUtils2.copyAssetToFile(context, name + ".zip", folder + name + ".zip");
        FileUtils2.unzip(new File(folder + name + ".zip"), folder + name);
    }

    public static String createVideoName() {
        // Millisecond timestamp, so two calls within the same millisecond return the same name.
        return "vid" + new Date().getTime();
    }

    public static String createWavName() {
        return "wav" + new Date().getTime();
    }

    public static String createVideoTempName() {
        return "vid" + new Date().getTime();
    }

}
