/*
 * Gson-mapped description of an image: a uri, a width and height, a type number, a main url and a
 * list of further urls.
 */
package com.ss.android.article.common.exposed.publish;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ImageUrl implements Serializable{
    @SerializedName("uri")
    public String uri;
    @SerializedName("width")
    public int width;
    @SerializedName("height")
    public int height;
    /**
     * The JSON key type is stored in image_type, so the Java name and the wire name differ.
     */
    @SerializedName("type")
    public int image_type;
    @SerializedName("url")
    public String url;
    @SerializedName("url_list")
    public List<UrlList> url_list;

}
