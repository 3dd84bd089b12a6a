package com.ss.android.article.base.feature.ugc;

import com.bytedance.article.common.monitor.MonitorUtils;
import com.bytedance.retrofit2.ac;
import com.bytedance.retrofit2.b_2;
import com.bytedance.retrofit2.d;
import com.ss.android.article.base.utils.CategoryEventParams;

/**
 * Turns ENTITY results into MODEL through the owner, and reports the owner rather than the inner
 * call to the wrapped callback.
 */
class UgcCallback implements d {
        final d callback;
        final UgcCall owner;

        UgcCallback(UgcCall o, final d callback) {
            owner = o;
            this.callback = callback;
        }

        @Override
        public void onFailure(b_2 call, Throwable throwable) {
            // Each failure is reported to MonitorUtils with status 3, under the key built from the
            // owner's url, before the callback runs.
            CategoryEventParams params = new CategoryEventParams();
            params.put("error_detail", throwable.getMessage());
            MonitorUtils.monitorStatus(owner.formatKey(owner.url), 3, params.create());
            if (callback != null) {
                callback.onFailure(owner, throwable);
            }

        }

        @Override
        public void onResponse(b_2 call, ac response) {
            // An exception from convert propagates, and the callback is not called.
            ac newResponse = ac.a(owner.convert(response.e()),
                    response.a());
            if (callback != null) {
                callback.onResponse(owner, newResponse);
            }
        }
    }
