/*
 * Serves cached images to content-resolver clients through openFile, always read-only. A URI path
 * has the form kind/size/payload, with a timestamp and position added for the download kind. The
 * payload is URL-safe Base64 of deflated UTF-8 JSON holding an "origin" entry and a "thumb" entry;
 * each entry has a key URI and a list of download URLs. resolveImageFile hashes the chosen key URI
 * and checks the primary cache path, then the backup path. On a miss it may enqueue a download on
 * a shared static AsyncLoader whose worker is ImageFetcher. When a download finishes, onLoaded
 * reports it to every registered ImageLoadCallback, and removing the last listener clears the
 * pending queue.
 */
package com.ss.android.article.base;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.util.Base64;

import com.bytedance.common.utility.DigestUtils;
import com.bytedance.common.utility.Logger;
import com.bytedance.common.utility.StringUtils;
import com.bytedance.common.utility.collection.ListenerContainer;
import com.ss.android.article.base.feature.app.image.ImageManager;
import com.ss.android.common.applog.AppLog;
import com.ss.android.common.loader.AsyncLoader;
import com.ss.android.common.util.NetworkInfoUtils;
import com.ss.android.newmedia.util.ApkInstallUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.Inflater;

import org.json.JSONArray;
import org.json.JSONObject;

public class ImageProvider extends ContentProvider {

    /**
     * Shared scratch buffer for inflating payloads, guarded by synchronizing on itself. Because
     * output that fills all 4096 bytes is rejected, the decompressed JSON must be shorter than
     * 4096 bytes.
     */
    static final byte[] inflateBuffer = new byte[4096];

    /**
     * Created lazily under the ImageProvider class lock on the first download request, so it is
     * null until then. Keys are cache digests, the first parameter is the main URL, and results
     * are file paths.
     */
    static AsyncLoader<String, String, RequestInfo, Void, String> fetchQueue;

    /**
     * Callbacks told about every finished download by ImageFetcher.onLoaded.
     */
    static ListenerContainer<ImageLoadCallback> listeners = new ListenerContainer<ImageLoadCallback>();

    /**
     * Worker for fetchQueue, created together with it; a non-null value means the queue already
     * exists.
     */
    static ImageFetcher fetcher = null;

    public static void addListener(ImageLoadCallback listener) {
        listeners.add(listener);
    }

    /**
     * Reports only when exception reporting is enabled, attaching the full URI string under a
     * fixed tag.
     */
    private static void logBadUri(Throwable ex, Uri uri) {
        if (AppLog.isExceptionReportEnabled())
            AppLog.reportException(ex, uri.toString(), "bad_image_uri");
    }

    /**
     * Once no listener is left, no one can receive results, so pending downloads are dropped. If
     * the queue was never created, this only removes the listener.
     */
    public static void removeListener(ImageLoadCallback listener) {
        listeners.remove(listener);
        if (listeners.isEmpty() && fetchQueue != null) {
            fetchQueue.clearQueue();
            Logger.info("ImageProvider", "clear queue");
        }
    }

    /**
     * Maps a URI to a cached file. It returns null when the URI is malformed, when nothing usable
     * is cached, or when any step throws; exceptions are logged and reported, never rethrown.
     * "image" URIs need exactly three segments and never download. "getimage" URIs need exactly
     * five, the last two being a positive timestamp and a non-negative position that are handed to
     * listeners. A size segment of "origin" asks for the full image and any other value asks for
     * the thumbnail, while "none" on a getimage URI turns off downloading.
     */
    public static File resolveImageFile(Context ctx, Uri uri) {
        if (Logger.isDebug())
            Logger.debug("ImageProvider", "== request image " + uri);
        if (uri == null)
            return null;
        String type, result;
        List<String> segments = uri.getPathSegments();
        if (segments == null)
            return null;
        int dirLevel = segments.size();
        // Fewer than three segments cannot hold kind, size and payload.
        if (dirLevel < 3)
            return null;
        type = segments.get(0);
        String size = segments.get(1);
        boolean isOrigin = "origin".equals(size);
        result = segments.get(2);
        try {
            // mode 0 only serves cached files, mode 1 may also enqueue a download
            int mode;
            if ("image".equals(type)) {
                if (dirLevel != 3)
                    return null;
                mode = 0;
            } else if ("getimage".equals(type)) {
                if (dirLevel != 5)
                    return null;
                mode = "none".equals(size) ? 0 : 1;
            } else {
                return null;
            }
            String digest;
            List<com.ss.android.image.model.ImageUrl> urls, thumbUrls = new ArrayList<com.ss.android.image.model.ImageUrl>();
            String thumbDigest, url, thumbUrl;
            File fileOrigin, fileThumb;
            int len, i;
            JSONObject img, job;
            // A malformed Base64 or deflate payload throws here, lands in the catch below and
            // yields null.
            byte[] buf = Base64.decode(result, Base64.URL_SAFE);
            Inflater decompresser = new Inflater();
            decompresser.setInput(buf);
            len = 0;
            // The buffer is static, so inflating and copying out the string must both happen under
            // its lock, before another thread overwrites it. Empty output is rejected. Output
            // equal to the buffer length is rejected too, since it may have been cut off at the
            // buffer's end.
            synchronized (inflateBuffer) {
                len = decompresser.inflate(inflateBuffer);
                decompresser.end();
                if (len <= 0 || len >= inflateBuffer.length)
                    return null;
                result = new String(inflateBuffer, 0, len, "UTF-8");
            }
            // getJSONObject, getString and getJSONArray throw when "origin", "thumb", "uri" or
            // "urls" is missing, so both entries are required even when only one of them is
            // served.
            job = new JSONObject(result);
            img = job.getJSONObject("origin");
            url = img.getString("uri");
            // The cache file name comes from the digest of the key URI, not from any of the
            // download URLs.
            digest = DigestUtils.hexDigest(url); // origin digest
            JSONArray arr = img.getJSONArray("urls");
            urls = new ArrayList<com.ss.android.image.model.ImageUrl>();
            // Empty URL strings are skipped, so the list may end up empty.
            for (i = 0, len = arr.length(); i < len; i++) {
                String u = arr.getString(i);
                if (!StringUtils.isEmpty(u))
                    urls.add(new com.ss.android.image.model.ImageUrl(u));
            }
            img = job.getJSONObject("thumb");
            thumbUrl = img.getString("uri");
            thumbDigest = DigestUtils.hexDigest(thumbUrl); // thumb digest
            arr = img.getJSONArray("urls");
            for (i = 0, len = arr.length(); i < len; i++) {
                String u = arr.getString(i);
                if (!StringUtils.isEmpty(u))
                    thumbUrls.add(new com.ss.android.image.model.ImageUrl(u));
            }
            ImageManager paths = new ImageManager(ctx);
            fileOrigin = null;
            fileThumb = null;
            Object requestDigest = null;
            List<com.ss.android.image.model.ImageUrl> requestUrls = null;
            String requestUrl = null;
            boolean requestPost = true;

            // The primary path is checked first, then the backup; a path that is not a regular
            // file counts as a miss.
            if (digest != null) {
                fileOrigin = new File(paths.getImageFilePath(digest));
                if (!fileOrigin.isFile()) {
                    fileOrigin = new File(paths.getBackupImageFilePath(digest));
                    if (!fileOrigin.isFile())
                        fileOrigin = null;
                }
            }
            // An origin request is answered as soon as the full image is cached, without touching
            // the thumbnail paths.
            if (isOrigin && fileOrigin != null)
                return fileOrigin;

            if (thumbDigest != null) {
                fileThumb = new File(paths.getImageFilePath(thumbDigest));
                if (!fileThumb.isFile()) {
                    fileThumb = new File(paths.getBackupImageFilePath(thumbDigest));
                    if (!fileThumb.isFile())
                        fileThumb = null;
                }
            }
            // A thumbnail request prefers the thumbnail file. If it is missing, the code falls
            // through and may still return the cached origin file at the end.
            if (!isOrigin && fileThumb != null)
                return fileThumb;

            // A download happens only when the origin file is absent. For example, a getimage
            // thumbnail request with only the origin cached finds fileThumb null and fileOrigin
            // set, so it returns the origin file and enqueues nothing.
            if (fileOrigin == null) {
                // Mode 0 covers every "image" URI and any getimage URI with size "none"; these
                // never start a download.
                if (mode == 0)
                    return null;
                if (isOrigin) {
                    requestDigest = digest;
                    requestUrl = url;
                    requestUrls = urls;
                    requestPost = true;
                } else {
                    requestDigest = thumbDigest;
                    requestUrl = thumbUrl;
                    requestUrls = thumbUrls;
                    requestPost = false;
                }
                // Segments 3 and 4 exist because getimage URIs were checked for five segments.
                // Non-numeric values throw and end in the catch.
                long timestamp = Long.parseLong(segments.get(3));
                int position = Integer.parseInt(segments.get(4));
                if (requestDigest == null || timestamp <= 0 || position < 0)
                    return null;
                if (Logger.isDebug())
                    Logger.debug("ImageProvider", "image cache miss, inqueue: " + requestUrl);
                // request image download
                synchronized (ImageProvider.class) {
                    if (fetcher == null) {
                        fetcher = new ImageFetcher(ctx, paths);
                        fetchQueue = new AsyncLoader<String, String, RequestInfo, Void, String>(80, 2, fetcher,
                                true);
                    }
                }
                // fileOrigin is null on this path, so the caller gets nothing now. The outcome
                // arrives later through onImageLoaded, carrying this RequestInfo's timestamp,
                // position and origin flag.
                fetchQueue.enqueue((String) requestDigest, requestUrl,
                        new RequestInfo(timestamp, position, requestUrls, requestPost), null);
            }
            return fileOrigin;
        } catch (Exception ex) {
            Logger.warn("ImageProvider", "proivde image exception: " + ex);
            logBadUri(ex, uri);
        }
        return null;
    }

    /**
     * Runs on the loader's background threads. If the file has appeared in the meantime it returns
     * the existing cache path; otherwise it downloads into the cache and returns the resulting
     * path, or null.
     */
    static class ImageFetcher implements AsyncLoader.Worker<String, String, RequestInfo, Void, String> {
        final Context context;

        final ImageManager paths;

        public ImageFetcher(Context context, ImageManager paths) {
            this.context = context;
            this.paths = paths;
        }

        @Override
        public String loadInBackground(String key, String param1, RequestInfo param2) {
            if (key == null)
                return null;
            try {
                String file = paths.getImageFilePath(key);
                // A cache file already here is returned without going to the network.
                if (new File(file).isFile())
                    return file;

                String file2 = paths.getBackupImageFilePath(key);
                if (new File(file2).isFile())
                    return file2;

                // With no network the result is null, which listeners see as a failure.
                if (!NetworkInfoUtils.isNetworkAvailable(context))
                    return null;

                String tmpFile = paths.getTempFilePath(key);
                String urlFile = paths.getUrlFilePath(key);
                String metaFile = paths.getMetaFilePath(key);
                // The temp, url and meta paths are all derived from the same key. Even after a
                // true return, the result counts only if a file now exists at the primary or
                // backup path; otherwise null is returned.
                boolean ret = ApkInstallUtils.downloadImage(context, -1, param1, param2.urls, tmpFile,
                        urlFile, metaFile, null, null, null);
                if (ret) {
                    if (new File(file).isFile())
                        return file;
                    if (new File(file2).isFile())
                        return file2;
                } else {
                    if (Logger.isDebug()) {
                        Logger.debug("ImageProvider", "fetch image fail: " + param1);
                    }
                }
            } catch (Throwable ex) {
                // Any throwable is swallowed and logged only in debug builds; the null result
                // reaches listeners as a failure.
                if (Logger.isDebug())
                    Logger.debug("ImageProvider", "fetch image exception: " + ex);
            }
            return null;
        }

        @Override
        public void onLoaded(String param0, String param1, RequestInfo param, Void param2, String result) {
            // Success only means that a path was found; listeners receive the request identity,
            // not the path.
            boolean success = (result != null);
            // Null listeners and a null RequestInfo are skipped.
            for (ImageLoadCallback l: listeners) {
                if (l != null)
                    if (param != null)
                        l.onImageLoaded(param.timestamp, param.position, success, param.origin);
            }
        }
    }

    public static interface ImageLoadCallback {
        public void onImageLoaded(long timestamp, int position, boolean success, boolean origin);
    }

    /**
     * Identifies a download to listeners. Equality ignores urls, so requests with the same
     * timestamp, position and origin flag compare equal even when their URL lists differ.
     */
    static class RequestInfo {
        public final long timestamp;

        public final int position;

        public final boolean origin;

        public final List<com.ss.android.image.model.ImageUrl> urls;

        public RequestInfo(long timestamp, int position, List<com.ss.android.image.model.ImageUrl> urls, boolean origin) {
            this.timestamp = timestamp;
            this.position = position;
            this.urls = urls;
            this.origin = origin;
        }

        @Override
        public boolean equals(Object o) {
            if (o instanceof RequestInfo) {
                RequestInfo i = (RequestInfo)o;
                return (timestamp == i.timestamp && position == i.position && origin == i.origin);
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Shifts timestamp left by four bits, ORs in position and truncates to int. For
            // example, timestamp 3 and position 5 give 48 | 5 = 53. Equal objects share timestamp
            // and position, so they always get equal hashes.
            return (int)(timestamp << 4 | position);
        }

        @Override
        public String toString() {
            return "RequestInfo(" + timestamp + " " + position + ")";
        }
    };

    /**
     * Only openFile does any work; the table-style operations return 0 or null.
     */
    @Override
    public int delete(Uri arg0, String arg1, String[] arg2) {
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public boolean onCreate() {
        return false;
    }

    /**
     * The requested mode is ignored: a resolved file is always opened read-only, and null is
     * returned when nothing is cached or the URI is rejected.
     */
    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        File image = resolveImageFile(getContext(), uri);
        return image != null ? ParcelFileDescriptor.open(image,
                ParcelFileDescriptor.MODE_READ_ONLY) : null;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
            String sortOrder) {
        return null;
    }

    @Override
    public int update(Uri arg0, ContentValues arg1, String arg2, String[] arg3) {
        return 0;
    }

}
