/*
 * Gives Gson the generic type List<MediaDraftEntity> when DraftStore serializes drafts, and holds
 * the store that created it.
 */
package com.ss.android.videoupload;

import com.google.gson.reflect.TypeToken;
import com.ss.android.videoupload.entity.MediaDraftEntity;

import java.util.List;

class DraftWriteToken extends TypeToken<List<MediaDraftEntity>> {
    final DraftStore store;

    DraftWriteToken(DraftStore manager) {
        store = manager;
    }
}
