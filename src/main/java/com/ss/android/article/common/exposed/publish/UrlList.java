/*
 * Gson-mapped wrapper holding one url string. ImageUrl uses it as the element type of url_list.
 */
package com.ss.android.article.common.exposed.publish;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UrlList implements Serializable{

    @SerializedName("url")
    public String url;
}
