/*
 * Bridges ENTITY results from a UgcCall's delegate to a MODEL callback, and hands the callback the
 * owning UgcCall rather than the delegate as the call.
 */
package com.ss.android.article.base.feature.ugc;

import com.bytedance.article.common.monitor.MonitorUtils;
import com.bytedance.retrofit2.Response;
import com.bytedance.retrofit2.Call;
import com.bytedance.retrofit2.Callback;
import com.ss.android.article.base.utils.CategoryEventParams;

class UgcCallback implements Callback {
        final Callback callback;
        final UgcCall owner;

        UgcCallback(UgcCall o, final Callback callback) {
            owner = o;
            this.callback = callback;
        }

        @Override
        public void onFailure(Call call, Throwable throwable) {
            // Reports the failure to monitoring before forwarding it, with the owner's formatted
            // url as key, status 3, and the throwable's message as error_detail.
            CategoryEventParams params = new CategoryEventParams();
            params.put("error_detail", throwable.getMessage());
            MonitorUtils.monitorStatus(owner.formatKey(owner.url), 3, params.create());
            // With no callback, the failure is still reported to monitoring.
            if (callback != null) {
                callback.onFailure(owner, throwable);
            }

        }

        @Override
        public void onResponse(Call call, Response response) {
            Response newResponse = Response.success(owner.convert(response.body()),
                    response.raw());
            if (callback != null) {
                callback.onResponse(owner, newResponse);
            }
        }
    }
