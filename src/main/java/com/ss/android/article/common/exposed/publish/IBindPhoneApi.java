package com.ss.android.article.common.exposed.publish;

import com.bytedance.retrofit2.b_2;
import com.bytedance.retrofit2.http.GET;

public interface IBindPhoneApi {
    @GET(a = "/ugc/publish/post/v1/check/")
    b_2<String> checkHasBindPhone();
}
