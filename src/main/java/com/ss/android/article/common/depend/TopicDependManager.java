/*
 * Forwards topic features to an implementation loaded by reflection, with a fallback for every
 * method when none is loaded. Callers take the singleton from getInstance, call loadDependAdapter,
 * and can check isAvailable. Until a delegate is set, Intent getters return null, getTopics
 * returns an empty list and the void calls do nothing, so their callbacks are never invoked.
 */
package com.ss.android.article.common.depend;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.bytedance.retrofit2.Callback;
import com.ss.android.article.common.model.ActionResponse;
import com.ss.android.article.common.topic.TopicParams;
import com.ss.android.common.util.SingletonHolder;
import com.ss.android.newmedia.activity.route.Route;

import java.util.ArrayList;
import java.util.List;

public class TopicDependManager implements TopicDepend {

    /**
     * The holder builds the instance through TopicDependManagerHolder.create.
     */
    private static SingletonHolder<TopicDependManager> sInstanceHolder = new TopicDependManagerHolder();

    /**
     * Null until loadDependAdapter succeeds; every forwarding method checks it first.
     */
    private TopicDepend delegate;

    public static TopicDependManager getInstance() {
        return sInstanceHolder.get();
    }

    @Override
    public Intent getLaunchIntent(Context context) {
        return delegate != null ? delegate.getLaunchIntent(context) : null;
    }

    @Override
    public Intent getLaunchIntentWithExtras(Context context, Bundle extras) {
        return delegate != null ? delegate.getLaunchIntentWithExtras(context, extras) : null;
    }

    @Override
    public List<Route> getTopics(String aggrType) {
        // Gives a new empty list rather than null when nothing is loaded.
        return delegate != null ? delegate.getTopics(aggrType) : new ArrayList<Route>();
    }

    @Override
    public void performAction(int flag, String params, String tag, Callback<ActionResponse> callback) {
        if (delegate != null) {
            delegate.performAction(flag, params, tag, callback);
        }
    }

    @Override
    public void openTopic(Context context, TopicParams topic) {
        if (delegate != null) {
            delegate.openTopic(context, topic);
        }
    }

    @Override
    public void postAction(String groupId, String userId, Callback<ActionResponse> callback) {
        if (delegate != null) {
            delegate.postAction(groupId, userId, callback);
        }
    }

    @Override
    public void postActionWithExtra(String url, String groupId, String userId, Callback<ActionResponse> callback) {
        if (delegate != null) {
            delegate.postActionWithExtra(url, groupId, userId, callback);
        }
    }

    @Override
    public Intent getTopicIntent(Context context) {
        return delegate != null ? delegate.getTopicIntent(context) : null;
    }

    public void loadDependAdapter() {
        // Returns early once a delegate is loaded, so calling again does no further reflection.
        if (delegate != null || TextUtils.isEmpty("com.ss.android.topic.TopicDependAdapter")) {
            return;
        }
        try {
            Class<?> clazz = Class.forName("com.ss.android.topic.TopicDependAdapter");
            // Needs a public no-argument constructor; an object that is not a TopicDepend is
            // dropped and the delegate stays null.
            Object o = clazz.newInstance();
            if (o instanceof TopicDepend) {
                this.delegate = (TopicDepend) o;
            }
        } catch (Throwable t) {
            Log.d("DexParty", "load TopicDependManager exception: " + t);
        }
    }

    @Override
    public void sendAction(String id, String action, String params, Callback<ActionResponse> callback) {
        if (delegate != null) {
            delegate.sendAction(id, action, params, callback);
        }
    }

    /** Sets an answer's action (0 on, 1 off) for the share key. */
    public void doAction(int flag, long answerId, String shareKey, Callback<ActionResponse> callback) {
        // The answer id is passed as params and the share key as tag; with no delegate the
        // callback is never called.
        performAction(flag, String.valueOf(answerId), shareKey, callback);
    }

    /** Asks for the state of an answer's action for the share key. */
    public void loadActionInfo(long answerId, String shareKey, Callback<ActionResponse> callback) {
        // The answer id goes in as groupId and the share key as userId.
        postAction(String.valueOf(answerId), shareKey, callback);
    }

    public boolean isAvailable() {
        return delegate != null;
    }

}
