/*
 * Hooks each request and response of the networking layer. Outgoing URLs containing /wenda/v1/ get
 * wd_version=1, and the two chunk-upload paths get longer timeouts from the UGC video settings. On
 * responses, an ApiResponse body with a positive error code is turned into a thrown ApiError. Both
 * hooks run the superclass first, and RetrofitManager passes one shared instance to every value it
 * builds.
 */
package com.ss.android.article.base.feature.ugc;

import com.bytedance.common.utility.StringUtils;
import com.bytedance.frameworks.baselib.network.http.util.UrlBuilder;
import com.bytedance.retrofit2.RequestBuilder;
import com.bytedance.retrofit2.Response;
import com.bytedance.ttnet.http.RequestContext;
import com.bytedance.ttnet.interceptor.RequestInterceptor;
import com.ss.android.article.base.app.AppContext;
import com.ss.android.article.common.http.ApiError;
import com.ss.android.article.common.http.ApiResponse;

public class UgcInterceptor extends RequestInterceptor {
    @Override
    public void intercept(com.bytedance.retrofit2.a.c chain, Response response) throws Throwable {
        super.intercept(chain, response);
        if (response != null) {
            Object body = response.body();
            if (body instanceof ApiResponse) {
                int code = ((ApiResponse) body).getErrorCode();
                // Zero and negative codes pass through; any positive code throws with the body's
                // error tips.
                if (code > 0) {
                    String tip = ((ApiResponse) body).getErrorTips();
                    throw new ApiError(code, tip);
                }
            }
        }
    }


    @Override
    public void intercept(RequestBuilder request) {
        super.intercept(request);

        if (request != null) {
            String url = request.getUrl();
            // The parameter is added through UrlBuilder, which rebuilds the URL.
            if (!StringUtils.isEmpty(url) && url.contains("/wenda/v1/")) {
                UrlBuilder urlBuilder = new UrlBuilder(url);
                urlBuilder.addParam("wd_version", "1");
                request.setUrl(urlBuilder.build());
            } else if (url.contains("/video/chunk_upload/1/ugc/") || url.contains("/video/v2/chunk_upload/1/ugc")) {
                // Applies only when the setting exceeds 30. The value is taken as seconds, so 60
                // gives 60,000 on writeTimeout, with connectTimeout and readTimeout fixed at 30,000.
                if (AppContext.getInstance().getUgcVideoSettings().shouldOpenUgcVideoUpload() > 30L) {
                    RequestContext ttnetOptions = new RequestContext();
                    ttnetOptions.connectTimeout = 30000L;
                    ttnetOptions.readTimeout = 30000L;
                    ttnetOptions.writeTimeout = AppContext.getInstance().getUgcVideoSettings().shouldOpenUgcVideoUpload() * 1000L;
                    // Attached per request, so other requests keep their default timeouts.
                    request.setExtraInfo(ttnetOptions);
                }
            }
        }
    }
}
