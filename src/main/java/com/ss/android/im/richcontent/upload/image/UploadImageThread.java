/*
 * Uploads one local image file as a multipart POST, compressing non-GIF images first, then parses
 * the returned URLs and passes them to a callback with an error code and the upload duration. Each
 * thread shares a CountDownLatch and counts it down after the callback, so a caller can await
 * several uploads. When the API service cannot be created, run returns before either step. A
 * TTUploadImgMonitor gathers sizes, timing and the compression choice, and is logged once per
 * completed run.
 */
package com.ss.android.im.richcontent.upload.image;

import android.text.TextUtils;

import com.bytedance.article.common.monitor.ExceptionMonitor;
import com.bytedance.article.common.monitor.stack.ErrorReporter;
import com.bytedance.article.common.utils.TTUtils;
import com.bytedance.common.utility.io.FileUtils;
import com.bytedance.common.utility.StringUtils;
import com.bytedance.retrofit2.Call;
import com.bytedance.retrofit2.mime.TypedFile;
import com.bytedance.retrofit2.mime.TypedOutput;
import com.bytedance.retrofit2.mime.TypedString;
import com.bytedance.ttnet.http.RequestContext;
import com.ss.android.article.base.app.AppContext;
import com.ss.android.article.base.feature.ugc.ImageCompressor;
import com.ss.android.article.base.feature.ugc.RetrofitManager;
import com.ss.android.common.AbsApiThread;
import com.ss.android.im.richcontent.utils.PublishFileUtils;

import java.io.File;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

import org.json.JSONArray;
import org.json.JSONObject;

public class UploadImageThread extends AbsApiThread {
    public static final int ERROR_CODE_IMAGELOAD_FAIL = -1;
    public static final int ERROR_CODE_RESPONSE_EMPTY = -2;
    public static final int SUCCESS_CODE = 0;
    private static final String SEND_IMAGE_URL = "/ttdiscuss/v1/upload/image/";
    private static final String PARAM_CONCERN_ID = "concern_id";
    private static final String PARAMS_WEB_URI = "web_uri";
    private static final String PARAM_WATER_MARK = "watermark";
    private static final String PARAM_NAME = "image";
    private static final String PARAM_CONTENT = "content";
    /**
     * Passed as the max-length argument of the multipart call; 20 * 1024 = 20480.
     */
    private static final int IMAGE_MAX_LENGTH = 20 * 1024;

    private static final int IO_TIMEOUT = 30000;//30s

    /**
     * Local file path of the image. It is also echoed back to the callback and used for both URLs
     * when an exception is caught.
     */
    private String mImgUri;
    private CountDownLatch mCountDownLatch;
    private OnImageUploadedCallback mCallback;
    private TTUploadImgMonitor monitor;
    private long mConcernId;

    public UploadImageThread(String uri, long concernId, CountDownLatch countDownLatch,
                             OnImageUploadedCallback callback) {
        this.mImgUri = uri;
        this.mCountDownLatch = countDownLatch;
        this.mCallback = callback;
        this.mConcernId = concernId;
        monitor = new TTUploadImgMonitor();
    }

    @Override
    public void run() {
        File file = null;
        String returnData = null;
        String imgUrl = "";
        String imgWebUrl = "";
        int errorCode = 0;
        long uploadTime = 0;
        File compressFile = null;
        try {
            // These values are sent twice: as the encoded query map, and copied into the multipart
            // body as text parts.
            Map<String, String> params = new HashMap<>();
            params.put(PARAM_WATER_MARK, "0");
            params.put(PARAM_CONCERN_ID, String.valueOf(mConcernId));
            // mImgUri is treated as a plain file path.
            file = new File(mImgUri);

            IPublishApi api = RetrofitManager.createService(IPublishApi.API_URL_DOMAIN, IPublishApi.class);
            if (api != null) {
                // LinkedHashMap keeps the text parts in insertion order, ahead of the image part
                // added later.
                Map<String, TypedOutput> fileParams = new LinkedHashMap<>();
                for (Map.Entry<String, String> pair : params.entrySet()) {
                    fileParams.put(pair.getKey(), new TypedString(pair.getValue()));
                }
                RequestContext options = new RequestContext();
                options.connectTimeout = IO_TIMEOUT;
                options.readTimeout = IO_TIMEOUT;
                // The setting value is treated as seconds and scaled to milliseconds; for example,
                // 60 gives 60000.
                options.writeTimeout = AppContext.getInstance().getVideoUploadSettings().shouldOpenUgcVideoUpload() * 1000L;

                // This becomes false only when compression yields no file, in which case no
                // request is sent and startTime stays 0 so no duration is measured.
                boolean uploadSuccess = true;
                long startTime = 0;
                monitor.mImgPath = mImgUri != null ? mImgUri : "";
                monitor.mOriginSize = PublishFileUtils.getFileSize(file);
                monitor.mPicType = FileUtils.getImageType(file).ordinal();
                // GIFs are uploaded unchanged, so the recorded compressed size equals the original
                // size.
                if (FileUtils.isGif(file)) {
                    startTime = System.currentTimeMillis();
                    fileParams.put(PARAM_NAME,  new TypedFile(null, file));
                    Call<String> response = api.postMultiPart(IMAGE_MAX_LENGTH, SEND_IMAGE_URL, params, fileParams, options);
                    returnData = response.execute().body();
                    monitor.mCompressSize = monitor.mOriginSize;
                } else {
                    // The strategy is recorded as 1 for WebP conversion and 0 for the older
                    // compressor; both calls use the same 3f argument.
                    boolean useNewStra = AppContext.getInstance().getImageCompressSettings().shouldUseNewImageCompressStrategy();
                    if (useNewStra) {
                        monitor.mCompressStra = 1;
                        compressFile = ImageCompressor.compressToWebp(file.getAbsolutePath(), 3f);
                    } else {
                        monitor.mCompressStra = 0;
                        compressFile = ImageCompressor.compressImage(file.getAbsolutePath(), 3f);
                    }

                    if (compressFile != null) {
                        monitor.mCompressSize = PublishFileUtils.getFileSize(compressFile);
                        startTime = System.currentTimeMillis();
                        fileParams.put(PARAM_NAME, new TypedFile(null, compressFile));
                        Call<String> response = api.postMultiPart(IMAGE_MAX_LENGTH, SEND_IMAGE_URL, params, fileParams, options);
                        returnData = response.execute().body();

                        // The compressor may return the original file, and deleting only a
                        // distinct path keeps the caller's image. The finally block repeats this
                        // check, so the copy is removed even when the upload throws.
                        if (!StringUtils.equal(file.getAbsolutePath(), compressFile.getAbsolutePath())) {
                            compressFile.delete();
                        }
                    } else {
                        startTime = 0;
                        uploadSuccess = false;
                    }
                }

                // The duration covers the request only, not compression: a start at 1000 ms and a
                // finish at 1450 ms give 450.
                if (startTime > 0) {
                    uploadTime = System.currentTimeMillis() - startTime;
                    monitor.mUploadTime = uploadTime;
                }

                // Precedence: no compressed file gives -1, an empty body -2, and a server-side
                // failure 16. Otherwise the first url_list entry under data supplies the URL, and
                // data's web_uri supplies the web URI.
                if (!uploadSuccess) {
                    errorCode = ERROR_CODE_IMAGELOAD_FAIL;
                } else if (TextUtils.isEmpty(returnData)) {
                    errorCode = ERROR_CODE_RESPONSE_EMPTY;
                } else {
                    JSONObject rootJson = new JSONObject(returnData);
                    if (!isApiSuccess(rootJson)) {
                        // the server reported a failed upload
                        errorCode = 16;
                        monitor.mErrorTip = rootJson.optString("message");
                    } else {
                        JSONObject data = rootJson.optJSONObject("data");
                        JSONArray list = data.optJSONArray("url_list");
                        // A missing entry or key throws here and is handled by the catch block
                        // below.
                        JSONObject object = list.getJSONObject(0);
                        imgUrl = object.getString("url");
                        imgWebUrl = data.optString(PARAMS_WEB_URI);
                    }
                }
            } else {
                // no api service: leave without reporting or counting down
                return;
            }
        } catch (Throwable e) {
            // Any throwable marks the upload failed, with a code derived from the exception; both
            // URLs fall back to the local path.
            ErrorReporter.report(e);
            // Covers network errors and malformed JSON alike.
            errorCode = TTUtils.getErrorCode(RetrofitManager.getContext(), e);
            if (e != null && e.getMessage() != null) {
                monitor.exceptionMsg = e.getMessage();
            }
            ExceptionMonitor.report(e, new String[1]);
            imgUrl = mImgUri;
            imgWebUrl = mImgUri;
        } finally {
            if (compressFile != null) {
                try {
                    if (!StringUtils.equal(file.getAbsolutePath(), compressFile.getAbsolutePath())) {
                        compressFile.delete();
                    }
                } catch (Exception e) {
                    // ignore
                }
            }
        }
        // The monitor is logged before the callback, and the callback runs before the latch drops.
        // Because countDown happens-before a successful await, the awaiting thread sees each
        // finished callback's effects.
        monitor.mErrorCode = errorCode;
        monitor.sendMonitorLog();
        mCallback.onImageUpload(imgUrl, imgWebUrl, mImgUri, errorCode, uploadTime);
        // 图片上传完毕，count down 一个
        mCountDownLatch.countDown();
    }

    /**
     * Receives the uploaded URL, the web URI, the original path, the error code (0 on success) and
     * the upload time in milliseconds (0 when no request was timed).
     */
    public interface OnImageUploadedCallback {
        void onImageUpload(String imgUrl, String webUrl, String uri, int errorCode, long uploadTime);
    }
}
