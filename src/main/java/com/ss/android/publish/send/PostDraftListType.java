/*
 * Gson type token that captures List of TTPostDraft, the type used when turning drafts into JSON.
 */
package com.ss.android.publish.send;

import com.google.gson.reflect.TypeToken;
import com.ss.android.article.common.model.ugc.TTPostDraft;

import java.util.List;

class PostDraftListType extends TypeToken<List<TTPostDraft>> {
    final PostDraftManager owner;

    PostDraftListType(PostDraftManager postdraftmanager) {
        this.owner = postdraftmanager;
    }
}
