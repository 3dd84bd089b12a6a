package com.ss.android.article.common.exposed.publish;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UrlList implements Serializable{

    @SerializedName(a = "url")
    public String url;
}
