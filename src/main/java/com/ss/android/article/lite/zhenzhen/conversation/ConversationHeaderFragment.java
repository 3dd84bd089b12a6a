/*
 * Extends the chat list fragment with a header row built by ConversationHeaderViewHolder, which
 * holds banners, entry cards and search. onCreate forces the has_header argument on,
 * initHeaderView builds the header and adds it to the list adapter, and onDestroyView detaches the
 * holder from BannerHelper.
 */
package com.ss.android.article.lite.zhenzhen.conversation;

import android.os.Bundle;
import android.view.View;

import com.ss.android.im.chatlist.ConversationListFragment;

public class ConversationHeaderFragment extends ConversationListFragment {
    View headerView;
    ConversationHeaderViewHolder holder;

    public void scrollToTop() {
        if (null != conversationListView) {
            conversationListView.scrollToTop();
        }
    }


    @Override
    protected void initHeaderView() {
        super.initHeaderView();
        holder = new ConversationHeaderViewHolder();
        // conversationListView must already exist here, because its context is used to inflate the
        // header.
        headerView = holder.createView(0,null, conversationListView);
        holder.initSearch(headerView, null);
        conversationListView.getAdapter().addHeaderView(headerView);
        setOnChatListEmptyListener(holder);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The flag is set before super.onCreate so the superclass finds it, and any other
        // arguments are kept.
        if(getArguments() == null){
            Bundle bundle = new Bundle();
            bundle.putBoolean("has_header", true);
            setArguments(bundle);
        }else{
            getArguments().putBoolean("has_header", true);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if(null != holder){
            holder.unregisterListener();
        }
    }
}
