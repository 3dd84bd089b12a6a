/*
 * Background task that recreates the resource folder and unpacks six bundled asset zips into it,
 * matching the six folders MediaResourceHelper.hasAllResources checks.
 */
package com.bytedance.ugc.medialib.tt.helper;

import android.content.Context;

import com.bytedance.frameworks.core.thread.TaskRunnable;
import com.bytedance.ugc.medialib.tt.sticker.StickerBean;

import java.io.IOException;

final class ResourceCopyTask extends TaskRunnable {

    final Context context;

    ResourceCopyTask(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        try {
            FileUtils2.recreateDir(UgcMediaConfig.resDir);
            MediaResourceHelper.unzipResource(context, UgcMediaConfig.resDir, "Beauty_12");
            MediaResourceHelper.unzipResource(context, UgcMediaConfig.resDir, "FaceReshape_V2");
            MediaResourceHelper.unzipResource(context, UgcMediaConfig.resDir, StickerBean.GOD_WEALTH);
            MediaResourceHelper.unzipResource(context, UgcMediaConfig.resDir, StickerBean.FU_DAOLE);
            MediaResourceHelper.unzipResource(context, UgcMediaConfig.resDir, StickerBean.SUPER_STAR_02);
            MediaResourceHelper.unzipResource(context, UgcMediaConfig.resDir, StickerBean.YEAR_BY_YEAR_02);
        } catch (IOException e) {
            // The first IOException stops the remaining unzips; those folders stay absent, so a
            // later ensureResources call starts the copy again.
            e.printStackTrace();
        }
    }
}
