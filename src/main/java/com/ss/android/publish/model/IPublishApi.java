/*
 * Declares two HTTP calls for the publish flow through a Retrofit-style client. One is a multipart
 * POST to a caller-supplied URL; its body is a map of named parts and its reply is read as a
 * String. The other is a GET to a fixed share-notify path that returns an ActionResponse.
 */
package com.ss.android.publish.model;

import com.bytedance.retrofit2.mime.TypedOutput;
import com.bytedance.retrofit2.Call;
import com.bytedance.retrofit2.http.ExtraInfo;
import com.bytedance.retrofit2.http.GET;
import com.bytedance.retrofit2.http.MaxLength;
import com.bytedance.retrofit2.http.Multipart;
import com.bytedance.retrofit2.http.POST;
import com.bytedance.retrofit2.http.PartMap;
import com.bytedance.retrofit2.http.Query;
import com.bytedance.retrofit2.http.QueryMap;
import com.bytedance.retrofit2.http.Url;
import com.ss.android.article.common.model.ActionResponse;

import java.util.Map;

public interface IPublishApi {
    @Multipart
    @POST
    Call<String> postMultiPart(@MaxLength  int maxLength, @Url String url, @QueryMap(encoded = true) Map<String, String> commonParams,
                            @PartMap Map<String, TypedOutput> body, @ExtraInfo Object o);

    @GET("/ugc/publish/share/v3/notify/")
    Call<ActionResponse> notifyShare(@Query("share_id") String shareId, @Query("share_channel") String channel,
                                                        @Query("item_type") int itemType, @Query("should_repost") int shouldRepost,
                                                        @QueryMap Map<String, String> commonParams);
}
