package com.ss.android.article.base.feature.ugc;

import com.bytedance.common.utility.StringUtils;
import com.bytedance.retrofit2.ac;
import com.bytedance.retrofit2.b_2;
import com.bytedance.retrofit2.d;

import java.io.IOException;
import java.util.Map;

/**
 * 包装网络请求 Call，将返回的 ENTITY 转换为 MODEL
 */
public abstract class UgcCall<ENTITY, MODEL> implements com.bytedance.retrofit2.b_2<MODEL> {
    private b_2<ENTITY> delegate;
    protected String url;
    protected Map<String, String> params;
    protected boolean useCache;
    protected d<MODEL> call;

    private d<ENTITY> entityCall;

    /**
     * createDelegate runs inside this constructor, before subclass fields are initialised, so
     * implementations may rely only on their arguments.
     */
    public UgcCall(boolean useCache, String url, Map<String, String> params,
            d<MODEL> callback) {
        this.url = url;
        this.params = params;
        this.useCache = useCache;
        this.call = callback;
        this.delegate = createDelegate(useCache, url, params);
        this.entityCall = wrapCallback(callback);
    }

    /**
     * Strips the first and last characters and turns slashes into underscores, so "/ugc/list/"
     * becomes "ugc_list". A null or empty url gives "".
     */
    String formatKey(String url) {
        return StringUtils.isEmpty(url) ? "" : url.substring(1, url.length() - 1).replace("/", "_");
    }

    @Override
    public ac<MODEL> a() throws IOException {
        if (delegate != null) {
            ac<ENTITY> response = delegate.a();
            return ac.a(convert(response.e()), response.a());
        }
        return null;
    }

    protected com.bytedance.retrofit2.b.a buildFormParams(Map<String, String> params) {
        com.bytedance.retrofit2.b.a formParams = new com.bytedance.retrofit2.b.a();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                formParams.a(entry.getKey(), entry.getValue());
            }
        }
        return formParams;
    }

    public abstract b_2<ENTITY> createDelegate(boolean useCache, String url,
            Map<String, String> params);

    public abstract MODEL convert(ENTITY baseModel);

    @Override
    public void a(d<MODEL> callback) {
        if (delegate != null) {
            final d<ENTITY> entityCallback = wrapCallback(callback);
            delegate.a(entityCallback);
        }
    }

    public d<ENTITY> wrapCallback(d<MODEL> callback) {
        return new UgcCallback(this, callback);
    }

    @Override
    public boolean b() {
        return delegate != null ? delegate.b() : false;
    }

    @Override
    public void c() {
        if (delegate != null) {
            delegate.c();
        }
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return e();
    }

    @Override
    public boolean d() {
        return delegate != null ? delegate.d() : true;
    }

    /**
     * Builds a fresh call whose delegate comes from this instance's createDelegate, rather than
     * copying the delegate.
     */
    @Override
    public b_2<MODEL> e() {
        return new UgcCallClone(useCache, url, params, call);
    }

    /**
     * Uses the callback given to the constructor, not one passed at enqueue time.
     */
    public void enqueueWithWrapper() {
        if (delegate != null) {
            delegate.a(entityCall);
        }
    }

    // 内部类：父类构造时已可通过 UgcCall.this 创建 delegate
    class UgcCallClone extends UgcCall<ENTITY, MODEL> {

        UgcCallClone(boolean useCache, String url, Map<String, String> params, d<MODEL> call) {
            super(useCache, url, params, call);
        }

        @Override
        public b_2<ENTITY> createDelegate(boolean useCache, String url, Map<String, String> params) {
            return UgcCall.this.createDelegate(useCache, url, params);
        }

        @Override
        public MODEL convert(ENTITY baseModel) {
            return UgcCall.this.convert(baseModel);
        }

        @Override
        public Object clone() throws CloneNotSupportedException {
            return super.e();
        }
    }
}
