package com.bytedance.article.model.convert;

import com.bytedance.ugc.medialib.tt.model.VideoAttachment;
import com.google.gson.Gson;

/**
 * Turns the publish screen's models into the content the media maker's upload task takes.
 */
public class ModelConvertUtils {
    private static final ModelConvertUtils sInstance = new ModelConvertUtils();
    private final Gson gson = new Gson();

    public static ModelConvertUtils getInstance() {
        return sInstance;
    }

    /** The video attachment as json, the task's content. */
    public String convert(VideoAttachment attachment) {
        return attachment == null ? null : gson.toJson(attachment);
    }
}
