/*
 * Gson TypeToken subclass that captures List<Image>, so UgcPost can decode cut-image JSON.
 */
package com.ss.android.article.common.model.ugc;

import com.ss.android.image.Image;

import java.util.List;

class CutImageListToken extends com.google.gson.reflect.TypeToken<List<Image>> {
    final UgcPost post;
    CutImageListToken(UgcPost post) {
        this.post = post;
    }
}
