/*
 * Downloads a URL into a file asynchronously through the shared OkHttp client held by NetBus, and
 * reports progress, success or failure to an OnDownloadListener. download() builds the request,
 * lets RequestInceptUtil adjust the builder, then enqueues the call. The callback runs on OkHttp's
 * background thread and streams the body to saveDir/filename in 2048-byte chunks. A TaskInfo, when
 * given, is polled before each chunk so the copy can stop part way.
 */
package com.tt.appbrand.net.download;

import com.tt.appbrand.RequestInceptUtil;
import com.tt.appbrand.net.NetBus;
import com.tt.appbrandhost.AppBrandLogger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Function: 文件下载管理器
 */
public class DownloadManager {
    private static final String TAG = "DownloadManager";

    private final OkHttpClient okHttpClient = NetBus.okHttpClient;
    private static DownloadManager downloadUtil;

    /**
     * The constructor is private, so get() is the only way to obtain the shared instance, which it
     * creates on the first call.
     */
    private DownloadManager() {
    }

    public static DownloadManager get() {
        if (downloadUtil == null) {
            downloadUtil = new DownloadManager();
        }
        return downloadUtil;
    }

    /**
     * @param url      下载连接
     * @param saveDir  储存下载文件的目录
     * @param filename 保存文件名
     * @param listener 下载监听
     */
    public void download(final String url, final String saveDir, final String filename,
                         final OnDownloadListener listener, final TaskInfo taskInfo) {
        Request.Builder builder = new Request.Builder().url(url);
        // The builder goes to RequestInceptUtil before build() because a built Request is
        // immutable, so anything added later would not be sent.
        RequestInceptUtil.inceptRequest(builder);
        Request request = builder.build();
        Call call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Connection-level failures reach the listener only as onDownloadFailed, with no
                // cause attached.
                AppBrandLogger.e(TAG, "onFailure", e);
                // 下载失败
                listener.onDownloadFailed();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                InputStream is = null;
                byte[] buf = new byte[2048];
                int len;
                FileOutputStream fos = null;
                try {
                    is = response.body().byteStream();
                    // A non-2xx status is turned into an exception so the catch below reports it.
                    // The body stream is already open at this point, so the finally block still
                    // closes it.
                    if (!response.isSuccessful()) {
                        throw new IOException("Unexpected status " + response.code());
                    }
                    long total = response.body().contentLength();
                    File file = new File(saveDir, filename);
                    fos = new FileOutputStream(file);
                    long sum = 0;
                    while ((len = is.read(buf)) != -1) {
                        // Returning here skips both onDownloadSuccess and onDownloadFailed, so a
                        // cancelled task gets no final callback. The finally block still closes
                        // both streams, and nothing deletes the partly written file.
                        if (taskInfo != null && taskInfo.isCancel()) {
                            //设置时任务id有效，且为取消状态
                            return;
                        }
                        fos.write(buf, 0, len);
                        sum += len;
                        // This is an integer percentage of the reported length: with sum 1024 and
                        // total 4096, 1024 * 1.0f / 4096 * 100 gives 25.
                        int progress = (int) (sum * 1.0f / total * 100);
                        // 下载中
                        listener.onDownloading(progress, sum, total);
                    }
                    fos.flush();
                    listener.onDownloadSuccess();
                } catch (Exception e) {
                    listener.onDownloadFailed();
                } finally {
                    // Errors while closing are swallowed, and each stream is closed in its own try
                    // so one failed close does not skip the other.
                    try {
                        if (is != null)
                            is.close();
                    } catch (IOException e) {
                    }
                    try {
                        if (fos != null)
                            fos.close();
                    } catch (IOException e) {
                    }
                }
            }
        });
    }

    //下载回调
    public interface OnDownloadListener {
        /**
         * 下载成功
         */
        void onDownloadSuccess();

        /**
         * @param progress 下载进度
         */
        void onDownloading(int progress, long downloadedBytes, long totalBytes);

        /**
         * 下载失败
         */
        void onDownloadFailed();
    }

    /**
     * download() only polls isCancel() between chunks, so a cancel takes effect at the next read,
     * not in the middle of a write.
     */
    public interface TaskInfo {
        boolean isCancel();

        boolean cancel();
    }
}
