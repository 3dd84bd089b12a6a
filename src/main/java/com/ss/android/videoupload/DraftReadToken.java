/*
 * Gives Gson the full generic type List<MediaDraftEntity> for parsing the draft file, and holds
 * the store that created it.
 */
package com.ss.android.videoupload;

import com.google.gson.reflect.TypeToken;
import com.ss.android.videoupload.entity.MediaDraftEntity;

import java.util.List;

class DraftReadToken extends TypeToken<List<MediaDraftEntity>> {
    final DraftStore store;

    DraftReadToken(DraftStore manager) {
        store = manager;
    }
}
