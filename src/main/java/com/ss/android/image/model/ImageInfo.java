package com.ss.android.image.model;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * An image of an item as the server describes it: its address, the list of mirror addresses (a JSON
 * array of {"url": ...}, may be null) and its size in pixels (0 when not known).
 */
public class ImageInfo implements Serializable {

    public final String mUri;
    /** The key the image is kept under: its address (null when it has none). */
    public final String mKey;
    public final String mUrlList;
    public int mWidth;
    public int mHeight;

    public ImageInfo(String uri, String urlList) {
        this(uri, urlList, 0, 0);
    }

    public ImageInfo(String uri, String urlList, int width, int height) {
        this.mUri = uri;
        this.mKey = TextUtils.isEmpty(uri) ? null : uri;
        this.mUrlList = urlList;
        this.mWidth = width;
        this.mHeight = height;
    }

    /** The address to load: the first mirror, or the image's own address. */
    public String getUrl() {
        List<String> urls = getUrls();
        return urls.isEmpty() ? mUri : urls.get(0);
    }

    /** Every address the image can be loaded from, mirrors first. */
    public List<String> getUrls() {
        List<String> urls = new ArrayList<>();
        if (!TextUtils.isEmpty(mUrlList)) {
            try {
                JSONArray array = new JSONArray(mUrlList);
                for (int i = 0; i < array.length(); i++) {
                    Object entry = array.opt(i);
                    String url = entry instanceof JSONObject ? ((JSONObject) entry).optString("url") : String.valueOf(entry);
                    if (!TextUtils.isEmpty(url)) {
                        urls.add(url);
                    }
                }
            } catch (Exception ignored) {
                // not a list: only the image's own address
            }
        }
        if (!TextUtils.isEmpty(mUri) && !urls.contains(mUri)) {
            urls.add(mUri);
        }
        return urls;
    }

    public boolean isValid() {
        return !TextUtils.isEmpty(mUri) || !TextUtils.isEmpty(mUrlList);
    }
}
