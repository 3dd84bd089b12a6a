package com.ss.android.article.common.exposed.publish;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ImageUrl implements Serializable{
    @SerializedName(a = "uri")
    public String uri;
    @SerializedName(a = "width")
    public int width;
    @SerializedName(a = "height")
    public int height;
    @SerializedName(a = "type")
    public int image_type;
    @SerializedName(a = "url")
    public String url;
    @SerializedName(a = "url_list")
    public List<UrlList> url_list;

}
