/*
 * Builds a StickerBean from a numeric id, giving the four known ids a name and a resource
 * directory path.
 */
package com.bytedance.ugc.medialib.tt.sticker;

import android.text.TextUtils;

import com.bytedance.ugc.medialib.tt.helper.UgcMediaConfig;

import java.io.File;

public class StickerHelper {
    public static StickerBean createSticker(int id) {
        StickerBean sticker = new StickerBean();
        sticker.setStickerId(id);

        // Ids other than 0x100, 0x200, 0x300 and 0x400 leave name and path null, yet the bean is
        // still returned with its id set.
        switch (id) {
            case 0x100:
                sticker.setName(StickerBean.GOD_WEALTH);
                break;
            case 0x200:
                sticker.setName(StickerBean.FU_DAOLE);
                break;
            case 0x300:
                sticker.setName(StickerBean.SUPER_STAR_02);
                break;
            case 0x400:
                sticker.setName(StickerBean.YEAR_BY_YEAR_02);
                break;
        }

        if (!TextUtils.isEmpty(sticker.getName())) {
            // Example: id 0x100 yields UgcMediaConfig.resDir + "god_wealth" + File.separator, so
            // the path always ends with a separator.
            sticker.setPath(UgcMediaConfig.resDir +
                    sticker.getName() + File.separator);
        }

        return sticker;
    }
}
