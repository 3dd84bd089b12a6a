/*
 * Retrofit call to the publish check endpoint. It returns the response body as a raw string, which
 * the caller must parse.
 */
package com.ss.android.article.common.exposed.publish;

import com.bytedance.retrofit2.Call;
import com.bytedance.retrofit2.http.GET;

public interface IBindPhoneApi {
    @GET(a = "/ugc/publish/post/v1/check/")
    Call<String> checkHasBindPhone();
}
