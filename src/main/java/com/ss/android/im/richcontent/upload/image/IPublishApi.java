/*
 * Retrofit-style description of a multipart POST. The path is given per call through @Url, and
 * commonParams are URL-encoded into the query. Each partMap entry becomes one multipart part, and
 * extraInfo carries request options such as timeouts. The constants hold the upload host and
 * several endpoint paths; UploadImageThread builds its service from the domain.
 */
package com.ss.android.im.richcontent.upload.image;

import com.bytedance.retrofit2.Call;
import com.bytedance.retrofit2.http.ExtraInfo;
import com.bytedance.retrofit2.http.MaxLength;
import com.bytedance.retrofit2.http.Multipart;
import com.bytedance.retrofit2.http.POST;
import com.bytedance.retrofit2.http.PartMap;
import com.bytedance.retrofit2.http.QueryMap;
import com.bytedance.retrofit2.http.Url;
import com.bytedance.retrofit2.mime.TypedOutput;

import java.util.Map;

public interface IPublishApi {
    String API_URL_DOMAIN = "http://upload.example";
    String CONCERN_COMMIT_PUBLISH = "/zhenzhen/publish/post/v3/";
    String TT_UPLOAD_IMAGE = "/ttdiscuss/v1/upload/image/";
    String TT_SHARE_NOTIFY = "/ugc/publish/share/v3/notify/";
    String REPOST_V3 = "/ugc/publish/repost/v3/commit/";
    String REPOST_V4 = "/ugc/publish/repost/v4/commit/";

    @Multipart
    @POST
    Call<String> postMultiPart(@MaxLength int maxLength,
                               @Url String url,
                               @QueryMap(encode = true) Map<String, String> commonParams,
                               @PartMap Map<String, TypedOutput> partMap,
                               @ExtraInfo Object extraInfo);
}
