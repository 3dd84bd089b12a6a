/*
 * Declares two HTTP endpoints for video publishing: postMedia sends a map as form-encoded POST
 * fields and returns the raw body as a String, and checkSpammer sends a title plus extra query
 * parameters in a GET and returns a parsed SpammerEntity.
 */
package com.bytedance.ugc.medialib.tt.upload;

import com.bytedance.retrofit2.Call;
import com.bytedance.retrofit2.http.FieldMap;
import com.bytedance.retrofit2.http.FormUrlEncoded;
import com.bytedance.retrofit2.http.GET;
import com.bytedance.retrofit2.http.POST;
import com.bytedance.retrofit2.http.Query;
import com.bytedance.retrofit2.http.QueryMap;

import java.util.Map;

public interface IMediaMakerApi {

    @FormUrlEncoded
    @POST(a = "/ugc/publish/video/v2/commit/")
    Call<String> postMedia(@FieldMap Map<String, String> params);

    @GET(a = "/ugc/publish/video/v1/check_title/")
    Call<SpammerEntity> checkSpammer(@Query(a = "title") String title, @QueryMap(a = true) Map<String, String> queryMap);

}
