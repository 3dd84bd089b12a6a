/*
 * Link handler for rich-text content in an update row. It runs the default link handling first and
 * then logs a web_view event labelled by the holder's topic flags.
 */
package com.ss.android.article.base.feature.update.task;

import android.content.Context;

import com.ss.android.article.base.utils.richtext.DefaultLinkClickListener;
import com.ss.android.article.base.utils.richtext.Link;
import com.ss.android.common.stats.EventLogger;

class UpdateWebViewClient extends DefaultLinkClickListener {

    final UpdateItemViewHolder holder;
    UpdateWebViewClient(UpdateItemViewHolder holder, Context context) {
        super(context);
        this.holder = holder;
    }

    @Override
    protected void onLinkClick(Link linkVisibility) {
        super.onLinkClick(linkVisibility);
        // isFromTopic chooses between the "topic"/"update" and "topic_list"/"update_list" pairs,
        // and isTopicList picks within the pair. Example: isFromTopic false and isTopicList true
        // gives "topic_list".
        String from;
        if (holder.isFromTopic) {
            from =  holder.isTopicList ? "topic" : "update";
        } else {
            from =  holder.isTopicList ? "topic_list" : "update_list";
        }
        EventLogger.onEvent(holder.activity, "web_view", from);
    }
}
