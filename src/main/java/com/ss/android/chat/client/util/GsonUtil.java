package com.ss.android.chat.client.util;

import com.google.gson.Gson;

/** The one Gson the IM code serializes message content with. */
public final class GsonUtil {
    public static final Gson gson = new Gson();

    private GsonUtil() {
    }
}
