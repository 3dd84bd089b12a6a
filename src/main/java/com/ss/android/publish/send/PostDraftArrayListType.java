/*
 * Gson type token that captures the generic type ArrayList of TTPostDraft, so draft JSON can be
 * read back as that list.
 */
package com.ss.android.publish.send;

import com.google.gson.reflect.TypeToken;
import com.ss.android.article.common.model.ugc.TTPostDraft;

import java.util.ArrayList;

class PostDraftArrayListType extends TypeToken<ArrayList<TTPostDraft>> {
    final PostDraftManager owner;

    PostDraftArrayListType(PostDraftManager postdraftmanager) {
        this.owner = postdraftmanager;
    }
}
