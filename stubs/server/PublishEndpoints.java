/*
 * Stands in for the backend's publishing: image uploads (/ttdiscuss/v1/upload/image/, served back
 * under /ugc/image/), text and image posts (/zhenzhen/publish/post/v4/), reposts
 * (/ugc/publish/repost/v4/commit/), and videos, which are
 * uploaded in chunks (/ttdiscuss/v2/ugc_video/upload_video_url/ gives an upload id and URL, each
 * chunk is appended at the offset its Content-Range names and the reply tells how many bytes are
 * in) and then committed (/ugc/publish/video/v2/commit/), served back under /ugc/video/. Posts go
 * into the feed through Feed.addPost and committed videos through Feed.addVideo (ImpressionEndpoints),
 * so the feed lists what was published.
 */
package server;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import static server.ApiServer.fail;
import static server.ApiServer.obj;
import static server.ApiServer.ok;

public final class PublishEndpoints {

    /** Uploaded images by web uri, and videos being uploaded by upload id. */
    static final class Uploads {
        final Map<String, byte[]> images = new ConcurrentHashMap<>();
        final Map<String, ByteArrayOutputStream> videos = new ConcurrentHashMap<>();
        final Map<String, Long> videoSizes = new ConcurrentHashMap<>();
    }

    static void register(ApiServer s) {
        Uploads u = new Uploads();
        s.route("/ttdiscuss/v1/upload/image/", r -> uploadImage(s, u, r));
        s.serveBytes("/ugc/image/", u.images::get);
        s.route("/zhenzhen/publish/post/v4/", r -> post(s, u, r));
        // a repost: the comment, and the reposted item in the fields the app copies from the post's extras
        s.route("/ugc/publish/repost/v4/commit/", r -> ok(addToFeed(s, s.requireUser(r), r.param("content", ""),
                new ArrayList<Map<String, Object>>(), r)));
        s.route("/ttdiscuss/v2/ugc_video/upload_video_url/", r -> {
            String id = String.valueOf(s.state.nextId());
            u.videos.put(id, new ByteArrayOutputStream());
            u.videoSizes.put(id, r.longParam("file_size", 0));
            return obj("err_no", 0, "message", "success", "upload_id", id,
                    "upload_url", "/ttdiscuss/v2/ugc_video/upload_chunk/?upload_id=" + id, "chunk_size", 512000, "bytes", 0);
        });
        s.route("/ttdiscuss/v2/ugc_video/upload_chunk/", r -> uploadChunk(u, r));
        s.route("/ugc/publish/video/v2/commit/", r -> commitVideo(s, u, r));
        s.serveBytes("/ugc/video/", id -> u.videos.containsKey(id) ? u.videos.get(id).toByteArray() : null);
    }

    static Object uploadImage(ApiServer s, Uploads u, ApiServer.Req r) {
        byte[] image = r.files.get("image");
        if (image == null || image.length == 0) {
            return fail(1, "no image");
        }
        String uri = String.valueOf(s.state.nextId());
        u.images.put(uri, image);
        String url = s.baseUrl() + "/ugc/image/" + uri;
        List<Object> urls = new ArrayList<>();
        urls.add(obj("url", url));
        return ok(obj("web_uri", uri, "url_list", urls));
    }

    static Object post(ApiServer s, Uploads u, ApiServer.Req r) {
        State.User author = s.requireUser(r);
        String content = r.param("content", "").trim();
        List<Map<String, Object>> images = new ArrayList<>();
        for (String uri : r.param("image_uris", "").split(",")) {
            if (uri.isEmpty()) {
                continue;
            }
            if (!u.images.containsKey(uri)) {
                return fail(3, "image not uploaded");
            }
            images.add(obj("url", s.baseUrl() + "/ugc/image/" + uri, "width", 0, "height", 0));
        }
        if (content.isEmpty() && images.isEmpty()) {
            return fail(2, "内容不能为空");
        }
        return ok(addToFeed(s, author, content, images, r));
    }

    /** Appends a chunk; a chunk that does not start where the received bytes end is refused. */
    static Object uploadChunk(Uploads u, ApiServer.Req r) {
        ByteArrayOutputStream video = u.videos.get(r.param("upload_id", ""));
        byte[] chunk = r.files.get("file");
        if (video == null || chunk == null) {
            return obj("code", 1, "message", "no such upload", "bytes", -1);
        }
        synchronized (video) {
            String range = r.headers.getOrDefault("content-range", "");
            long start = Long.parseLong(range.replaceAll("^bytes (\\d+)-.*$", "$1"));
            if (start != video.size()) {
                return obj("code", 2, "message", "unexpected offset", "bytes", video.size());
            }
            video.write(chunk, 0, chunk.length);
            return obj("code", 0, "message", "success", "bytes", video.size());
        }
    }

    static Object commitVideo(ApiServer s, Uploads u, ApiServer.Req r) {
        State.User author = s.requireUser(r);
        String id = r.param("video_id", "");
        ByteArrayOutputStream video = u.videos.get(id);
        if (video == null || video.size() == 0 || video.size() < u.videoSizes.getOrDefault(id, 0L)) {
            return fail(4, "视频未上传完成");
        }
        List<Map<String, Object>> images = new ArrayList<>();
        String thumb = r.param("thumb_uri", "");
        if (u.images.containsKey(thumb)) {
            images.add(obj("url", s.baseUrl() + "/ugc/image/" + thumb, "width", r.intParam("width", 0),
                    "height", r.intParam("height", 0)));
        }
        String url = s.baseUrl() + "/ugc/video/" + id;
        Map<String, Object> played = obj("video_id", id, "video_play_url", url, "local_video_play_url", url,
                "duration", r.intParam("video_duration", 0), "width", r.intParam("width", 0),
                "height", r.intParam("height", 0), "poster_url", images.isEmpty() ? "" : images.get(0).get("url"));
        return ok(published(s, author, s.feed.addVideo(author, r.param("title", ""), images,
                r.longParam("board_ids", 0), played), r));
    }

    static Map<String, Object> addToFeed(ApiServer s, State.User author, String content,
                                         List<Map<String, Object>> images, ApiServer.Req r) {
        return published(s, author, s.feed.addPost(author, content, images, r.longParam("board_ids", 0)), r);
    }

    /** The new post with the privacy the request chose, as the feed lists it. */
    static Map<String, Object> published(ApiServer s, State.User author, long id, ApiServer.Req r) {
        ImpressionEndpoints.Dongtai d = s.feed.get(id);
        d.privacy = r.intParam("privacy_status", 0);
        return s.feed.json(author, d);
    }
}
