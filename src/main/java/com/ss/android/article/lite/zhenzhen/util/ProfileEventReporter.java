/*
 * Sends a tracking event, named by the caller, with the viewed user's uid, school id and relation
 * status, and tags both the category and the entry point as profile. A null UserInfo sends
 * nothing.
 */
package com.ss.android.article.lite.zhenzhen.util;

import com.bytedance.article.common.utils.JsonBuilder;
import com.ss.android.article.lite.zhenzhen.data.UserInfo;
import com.ss.android.common.event.EventTracker;

public class ProfileEventReporter {

    public static void reportProfileClick(String eventName, UserInfo userInfo) {
        if (userInfo != null) {
            JsonBuilder builder = new JsonBuilder();
            builder.put("friend_uid", userInfo.getUser().uid);
            builder.put("school_id", userInfo.getSchool_id());
            builder.put("category_name", "profile");
            builder.put("relation_status", userInfo.relation_status);
            builder.put("enter_from", "profile");
            EventTracker.onEvent(eventName, builder.build());
        }
    }
}
