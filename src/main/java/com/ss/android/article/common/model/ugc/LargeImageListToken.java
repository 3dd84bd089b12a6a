/*
 * Gson TypeToken subclass capturing ArrayList<Image>, which UgcPost uses to decode the large-image
 * list JSON.
 */
package com.ss.android.article.common.model.ugc;

import com.ss.android.image.Image;

import java.util.ArrayList;

class LargeImageListToken extends com.google.gson.reflect.TypeToken<ArrayList<Image>> {
    final UgcPost post;
    LargeImageListToken(UgcPost post) {
        this.post = post;
    }
}
