/*
 * Subclasses turn themselves into JSON text through the shared GsonUtil.gson instance.
 */
package com.ss.android.chat.client.message;

import com.ss.android.chat.client.util.GsonUtil;

public abstract class BaseMessage {

    public String toContent() {
        return GsonUtil.gson.toJson(this);
    }
}
