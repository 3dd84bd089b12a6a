package com.ss.android.mediachooser.response;

import com.bytedance.retrofit2.Call;
import com.bytedance.retrofit2.http.Body;
import com.bytedance.retrofit2.http.HttpMethod;
import com.bytedance.retrofit2.http.QueryMap;
import com.bytedance.retrofit2.http.Url;
import com.bytedance.retrofit2.mime.TypedOutput;

import java.util.Map;

/**
 * The online image gallery: browse by a search text, and the next page of the same search. Each is sent
 * as the given method, with the parameters in the query (GET) or in a form body (POST).
 */
public interface IcImageApi {

    Call<WDIcImageResponse> icImageBrow(@HttpMethod String method, @Url String url,
            @QueryMap Map<String, String> query, @Body TypedOutput form);

    Call<WDIcImageResponse> icImageLoadMore(@HttpMethod String method, @Url String url,
            @QueryMap Map<String, String> query, @Body TypedOutput form);
}
