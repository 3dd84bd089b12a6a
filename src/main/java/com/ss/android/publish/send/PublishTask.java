/*
 * Publishes one post: run() starts an ImageUploadTask2 thread for each image not yet uploaded and
 * waits on a CountDownLatch until every thread has reported through ImageResultHandler. It then
 * commits the post form or, if any upload failed, reports code 18. Upload results go into
 * uploadedUris and failedUris; uploadedUris is never cleared, so running the same task again only
 * uploads the images still missing. commit() builds the form from postData and the web URIs, posts
 * it, and turns the reply into a code for the CommitCallback, with PublishStats and quality events
 * recording timings and errors.
 */
package com.ss.android.publish.send;

import android.text.TextUtils;

import com.bytedance.article.common.monitor.ErrorCodeUtils;
import com.bytedance.article.common.monitor.report.ErrorReporter;
import com.bytedance.article.common.utils.TTUtils;
import com.bytedance.common.utility.StringUtils;
import com.bytedance.common.utility.io.FileUtils;
import com.bytedance.frameworks.baselib.network.http.util.RequestParams;
import com.bytedance.retrofit2.Response;
import com.bytedance.retrofit2.mime.TypedFile;
import com.bytedance.retrofit2.mime.TypedString;
import com.bytedance.ttnet.http.RequestContext;
import com.ss.android.article.base.app.AppContext;
import com.ss.android.article.base.feature.ugc.ImageCompressor;
import com.ss.android.article.base.feature.ugc.RetrofitManager;
import com.ss.android.article.common.model.ugc.UgcPost;
import com.ss.android.article.lite.zhenzhen.data.DongtaiBean;
import com.ss.android.article.lite.zhenzhen.util.GsonProvider;
import com.ss.android.common.ApiThread;
import com.ss.android.common.app.AppContextHolder;
import com.ss.android.common.event.EventLogger;
import com.ss.android.common.util.ToastUtils;
import com.ss.android.image.Image;
import com.ss.android.publish.model.IPublishApi;
import com.ss.android.publish.model.IZZPublishApi;
import com.ss.android.publish.send.stats.ImageUploadStats;
import com.ss.android.publish.send.stats.PublishStats;
import com.ss.android.publish.util.FileUtils2;

import java.io.File;
import java.net.URI;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 发送动态
 */
public class PublishTask implements Runnable {

    /**
     * Taken from the post's id in the constructor.
     */
    public final long draftId;
    public final long concernId;
    public final UgcPost postData;
    public final boolean isForward;
    public final String city;
    public final int fromWhere;
    public final String logExtra;
    /**
     * Local URIs of postData.largeImageList in list order; image_uris in the form follows this
     * order.
     */
    private final ArrayList<String> localUris = new ArrayList<>();
    /**
     * Local URI to web URI for each image uploaded so far, filled from the upload threads and kept
     * across runs.
     */
    final HashMap<String, String> uploadedUris = new HashMap<>();
    /**
     * Emptied at the start of each run; if it is not empty after the wait, the commit is skipped.
     */
    final ArrayList<String> failedUris = new ArrayList<>();
    PublishStats stats = null;
    /**
     * Set by ImageResultHandler when an upload reports -1, which is the code for a failed
     * compression.
     */
    boolean uploadFailed = false;
    private ImageUploadCallback imageCallback = new ImageResultHandler(this);
    private CommitCallback listener;

    /**
     * Copies the local URIs of item's largeImageList into localUris and stores their count as
     * stats.imgCount; item.id is read first, so item must not be null.
     */
    public PublishTask(long concernId, UgcPost item, boolean isForward, String city, int from,
                       String logExtra, CommitCallback listener) {
        draftId = item.id;
        this.concernId = concernId;
        this.postData = item;
        this.isForward = isForward;
        this.city = city;
        this.fromWhere = from;
        this.logExtra = logExtra;

        this.stats = new PublishStats();
        stats.setPostType(item);
        if (item != null && item.largeImageList != null) {
            for (Image image : item.largeImageList) {
                localUris.add(image.local_uri);
            }
            stats.imgCount = localUris.size();
        }
        this.listener = listener;
    }

    /**
     * Returns an empty object for empty text and null when logExtra is not valid JSON.
     */
    private JSONObject parseJson(String logExtra) {
        JSONObject result = null;

        try {
            result = StringUtils.isEmpty(logExtra) ? new JSONObject() : new JSONObject(logExtra);
        } catch (JSONException e) {
            //ignore
        }

        return result;
    }

    /**
     * Posts the form and sends exactly one result to the listener, unless an early return below
     * cuts the method short.
     */
    private void commit() {
        boolean publishResult = false;
        int resultCode = 0;
        DongtaiBean bean = null;
        long commitStart = System.currentTimeMillis();

        try {
            IPublishApi api = RetrofitManager.createService("http://api.example", IPublishApi.class);
            IZZPublishApi zzapi = RetrofitManager.createService("https://social.example", IZZPublishApi.class);
            if (api == null) {
                return;
            }
            Map<String, String> params = buildParams().toMap();
            String result;
            // A non-empty extras map selects the repost commit path; every other post goes to the
            // plain post path, and both use zzapi.
            boolean useZSApi = (postData.extras != null && postData.extras.size() > 0);

            Response<String> response;
            if (useZSApi) {
                response = zzapi.postFormUrl(20480, "/ugc/publish/repost/v4/commit/", params).execute();
            } else {
                response = zzapi.postFormUrl(20480, "/zhenzhen/publish/post/v4/", params).execute();
            }
            // An early return here skips the listener call and stats.report().
            if (response == null) {
                return;
            }
            result = response.body();
            stats.postTime = System.currentTimeMillis() - commitStart;
            JSONObject json = null;
            if (!StringUtils.isEmpty(result)) {
                try {
                    json = new JSONObject(result);
                } catch (JSONException e) {
                }
            }
            // An empty or non-JSON body ends with listener code 16 and a null bean.
            if (StringUtils.isEmpty(result) || json == null) {
                resultCode = 1;
                stats.errNo = resultCode;
                publishResult = true;
                resultCode = 16;
                reportQuality("commit_api", commitStart, publishResult, 1);
                if (listener != null) {
                    listener.onCommitFinished(resultCode, this, bean, "");
                }
            } else {
                // err_no decides the outcome: 0 parses "data" into a DongtaiBean for the listener,
                // while any other value shows err_tips as a toast and hands it to the listener
                // with that err_no.
                resultCode = json.optInt("err_no");
                stats.errNo = resultCode;
                publishResult = resultCode == 0;
                reportQuality("commit_api", commitStart, publishResult, resultCode);
                if (publishResult) {
                    JSONObject post = json.getJSONObject("data");
                    bean = GsonProvider.getGson().fromJson(post.toString(), DongtaiBean.class);
                    if (listener != null) {
                        listener.onCommitFinished(resultCode, this, bean, "");
                    }
                } else {
                    String errorTips = json.optString("err_tips");
                    if (!TextUtils.isEmpty(errorTips)) {
                        ToastUtils.showToastText(AppContextHolder.getAppContext(), errorTips);
                    }
                    stats.errTip = errorTips;
                    if (listener != null) {
                        listener.onCommitFinished(resultCode, this, bean, errorTips);
                    }
                }
            }
        } catch (Throwable e) {
            // Any throwable lands here, including a success reply without "data"; the listener
            // then gets code 0, a null bean and empty tips, and the quality event gets the code
            // from ErrorCodeUtils.
            resultCode = 0;
            stats.errNo = resultCode;
            publishResult = false;
            reportQuality("commit_api", commitStart, publishResult, ErrorCodeUtils.getErrorCode(e, new String[1]));
            if (listener != null) {
                listener.onCommitFinished(0, this, null, "");
            }
        }
        stats.report();
    }

    /**
     * Fixed fields are always put; optional ones only when set, such as board_ids for a positive
     * postId, title and phone for non-empty text, and score when above zero.
     */
    private RequestParams buildParams() {
        RequestParams params = new RequestParams();

        params.put("is_anonymous", postData.postFlags);

        if (postData.postId > 0) {
            params.put("board_ids", postData.postId);
        }

        params.put("is_show_school", postData.displayMode);

        params.put("content_rich_span", postData.richText);
        params.put("content", postData.content);

        params.put("concern_id", String.valueOf(concernId));

        params.put("privacy_status", postData.sortOrder);

        // image_uris is sent only once at least one image has a web URI.
        if ((uploadedUris != null) && (!uploadedUris.isEmpty())) {
            String localImageUris = joinImageUris();
            params.put("image_uris", localImageUris);
        }

        // Location fields are sent only when postData has a position.
        if (postData.position != null) {
            params.put("longitude", String.valueOf(postData.position.mLongitude));
            params.put("latitude", String.valueOf(postData.position.mLatitude));
            params.put("detail_pos", postData.position.mPosition);
        }
        params.put("city", city);

        params.put("is_forward", String.valueOf(isForward ? 1 : 0));
        if (!StringUtils.isEmpty(postData.title)) {
            params.put("title", postData.title);
        }
        if (!StringUtils.isEmpty(postData.extraText)) {
            params.put("phone", postData.extraText);
        }

        params.put("from_where", fromWhere);

        if (postData.score > 0) {
            params.put("score", postData.score);
        }

        String enterFrom = getEnterFrom();
        if (!StringUtils.isEmpty(enterFrom)) {
            params.put("enter_from", enterFrom);
        }

        if (!StringUtils.isEmpty(postData.richTextJson)) {
            params.put("mention_user", postData.richTextJson);
        }
        if (!StringUtils.isEmpty(postData.mentionJson)) {
            params.put("mention_concern", postData.mentionJson);
        }

        // Extras entries are put after every fixed field.
        if (postData.extras != null && postData.extras.size() > 0) {
            for (Map.Entry<String, String> entry : postData.extras.entrySet()) {
                params.put(entry.getKey(), entry.getValue());
            }
        } else if (!StringUtils.isEmpty(postData.richText)) {
            params.put("content_rich_span", postData.richText);
        }

        return params;

    }

    /**
     * Logs a post_forum_quality event with the elapsed time and status, for example
     * {"duration":850,"status":0,"code":16}; the code is left out on success.
     */
    private static void reportQuality(String event, long startTime, boolean result, int code) {
        JSONObject json = new JSONObject();
        try {
            json.put("duration", System.currentTimeMillis() - startTime);
            json.put("status", result ? 1 : 0);
            if (!result) {
                json.put("code", code);
            }
        } catch (JSONException e) {
        }
        EventLogger.onEvent(RetrofitManager.getContext(), "post_forum_quality", event, 0, 0, json);
    }

    /**
     * Joins the web URIs in localUris order with commas, skipping images without one; with a to
     * w1, b missing and c to w3, the result is "w1,w3", and with none it is "".
     */
    private String joinImageUris() {
        StringBuilder sb = new StringBuilder();
        for (String local : localUris) {
            String remote = uploadedUris.get(local);
            if (!StringUtils.isEmpty(remote)) {
                sb.append(remote);
                sb.append(",");
            }
        }
        String result;
        if (sb.length() > 0) {
            result = sb.substring(0, sb.length() - 1);
        } else {
            result = sb.toString();
        }
        return result;
    }

    /**
     * Drops uploaded entries whose local URI is no longer in localUris, then returns the local
     * URIs with no entry; with localUris [a,b,c] and uploadedUris {a, z}, z is removed and [b,c]
     * is returned.
     */
    private ArrayList<String> findUnuploadedUris() {
        ArrayList<String> unuploadedUris = new ArrayList();

        Iterator<Map.Entry<String, String>> iterator = uploadedUris.entrySet().iterator();
        String key;
        while (iterator.hasNext()) {
            Map.Entry<String, String> entry = iterator.next();
            key = entry.getKey();
            if (!this.localUris.contains(key)) {
                iterator.remove();
            }
        }

        for (String uri : this.localUris) {
            if (!uploadedUris.keySet().contains(uri)) {
                unuploadedUris.add(uri);
            }
        }
        return unuploadedUris;
    }

    /**
     * An enter_type starting with "toutiaoquan" gives "3", otherwise the "refer" value; empty or
     * invalid logExtra gives "".
     */
    private String getEnterFrom() {
        String result = "";
        if (!StringUtils.isEmpty(logExtra)) {
            try {
                JSONObject json = new JSONObject(logExtra);
                String enterType = json.optString("enter_type");
                if (!TextUtils.isEmpty(enterType) && enterType.startsWith("toutiaoquan")) {
                    result = "3";
                } else {
                    result = json.optString("refer");
                }
            } catch (JSONException e) {
                //ignore
            }
        }
        return result;
    }

    /**
     * Marks the stats of this attempt as a resend.
     */
    public void setLocalFlag(boolean local) {
        this.stats.isResend = local;
    }

    @Override
    public void run() {
        // A null postData makes the run do nothing, not even notify the listener.
        if (postData != null) {
            stats.startTime = System.currentTimeMillis();
            failedUris.clear();
            List unuploadedUris = findUnuploadedUris();
            CountDownLatch latch = null;
            if (unuploadedUris != null && unuploadedUris.size() > 0) {
                // The count equals the number of threads started, and each thread counts down once
                // after its callback, so await() returns only after every result is recorded.
                latch = new CountDownLatch(unuploadedUris.size());
                for (Object path : unuploadedUris) {
                    new ImageUploadTask2((String) path, this.concernId, latch, this.imageCallback).start();
                }
            }
            if (latch != null) {
                try {
                    // An interrupt is only printed, and the method goes on with whatever results
                    // have arrived.
                    latch.await();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            if (failedUris.size() == 0) {
                commit();
            } else {
                // The post_pic_fail_api event is logged only when no upload reported -1.
                if (!uploadFailed) {
                    JSONObject json = parseJson(logExtra);
                    EventLogger.onEvent(RetrofitManager.getContext(), "topic_post", "post_pic_fail_api", 0, 0, json);
                    uploadFailed = false;
                }
                // Any failed image skips the commit: stats get -5001 and the listener gets code 18
                // with a null bean.
                stats.errNo = -5001;
                stats.report();
                if (listener != null) {
                    listener.onCommitFinished(18, this, null, "");
                }
            }
        }
    }

    /**
     * resultCode is 0 on success, -1 when compression failed, -2 for an empty reply, 16 when the
     * server refused, or an error code from an exception.
     */
    interface ImageUploadCallback {
        void onImageUploaded(String webUri, String localUri, int resultCode, long duration);
    }

    /**
     * resultCode is err_no from the server, 16 for an unreadable reply, 18 for failed images, or 0
     * after an exception.
     */
    public interface CommitCallback {
        void onCommitFinished(int resultCode, PublishTask task, DongtaiBean bean, String tips);
    }

    /**
     * Uploads one image on its own thread, then reports through the callback and counts down the
     * shared latch.
     */
    public static class ImageUploadTask2 extends ApiThread {
        private String filePath;
        private CountDownLatch latch;
        private ImageUploadCallback callback;
        private long concernId;
        private ImageUploadStats stats;

        public ImageUploadTask2(String path, long concernId, CountDownLatch latch, ImageUploadCallback callback) {
            this.filePath = path;
            this.latch = latch;
            this.callback = callback;
            this.concernId = concernId;
            this.stats = new ImageUploadStats();
        }

        @Override
        public void run() {
            int code;
            String uri = "";
            long duration = 0L;
            // Holds the request start time in milliseconds; 0 means no request was sent, as when
            // compression fails.
            long json = 0;
            File file = null;
            File tmp = null;
            try {
                Map params = new HashMap<String, String>();
                params.put("watermark", "0");
                params.put("concern_id", String.valueOf(concernId));

                // filePath is a URI string; a malformed one throws here and goes to the catch.
                file = new File(new URI(filePath));
                uri = "";
                duration = 0L;
                boolean compressFailed = false;

                IPublishApi api = RetrofitManager.createService("http://api.example", IPublishApi.class);
                if (api == null) {
                    throw new IllegalStateException("upload service unavailable");
                }
                Map multipartParams = new LinkedHashMap<>();
                Iterator iterator = params.entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry<String, String> temp = (Map.Entry) iterator.next();
                    multipartParams.put(temp.getKey(), new TypedString(temp.getValue()));
                }
                RequestContext timeoutConfig = new RequestContext();
                timeoutConfig.connectTimeout = 30000L;
                timeoutConfig.readTimeout = 30000L;
                // The write timeout is the upload setting's value multiplied by 1000, as
                // milliseconds.
                timeoutConfig.writeTimeout = AppContext.getInstance().getUploadSettings().shouldOpenUgcVideoUpload() * 1000L;

                stats.path = filePath == null ? "" : filePath;
                stats.oStamp = FileUtils2.getFileSize(file);
                stats.type = FileUtils.getFileType(file).ordinal();

                // GIFs are uploaded as they are, so the compressed size recorded equals the
                // original.
                if (FileUtils.isGif(file)) {
                    json = System.currentTimeMillis();
                    multipartParams.put("image", new TypedFile(null, file));
                    Response<String> response = api.postMultiPart(20480, "/ttdiscuss/v1/upload/image/", params, multipartParams,
                            timeoutConfig).execute();
                    uri = response.body();
                    stats.cStamp = stats.oStamp;
                } else {
                    // The image setting picks the compressor, strategy 1 for WebP and 0 for
                    // compressImage, both called with 3.0f.
                    if (AppContext.getInstance().getImageSettings().shouldUseNewImageCompressStrategy()) {
                        stats.strategy = 1;
                        tmp = ImageCompressor.compressToWebp(file.getAbsolutePath(), 3.0f);
                    } else {
                        stats.strategy = 0;
                        tmp = ImageCompressor.compressImage(file.getAbsolutePath(), 3.0f);
                    }
                    if (tmp != null) {
                        stats.cStamp = FileUtils2.getFileSize(tmp);
                        json = System.currentTimeMillis();
                        multipartParams.put("image", new TypedFile(null, tmp));
                        Response<String> response = api.postMultiPart(20480, "/ttdiscuss/v1/upload/image/", params, multipartParams,
                                timeoutConfig).execute();
                        uri = response.body();
                        // The compressed copy is deleted only when it is a different file from the
                        // original, and the finally block repeats this check for exits through an
                        // exception.
                        if (!StringUtils.equal(file.getAbsolutePath(), tmp.getAbsolutePath())) {
                            tmp.delete();
                        }
                    } else {
                        compressFailed = true;
                    }
                }
                // Duration is measured only if a request was sent; otherwise it stays 0.
                if (json > 0) {
                    duration = System.currentTimeMillis() - json;
                    stats.time = duration;
                }

                if (compressFailed) {
                    code = -1;
                } else {
                    if (TextUtils.isEmpty(uri)) {
                        code = -2;
                        reportQuality("upload_img", json, false, 1);
                        uri = "";
                    } else {
                        JSONObject result = new JSONObject(uri);
                        if (isApiSuccess(result)) {
                            code = 0;
                            reportQuality("upload_img", json, true, 0);
                            // A success reply without a "data" object throws here and is handled
                            // by the catch.
                            uri = result.optJSONObject("data").optString("web_uri", "");
                        } else {
                            code = 16;
                            stats.errTip = result.optString("message");
                            reportQuality("upload_img", json, false, 1);
                            uri = "";
                        }
                    }
                }
            } catch (Throwable t) {
                ErrorReporter.report(t);
                // The code comes from TTUtils for the exception.
                code = TTUtils.getErrorCode(RetrofitManager.getContext(), t);
                if (t != null && t.getMessage() != null) {
                    stats.exceptionMsg = t.getMessage();
                }
                reportQuality("upload_img", json, false, ErrorCodeUtils.getErrorCode(t, new String[1]));
                uri = "";
            } finally {
                try {
                    if ((tmp != null) && (!StringUtils.equal(file.getAbsolutePath(), tmp.getAbsolutePath()))) {
                        tmp.delete();
                    }
                } catch (Exception localException1) {
                }
            }
            // The callback runs before countDown so that run() sees this result once the latch
            // reaches zero.
            stats.errNo = code;
            stats.report();
            this.callback.onImageUploaded(uri, this.filePath, code, duration);
            this.latch.countDown();
        }
    }
}
