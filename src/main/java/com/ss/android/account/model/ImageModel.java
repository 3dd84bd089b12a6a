package com.ss.android.account.model;

import android.net.Uri;

/**
 * An uploaded image: the local file it came from, its uri on the server and its URL.
 */
public class ImageModel {
    private Uri localUri;
    private String uriStr;
    private String urlStr;

    public Uri getLocalUri() {
        return localUri;
    }

    public void setLocalUri(Uri localUri) {
        this.localUri = localUri;
    }

    public String getUriStr() {
        return uriStr;
    }

    public void setUriStr(String uriStr) {
        this.uriStr = uriStr;
    }

    public String getUrlStr() {
        return urlStr;
    }

    public void setUrlStr(String urlStr) {
        this.urlStr = urlStr;
    }
}
