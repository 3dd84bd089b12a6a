/*
 * Holds subscription counts and trend text for a header. Gson maps total_count and new_count to
 * camel-case fields. The trend strings start as empty, so they read as "" rather than null when
 * the JSON omits them.
 */
package com.ss.android.article.lite.zhenzhen.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

//          "total_count": 8887,    // 总的订阅数，可不要
//          "new_count": 8893,  // 新增的订阅数
//          "trend_title": "",    // 文案
//          "trend_open_url": "",   // deeplink
//          "trend_content": ""   // 其它附加的描述文字
public class HeadCount implements Serializable {
    
    private static final long serialVersionUID = 1414863213688968396L;
    
    @SerializedName("total_count")
    public int totalCount;
    @SerializedName("new_count")
    public int newCount;
    public String trend_title = "";
    public String trend_open_url = "";
    public String trend_content = "";
}
