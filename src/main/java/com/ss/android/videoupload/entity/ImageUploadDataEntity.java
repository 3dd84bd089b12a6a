/*
 * Gson model for the data part of an image upload response: a list of URL entries and a web URI
 * string, read and written through getters and setters.
 */
package com.ss.android.videoupload.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ImageUploadDataEntity implements Serializable {
    @SerializedName("url_list")
    private List<UrlItem> url_list;
    @SerializedName("web_uri")
    private String web_uri;

    public List<UrlItem> getUrlList() {
        return this.url_list;
    }

    public void setUrlList(List<UrlItem> url_list) {
        this.url_list = url_list;
    }

    public String getWebUri() {
        return this.web_uri;
    }

    public void setWebUri(String web_uri) {
        this.web_uri = web_uri;
    }

    /**
     * Each entry wraps the single url string of one element of the url_list array.
     */
    public static class UrlItem implements Serializable {
        @SerializedName("url")
        private String url;

        public String getUrl() {
            return this.url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
