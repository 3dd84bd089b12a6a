/*
 * Contract through which the article code reaches the topic module. It builds intents for the
 * module's screens, lists routes for an aggregation type and opens a topic. Its action methods
 * post requests and report the server's ActionResponse through a retrofit Callback rather than
 * returning it.
 */
package com.ss.android.article.common.depend;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.bytedance.retrofit2.Callback;
import com.ss.android.article.common.model.ActionResponse;
import com.ss.android.article.common.topic.TopicParams;
import com.ss.android.newmedia.activity.route.Route;

import java.util.List;

/**
 * The topic module: its screens and its actions.
 */
public interface TopicDepend {
    Intent getLaunchIntent(Context context);

    Intent getLaunchIntentWithExtras(Context context, Bundle extras);

    List<Route> getTopics(String aggrType);

    void performAction(int flag, String params, String tag, Callback<ActionResponse> callback);

    void openTopic(Context context, TopicParams topic);

    void postAction(String groupId, String userId, Callback<ActionResponse> callback);

    void postActionWithExtra(String url, String groupId, String userId, Callback<ActionResponse> callback);

    Intent getTopicIntent(Context context);

    void sendAction(String id, String action, String params, Callback<ActionResponse> callback);
}
