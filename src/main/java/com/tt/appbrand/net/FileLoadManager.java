/*
 * Runs the mini app's HTTP requests, uploads and downloads in the background and tracks each one
 * by an int id from one shared counter. request and upload build an OkHttp request through builder
 * and enqueue it on NetBus's client, keeping the Call in mCalls until it fails or responds.
 * download hands a TaskInfo to DownloadManager and keeps it in mDownloads until it ends or is
 * cancelled. Outcomes go to the module callback as state JSON, and the cancel methods find a task
 * by id in the matching map, each map guarded by synchronizing on itself.
 */
package com.tt.appbrand.net;

import android.text.TextUtils;
import android.util.SparseArray;

import com.tt.appbrand.RequestInceptUtil;
import com.tt.appbrand.net.download.DownloadManager;
import com.tt.appbrandhost.AppbrandContext;
import com.tt.appbrandhost.NativeModule;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.util.Iterator;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The request, download and upload tasks of the mini app. Each task gets an id at once; its
 * outcome goes to the module callback as a state JSON ({"<kind>TaskId", "state": "success" |
 * "fail" | "progressUpdate", ...}), and operate*Task can abort it by id.
 */
public class FileLoadManager {
    /**
     * The single shared instance, so every task id and both maps live here.
     */
    private static final FileLoadManager sInst = new FileLoadManager();
    /**
     * Shared by requests, uploads and downloads, so ids never clash across kinds: a request then a
     * download get 1 and 2.
     */
    private final AtomicInteger mIds = new AtomicInteger();
    /**
     * In-flight calls of requests and uploads by id; finish removes an entry when its call fails
     * or responds.
     */
    private final SparseArray<Call> mCalls = new SparseArray<>();
    /**
     * Live download tasks by id; forget removes an entry on success, failure or cancel.
     */
    private final SparseArray<DownloadManager.TaskInfo> mDownloads = new SparseArray<>();

    public static FileLoadManager getInst() {
        return sInst;
    }

    /**
     * Common start of every request and upload: sets the url, lets RequestInceptUtil adjust the
     * builder, then applies the params headers. header() replaces an earlier value of the same
     * name, so a params header wins over one already on the builder.
     */
    private static Request.Builder builder(JSONObject params) {
        Request.Builder builder = new Request.Builder().url(params.optString("url"));
        RequestInceptUtil.inceptRequest(builder);
        JSONObject header = params.optJSONObject("header");
        if (header != null) {
            Iterator<String> keys = header.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                builder.header(key, header.optString(key));
            }
        }
        return builder;
    }

    /**
     * params: {"url", "method", "header", "data"}.
     */
    public int request(JSONObject params, NativeModule.NativeModuleCallback<String> callback) {
        Request.Builder builder = builder(params);
        // method defaults to GET and is upper-cased, so "post" is sent as POST.
        String method = params.optString("method", "GET").toUpperCase();
        RequestBody body = null;
        // OkHttp rejects a body for GET and HEAD and requires one for methods such as POST, so
        // only the other methods get a body.
        if (!"GET".equals(method) && !"HEAD".equals(method)) {
            JSONObject header = params.optJSONObject("header");
            // Only the lower-case "content-type" key is read, and when it is missing or empty the
            // body goes as application/json. data is sent as text via optString, so an object data
            // goes as its JSON string.
            String type = header == null ? null : header.optString("content-type", null);
            body = RequestBody.create(MediaType.parse(TextUtils.isEmpty(type) ? "application/json" : type),
                    params.optString("data"));
        }
        builder.method(method, body);
        return enqueue("requestTaskId", builder.build(), callback);
    }

    /**
     * params: {"url", "filePath", "name", "header", "formData"}; the file goes as a multipart part.
     */
    public int upload(JSONObject params, NativeModule.NativeModuleCallback<String> callback) {
        // Form fields come first in the multipart body, and the file part comes last.
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        JSONObject formData = params.optJSONObject("formData");
        if (formData != null) {
            Iterator<String> keys = formData.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                body.addFormDataPart(key, formData.optString(key));
            }
        }
        // The file is only read when OkHttp writes the body, not here.
        File file = new File(params.optString("filePath"));
        // The part name defaults to "file", and the filename sent is the local file's name.
        body.addFormDataPart(params.optString("name", "file"), file.getName(),
                RequestBody.create(MediaType.parse("application/octet-stream"), file));
        // Uploads always go as POST.
        return enqueue("uploadTaskId", builder(params).post(body.build()).build(), callback);
    }

    /**
     * The call is stored under a fresh id before it is enqueued, so a cancel can find it as soon
     * as the id is returned. That id is also put under idKey in every state sent for the task.
     */
    private int enqueue(final String idKey, Request request, final NativeModule.NativeModuleCallback<String> callback) {
        final int id = mIds.incrementAndGet();
        Call call = NetBus.okHttpClient.newCall(request);
        synchronized (mCalls) {
            mCalls.put(id, call);
        }
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // OkHttp also reports a cancelled call here, so an abort reaches the callback as
                // "fail".
                finish(id);
                callback.onNativeModuleCall(state(idKey, id, "fail").toString());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The entry is dropped before the body is read, so a cancel arriving during the
                // read finds nothing to cancel.
                finish(id);
                try {
                    JSONObject state = state(idKey, id, "success");
                    state.put("statusCode", response.code());
                    JSONObject header = new JSONObject();
                    Headers headers = response.headers();
                    // A header name repeated in the response keeps only its last value, since put
                    // overwrites.
                    for (int i = 0; i < headers.size(); i++) {
                        header.put(headers.name(i), headers.value(i));
                    }
                    state.put("header", header);
                    // The body is read whole as text, and any status code counts as success: a 404
                    // reports state "success" with statusCode 404.
                    state.put("data", response.body() == null ? "" : response.body().string());
                    callback.onNativeModuleCall(state.toString());
                } catch (JSONException e) {
                    callback.onNativeModuleCall(state(idKey, id, "fail").toString());
                } finally {
                    // Closing in finally releases the response whether or not its body was read.
                    response.close();
                }
            }
        });
        return id;
    }

    /**
     * params: {"url", "header"}; the file lands in the app's temp folder.
     */
    public int download(JSONObject params, final NativeModule.NativeModuleCallback<String> callback) {
        // Download ids come from the same counter as requests and uploads.
        final int id = mIds.incrementAndGet();
        String url = params.optString("url");
        File dir = new File(AppbrandContext.getInst().getApplicationContext().getCacheDir(), "appbrand_temp");
        dir.mkdirs();
        // The id prefix keeps two downloads of the same url apart: id 7 names its file "7_"
        // followed by the absolute url hash.
        final File file = new File(dir, id + "_" + Math.abs(url.hashCode()));
        // The task only holds a cancel flag, which DownloadManager receives along with the
        // download and can read through isCancel.
        DownloadManager.TaskInfo taskInfo = new DownloadManager.TaskInfo() {
            volatile boolean cancelled;

            @Override
            public boolean isCancel() {
                return cancelled;
            }

            @Override
            public boolean cancel() {
                cancelled = true;
                return true;
            }
        };
        // The task is registered before the download starts, so cancelDownloadTask can reach it at
        // once.
        synchronized (mDownloads) {
            mDownloads.put(id, taskInfo);
        }
        DownloadManager.get().download(url, dir.getAbsolutePath(), file.getName(), new DownloadManager.OnDownloadListener() {
            @Override
            public void onDownloadSuccess() {
                forget(id);
                // statusCode is always reported as 200 on success rather than taken from the
                // server.
                JSONObject state = state("downloadTaskId", id, "success");
                try {
                    state.put("tempFilePath", file.getAbsolutePath());
                    state.put("statusCode", 200);
                } catch (JSONException ignored) {
                }
                callback.onNativeModuleCall(state.toString());
            }

            @Override
            public void onDownloading(int progress, long downloadedBytes, long totalBytes) {
                // Progress states leave the task in mDownloads, so it stays cancellable.
                JSONObject state = state("downloadTaskId", id, "progressUpdate");
                try {
                    state.put("progress", progress);
                    state.put("totalBytesWritten", downloadedBytes);
                    state.put("totalBytesExpectedToWrite", totalBytes);
                } catch (JSONException ignored) {
                }
                callback.onNativeModuleCall(state.toString());
            }

            @Override
            public void onDownloadFailed() {
                forget(id);
                callback.onNativeModuleCall(state("downloadTaskId", id, "fail").toString());
            }
        }, taskInfo);
        return id;
    }

    /**
     * Unknown or finished ids are ignored. A cancelled call ends in onFailure, which removes the
     * entry and sends "fail".
     */
    public void cancelRequestTask(int id) {
        Call call;
        synchronized (mCalls) {
            call = mCalls.get(id);
        }
        if (call != null) {
            call.cancel();
        }
    }

    /**
     * Uploads share the call map with requests, so cancelling one is the same lookup.
     */
    public void cancelUploadTask(int id) {
        cancelRequestTask(id);
    }

    /**
     * Sets the cancel flag and drops the entry at once. A later success or failure from
     * DownloadManager still reaches the callback, and its forget is then a no-op.
     */
    public void cancelDownloadTask(int id) {
        DownloadManager.TaskInfo taskInfo;
        synchronized (mDownloads) {
            taskInfo = mDownloads.get(id);
        }
        if (taskInfo != null) {
            taskInfo.cancel();
            forget(id);
        }
    }

    private void finish(int id) {
        synchronized (mCalls) {
            mCalls.remove(id);
        }
    }

    private void forget(int id) {
        synchronized (mDownloads) {
            mDownloads.remove(id);
        }
    }

    /**
     * Base of every callback state. put cannot fail for a non-null key with these values, so the
     * catch stays empty.
     */
    private static JSONObject state(String idKey, int id, String state) {
        JSONObject json = new JSONObject();
        try {
            json.put(idKey, id);
            json.put("state", state);
        } catch (JSONException ignored) {
        }
        return json;
    }
}
