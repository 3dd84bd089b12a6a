/*
 * Makes the friends list fragment update its recommendation view whenever the conversation helper
 * reports that conversations were added, deleted, updated or queried. The conversation map passed
 * with each event is ignored, and the fragment is only told to update.
 */
package com.ss.android.article.lite.zhenzhen;

import com.ss.android.chat.client.chat.Conversation;
import com.ss.android.im.helper.IConversationListener;

import java.util.Map;

class FriendsConversationListener implements IConversationListener {
    final FriendsListFragment fragment;

    FriendsConversationListener(FriendsListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAddConversation(Map<String, Conversation> map) {
        fragment.updateRecommendView();
    }

    @Override
    public void onDelConversation(Map<String, Conversation> map) {
        fragment.updateRecommendView();
    }

    @Override
    public void onUpdateConversation(Map<String, Conversation> map) {
        fragment.updateRecommendView();
    }

    @Override
    public void onQueryConversation(Map<String, Conversation> map) {
        fragment.updateRecommendView();
    }
}
