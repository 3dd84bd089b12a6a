/*
 * Exposes an event name and a JsonBuilder of its parameters.
 */
package com.ss.android.article.lite.zhenzhen.impression;

import com.bytedance.article.common.utils.JsonBuilder;

public interface EventInfoProvider {

    String getEventName();


    JsonBuilder getEventParams();
}
