// Stands in for the maker's page router (com.bytedance.router.Router): the table of the app's routed pages
// (what the router's build step generates from the pages' route annotations) and the entry that builds a
// route to one of them (see RouteBuilder).
package com.bytedance.router;

import android.content.Context;
import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

public class Router {

    private static final Map<String, String> PAGES = new HashMap<>();

    static {
        PAGES.put("videopublisher/videocapture", "com.bytedance.ugc.medialib.tt.VideoCaptureActivity");
        PAGES.put("videopublisher/videochooser", "com.bytedance.ugc.medialib.tt.VideoChooserActivity");
        PAGES.put("videopublisher/videoedit", "com.bytedance.ugc.medialib.tt.VideoEditActivity");
        PAGES.put("videopublisher/videoprocess", "com.bytedance.ugc.medialib.tt.VideoProcessActivity");
        PAGES.put("videopublisher/videopreview", "com.bytedance.ugc.medialib.tt.VideoPreviewActivity");
        PAGES.put("videopublisher/cutvideo", "com.bytedance.ugc.medialib.tt.CutVideoActivity");
        PAGES.put("videopublisher/choosecover", "com.bytedance.ugc.medialib.tt.ChooseCoverActivity");
        PAGES.put("videopublisher/coverpick", "com.bytedance.ugc.medialib.tt.VideoCoverPickActivity");
        PAGES.put("mediachooser/chooser", "com.ss.android.mediachooser.MediaChooserActivity");
    }

    public static RouteBuilder buildRoute(Context context, String url) {
        return RouteBuilder.buildRoute(context, url);
    }

    /** The page class of a route ("//host/path" or "scheme://host/path"), or null. */
    static Class<?> findPage(String url) {
        if (url == null) {
            return null;
        }
        Uri uri = Uri.parse(url.startsWith("//") ? "route:" + url : url);
        String key = uri.getHost() + (uri.getPath() == null ? "" : uri.getPath());
        String name = PAGES.get(key);
        if (name == null) {
            return null;
        }
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            return null;
        }
    }
}
