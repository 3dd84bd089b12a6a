/*
 * Gson TypeToken subclass capturing ArrayList<Image>, which UgcPost uses to decode the
 * thumbnail-image list JSON.
 */
package com.ss.android.article.common.model.ugc;

import com.ss.android.image.Image;

import java.util.ArrayList;

class ThumbImageListToken extends com.google.gson.reflect.TypeToken<ArrayList<Image>> {
    final UgcPost post;
    ThumbImageListToken(UgcPost post) {
        this.post = post;
    }
}
