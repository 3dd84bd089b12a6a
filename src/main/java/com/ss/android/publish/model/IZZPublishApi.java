/*
 * Pairs the same share-notify GET as IPublishApi with a form-encoded POST, in which fields rather
 * than a multipart body carry every parameter to a caller-supplied URL.
 */
package com.ss.android.publish.model;

import com.bytedance.retrofit2.Call;
import com.bytedance.retrofit2.http.FieldMap;
import com.bytedance.retrofit2.http.FormUrlEncoded;
import com.bytedance.retrofit2.http.GET;
import com.bytedance.retrofit2.http.MaxLength;
import com.bytedance.retrofit2.http.POST;
import com.bytedance.retrofit2.http.Query;
import com.bytedance.retrofit2.http.QueryMap;
import com.bytedance.retrofit2.http.Url;
import com.ss.android.article.common.model.ActionResponse;

import java.util.Map;

public interface IZZPublishApi {
    /**
     * Fields are flagged encoded, so the map's keys and values are written into the form body
     * unchanged and callers must escape them first.
     */
    @FormUrlEncoded
    @POST
    Call<String> postFormUrl(@MaxLength  int maxLength, @Url String url, @FieldMap(encoded = true) Map<String, String> commonParams);

    @GET("/ugc/publish/share/v3/notify/")
    Call<ActionResponse> notifyShare(@Query("share_id") String shareId, @Query("share_channel") String channel,
                                                        @Query("item_type") int itemType, @Query("should_repost") int shouldRepost,
                                                        @QueryMap Map<String, String> commonParams);
}
