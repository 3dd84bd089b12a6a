/*
 * Sends one analytics event per player action, using the ids stored by the last setVideoInfo call.
 * log(label) builds a JSON extra from the item, aggregation and subject ids, then passes it to
 * EventLogger with the tag, group id and ad id.
 */
package com.ss.android.video;

import android.content.Context;

import com.ss.android.article.base.feature.model.Article;
import com.ss.android.common.event.EventLogger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Logs the player's events (play, break, over, full screen, drag) for the video set last.
 */
public class PlayLogger {
    private final Context mContext;
    private String mTag = "video";
    private long mGroupId;
    private long mItemId;
    private int mAggrType;
    private long mAdId;
    private long mSubjectId;

    public PlayLogger(Context context) {
        mContext = context;
    }

    public void setVideoInfo(String tag, Article article, long adId, long subjectId) {
        mTag = tag;
        // A null article zeroes all three article ids, so events still go out with only the tag,
        // ad and subject.
        mGroupId = article != null ? article.groupId : 0L;
        mItemId = article != null ? article.itemId : 0L;
        mAggrType = article != null ? article.aggrType : 0;
        mAdId = adId;
        mSubjectId = subjectId;
    }

    public void log(String label) {
        JSONObject json = new JSONObject();
        try {
            json.put("item_id", mItemId);
            json.put("aggr_type", mAggrType);
            // The subject id is added only when it is positive.
            if (mSubjectId > 0) {
                json.put("video_subject_id", mSubjectId);
            }
        } catch (JSONException ignored) {
        }
        EventLogger.onEvent(mContext, mTag, label, mGroupId, mAdId, json);
    }
}
