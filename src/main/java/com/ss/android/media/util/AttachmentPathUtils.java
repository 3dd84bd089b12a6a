package com.ss.android.media.util;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.common.utility.DigestUtils;

import java.io.File;

/**
 * Where the app keeps the processed copy of a chosen picture: one file per original, in the app's cache.
 */
public class AttachmentPathUtils {

    /** The output path of the picture whose original is at uri, or null without one. */
    public static String getOutputPicPath(String uri, Context context) {
        if (TextUtils.isEmpty(uri) || context == null) {
            return null;
        }
        File dir = new File(context.getCacheDir(), "attachment");
        return new File(dir, DigestUtils.hexDigest(uri) + ".jpg").getAbsolutePath();
    }
}
