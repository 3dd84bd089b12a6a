/*
 * Declares the HTTP calls of the video upload flow for a Retrofit-style client. One GET fetches
 * upload information from query parameters, one multipart POST sends a video part to a
 * caller-supplied URL with a Content-Range header, and one multipart POST sends an image file.
 */
package com.ss.android.videoupload.request;

import com.bytedance.retrofit2.b.d;
import com.bytedance.retrofit2.mime.TypedFile;
import com.bytedance.retrofit2.Call;
import com.bytedance.retrofit2.http.GET;
import com.bytedance.retrofit2.http.Header;
import com.bytedance.retrofit2.http.Multipart;
import com.bytedance.retrofit2.http.POST;
import com.bytedance.retrofit2.http.Part;
import com.bytedance.retrofit2.http.QueryMap;
import com.bytedance.retrofit2.http.Url;
import com.ss.android.videoupload.entity.ImageUploadEntity;
import com.ss.android.videoupload.entity.VideoChunkEntity;
import com.ss.android.videoupload.entity.VideoUploadEntity;

import java.util.Map;

public interface IVideoUploadApi {

    @GET(a = "/ttdiscuss/v2/ugc_video/upload_video_url/")
    Call<VideoUploadEntity> getVideoUploadInfo(
            @QueryMap(a = true) Map<String, String> parameters);

    /**
     * Has no fixed path: the target comes entirely from the path argument, and Content-Range tells
     * the server which byte span of the file this part holds.
     */
    @Multipart
    @POST
    Call<VideoChunkEntity> uploadVideo(@Url String path, @Header(a = "Content-Range") String contentRange, @Part(a = "file") d body);

    @Multipart
    @POST(a = "/ttdiscuss/v1/upload/image/")
    Call<ImageUploadEntity> postImageUpload(
            @QueryMap(a = true) Map<String, String> parameters,
            @Part(a = "image") TypedFile body);
}
