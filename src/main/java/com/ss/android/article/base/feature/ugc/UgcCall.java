/*
 * Adapts a retrofit call that returns ENTITY into one that returns MODEL. Subclasses supply the
 * underlying call through createDelegate and the mapping through convert, and each result, whether
 * synchronous or through a callback, passes through convert. The delegate is built inside the
 * constructor, so createDelegate runs before a subclass's own fields are set. When createDelegate
 * returns null, execute returns null, isExecuted is false, isCanceled is true and enqueue does
 * nothing.
 */
package com.ss.android.article.base.feature.ugc;

import com.bytedance.common.utility.StringUtils;
import com.bytedance.retrofit2.Response;
import com.bytedance.retrofit2.Call;
import com.bytedance.retrofit2.Callback;

import java.io.IOException;
import java.util.Map;

/**
 * 包装网络请求 Call，将返回的 ENTITY 转换为 MODEL
 */
public abstract class UgcCall<ENTITY, MODEL> implements com.bytedance.retrofit2.Call<MODEL> {
    private Call<ENTITY> delegate;
    protected String url;
    protected Map<String, String> params;
    protected boolean useCache;
    protected Callback<MODEL> call;

    private Callback<ENTITY> entityCall;

    public UgcCall(boolean useCache, String url, Map<String, String> params,
            Callback<MODEL> callback) {
        this.url = url;
        this.params = params;
        this.useCache = useCache;
        this.call = callback;
        this.delegate = createDelegate(useCache, url, params);
        this.entityCall = wrapCallback(callback);
    }

    /**
     * Builds a monitoring key by dropping the first and last characters and turning slashes into
     * underscores, so "/a/b/" becomes "a_b"; an empty url gives an empty key.
     */
    String formatKey(String url) {
        return StringUtils.isEmpty(url) ? "" : url.substring(1, url.length() - 1).replace("/", "_");
    }

    @Override
    public Response<MODEL> execute() throws IOException {
        if (delegate != null) {
            Response<ENTITY> response = delegate.execute();
            // The converted body is wrapped as a success that keeps the delegate's raw response.
            return Response.success(convert(response.body()), response.raw());
        }
        return null;
    }

    /**
     * Returns a new instance with no calls when params is null; otherwise passes each entry's key
     * and value to its a method in map iteration order.
     */
    protected com.bytedance.retrofit2.b.a buildFormParams(Map<String, String> params) {
        com.bytedance.retrofit2.b.a formParams = new com.bytedance.retrofit2.b.a();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                formParams.a(entry.getKey(), entry.getValue());
            }
        }
        return formParams;
    }

    public abstract Call<ENTITY> createDelegate(boolean useCache, String url,
            Map<String, String> params);

    public abstract MODEL convert(ENTITY baseModel);

    @Override
    public void enqueue(Callback<MODEL> callback) {
        // Wraps the callback given here; the callback passed to the constructor is used only by
        // enqueueWithWrapper.
        if (delegate != null) {
            final Callback<ENTITY> entityCallback = wrapCallback(callback);
            delegate.enqueue(entityCallback);
        }
    }

    public Callback<ENTITY> wrapCallback(Callback<MODEL> callback) {
        return new UgcCallback(this, callback);
    }

    @Override
    public boolean isExecuted() {
        return delegate != null ? delegate.isExecuted() : false;
    }

    @Override
    public void cancel() {
        if (delegate != null) {
            delegate.cancel();
        }
    }

    @Override
    public boolean isCanceled() {
        return delegate != null ? delegate.isCanceled() : true;
    }

    @Override
    public Call<MODEL> clone() {
        // The copy builds its own delegate through this call's createDelegate and converts through
        // this call's convert, so it does not share this call's delegate.
        return new UgcCallClone(useCache, url, params, call);
    }

    public void enqueueWithWrapper() {
        if (delegate != null) {
            delegate.enqueue(entityCall);
        }
    }

    // 内部类：父类构造时已可通过 UgcCall.this 创建 delegate
    class UgcCallClone extends UgcCall<ENTITY, MODEL> {

        UgcCallClone(boolean useCache, String url, Map<String, String> params, Callback<MODEL> call) {
            super(useCache, url, params, call);
        }

        @Override
        public Call<ENTITY> createDelegate(boolean useCache, String url, Map<String, String> params) {
            return UgcCall.this.createDelegate(useCache, url, params);
        }

        @Override
        public MODEL convert(ENTITY baseModel) {
            return UgcCall.this.convert(baseModel);
        }

        @Override
        public Call<MODEL> clone() {
            return super.clone();
        }
    }
}
