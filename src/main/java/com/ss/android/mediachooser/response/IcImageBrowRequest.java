/*
 * Wraps the icimage "brow" endpoint as a UgcCall. The constructor hands the branch path, query
 * parameters and callback to the base class. createDelegate turns the method flag, uri and
 * parameters into a Retrofit call on IcImageApi, and convert passes the decoded WDIcImageResponse
 * through unchanged.
 */
package com.ss.android.mediachooser.response;

import com.bytedance.retrofit2.Call;
import com.bytedance.retrofit2.Callback;
import com.ss.android.article.base.feature.ugc.RetrofitManager;
import com.ss.android.article.base.feature.ugc.UgcCall;

import java.util.Map;

public class IcImageBrowRequest extends UgcCall<WDIcImageResponse, WDIcImageResponse> {
    private static final String BRANCH = "/wenda/v1/icimage/brow/";

    public IcImageBrowRequest(Map<String, String> params, Callback<WDIcImageResponse> callback) {
        super(false, BRANCH, params, callback);
    }

    @Override
    public Call<WDIcImageResponse> createDelegate(boolean getMethod, String uri, Map<String, String> params) {
        // A null service yields a null call instead of an exception.
        IcImageApi api = RetrofitManager.createService("http://api.example", IcImageApi.class);
        if (api != null) {
            // For GET the parameters go out as the query map and no form body is built; for POST
            // the query map is null and buildFormParams supplies the body.
            String method = getMethod ? "GET" : "POST";
            Map getParams = getMethod ? params : null;
            com.bytedance.retrofit2.b.a formParams = getMethod ? null : buildFormParams(params);
            return api.icImageBrow(method, uri, getParams, formParams);
        }
        return null;
    }

    @Override
    public WDIcImageResponse convert(WDIcImageResponse result) {
        return result;
    }
}
