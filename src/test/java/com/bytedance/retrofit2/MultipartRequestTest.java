/*
 * Sends one chunk through IVideoUploadApi, built with RetrofitUtils.createService, and reads back
 * the request the ApiServer route recorded. The path is passed as an argument, the byte range as a
 * header and the bytes as a named part. The checks confirm each one reached the server where
 * expected.
 */
package com.bytedance.retrofit2;

import com.bytedance.ttnet.utils.RetrofitUtils;
import com.ss.android.videoupload.request.IVideoUploadApi;
import com.ss.android.videoupload.upload.NamedByteBody;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.ApiServer;
import server.Net;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

/** A multipart request with a header, built from the upload interface's annotations. */
@RunWith(RobolectricTestRunner.class)
public class MultipartRequestTest {

    @Before
    public void setUp() {
        Net.start();
    }

    @Test
    public void headerAndPartAnnotationsBuildAMultipartRequestToTheUrlArgument() throws Exception {
        ApiServer.get().route("/upload/chunk/", r -> ApiServer.obj("chunk", 1));
        IVideoUploadApi api = RetrofitUtils.createService("http://upload.example", IVideoUploadApi.class);
        byte[] chunk = {1, 2, 3, 4};
        // execute() runs the call synchronously, so the request is recorded before Net.last looks
        // for it.
        api.uploadVideo("/upload/chunk/", "bytes 0-3/4", new NamedByteBody("video/mp4", chunk, "a.mp4")).execute();

        // Looked up by path alone, so the host given to createService plays no part in the checks.
        ApiServer.Req req = Net.last("/upload/chunk/");
        assertEquals("POST", req.method);
        // The header is read under its lower-case name.
        assertEquals("bytes 0-3/4", req.headers.get("content-range"));
        // The bytes arrive unchanged as the part named "file".
        assertArrayEquals(chunk, req.files.get("file"));
    }
}
