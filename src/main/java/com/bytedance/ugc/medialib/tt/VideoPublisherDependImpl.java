package com.bytedance.ugc.medialib.tt;

import android.content.Context;

import com.bytedance.ugc.medialib.tt.helper.MediaResourceHelper;
import com.ss.android.article.common.module.IVideoPublisherDepend;
import com.ss.android.medialib.StickerManager;

/**
 * Connects IVideoPublisherDepend to StickerManager and MediaResourceHelper.
 */
public class VideoPublisherDependImpl implements IVideoPublisherDepend {
    @Override
    public int fastSynthesis(String videoPath, String audioPath, String outputPath, int videoWidth, int videoHeight) {

        // Only the two input paths, the output path and the video size are passed; all other
        // arguments are empty or zero. A nonzero result releases the renderer and is returned;
        // otherwise fastSynthetise is called and its result returned.
        int initResult = StickerManager.getInstance().initSynRender("", videoPath, "", audioPath,
                0, outputPath, 0, 0, 0, "", "", "",
                0, "", videoWidth, videoHeight,
                "", "", "", 0, "", 0);
        if (0 != initResult) {
            StickerManager.getInstance().uninitRender();
            return initResult;
        }
        int result = StickerManager.getInstance().fastSynthetise(true);
        return result;
    }

    @Override
    public boolean isStickerResAvailable() {
        return  MediaResourceHelper.hasAllResources();
    }

    @Override
    public void unzipStickerResources(Context context) {
        MediaResourceHelper.startResourceCopy(context);
    }
}
