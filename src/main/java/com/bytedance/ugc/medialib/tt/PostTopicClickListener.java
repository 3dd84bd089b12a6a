/*
 * Publish-button handler. It calls the fragment's onPublishClicked, then logs post_topic_video
 * with parameters built from the fragment's extJson.
 */
package com.bytedance.ugc.medialib.tt;

import android.view.View;

import com.ss.android.account.listener.DoClickListener;
import com.ss.android.common.event.EventTracker;

class PostTopicClickListener extends DoClickListener {

    final VideoPublishFragment fragment;

    PostTopicClickListener(VideoPublishFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void doClick(View v) {
        fragment.onPublishClicked();
        EventTracker.onEvent("post_topic_video",
                fragment.buildPublishParams(fragment.extJson));
    }
}
