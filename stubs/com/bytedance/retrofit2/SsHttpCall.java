// Stands in for the network library's HTTP call: sends the built request with okhttp to the
// server that the system property api.base.url names (see RetrofitUtils.toServer), converts the
// body and hands the response to the caller (enqueue: on the main thread).
package com.bytedance.retrofit2;

import android.os.Handler;
import android.os.Looper;

import com.bytedance.frameworks.baselib.network.http.NetworkParams;
import com.bytedance.ttnet.http.RequestInfo;
import com.bytedance.ttnet.http.RequestContext;
import com.bytedance.ttnet.utils.RetrofitUtils;
import com.bytedance.retrofit2.mime.TypedOutput;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

final class SsHttpCall<T> implements Call<T> {
    private final x retrofit;
    private final RequestBuilder template;
    private final Type bodyType;
    private volatile boolean executed;
    private volatile boolean canceled;
    private volatile okhttp3.Call raw;

    SsHttpCall(x retrofit, RequestBuilder template, Type bodyType) {
        this.retrofit = retrofit;
        this.template = template;
        this.bodyType = bodyType;
    }

    @Override
    public Response<T> execute() throws IOException {
        markExecuted();
        try {
            return send();
        } catch (IOException | RuntimeException e) {
            throw e;
        } catch (Throwable t) {
            throw new IOException(t);
        }
    }

    @Override
    public void enqueue(final Callback<T> callback) {
        markExecuted();
        RetrofitUtils.callStarted();
        RetrofitUtils.executor().execute(() -> {
            Runnable deliver;
            try {
                Response<T> response = send();
                deliver = () -> callback.onResponse(this, response);
            } catch (Throwable t) {
                deliver = () -> callback.onFailure(this, t);
            }
            final Runnable r = deliver;
            new Handler(Looper.getMainLooper()).post(() -> {
                try {
                    r.run();
                } finally {
                    RetrofitUtils.callEnded();
                }
            });
        });
    }

    private synchronized void markExecuted() {
        if (executed) {
            throw new IllegalStateException("Already executed.");
        }
        executed = true;
    }

    /** Sends the request and tells the app's monitor hook how it went. */
    private Response<T> send() throws Throwable {
        RequestInfo info = new RequestInfo();
        info.requestStart = System.currentTimeMillis();
        NetworkParams.MonitorProcessHook<RequestInfo> monitor = NetworkParams.monitor();
        try {
            Response<T> r = sendOnce();
            info.requestEnd = System.currentTimeMillis();
            info.totalTime = info.requestEnd - info.requestStart;
            if (monitor != null) {
                monitor.monitorApiOk(info.totalTime, info.requestStart, template.getUrl(), null, info);
            }
            return r;
        } catch (Throwable t) {
            info.requestEnd = System.currentTimeMillis();
            info.totalTime = info.requestEnd - info.requestStart;
            if (monitor != null) {
                monitor.monitorApiError(info.totalTime, info.requestStart, template.getUrl(), null, info, t);
            }
            throw t;
        }
    }

    @SuppressWarnings("unchecked")
    private Response<T> sendOnce() throws Throwable {
        RequestBuilder rb = new RequestBuilder(template);
        if (retrofit.interceptor != null) {
            retrofit.interceptor.intercept(rb);
        }
        Request.Builder req = new Request.Builder().url(RetrofitUtils.toServer(rb.getUrl()));
        for (String[] h : rb.headers) {
            req.addHeader(h[0], h[1]);
        }
        // Only POST gets a body and a method here, so any other method string, such as PUT or
        // DELETE, goes out as a GET, unlike the library, which sends the method it is given.
        if ("POST".equals(rb.method)) {
            req.post(body(rb));
        }
        okhttp3.Call c = client(rb.extraInfo).newCall(req.build());
        raw = c;
        if (canceled) {
            c.cancel();
        }
        okhttp3.Response response = c.execute();
        T body = null;
        try (ResponseBody rbody = response.body()) {
            if (response.isSuccessful() && rbody != null) {
                byte[] bytes = rbody.bytes();
                if (rb.maxLength > 0 && bytes.length > rb.maxLength) {
                    throw new IOException("response longer than " + rb.maxLength + " bytes");
                }
                try {
                    body = (T) retrofit.converter.convert(new String(bytes, "UTF-8"), bodyType);
                } catch (Exception e) {
                    throw new IOException("cannot read the response body as " + bodyType, e);
                }
            }
        }
        Response<T> result = new Response<>(body, response);
        if (retrofit.interceptor != null) {
            retrofit.interceptor.intercept(rb, result);
        }
        return result;
    }

    private static RequestBody body(RequestBuilder rb) throws IOException {
        if (rb.body != null) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            rb.body.writeTo(bytes);
            return RequestBody.create(MediaType.parse(rb.body.mimeType()), bytes.toByteArray());
        }
        if (rb.multipart) {
            MultipartBody.Builder mb = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (String[] f : rb.fields) {
                mb.addFormDataPart(f[0], f[1]);
            }
            for (Map.Entry<String, TypedOutput> p : rb.parts.entrySet()) {
                TypedOutput out = p.getValue();
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                out.writeTo(bytes);
                RequestBody part = RequestBody.create(MediaType.parse(out.mimeType()), bytes.toByteArray());
                if (out.fileName() != null) {
                    mb.addFormDataPart(p.getKey(), out.fileName(), part);
                } else {
                    mb.addFormDataPart(p.getKey(), null, part);
                }
            }
            return rb.fields.isEmpty() && rb.parts.isEmpty() ? RequestBody.create(null, new byte[0]) : mb.build();
        }
        FormBody.Builder fb = new FormBody.Builder();
        for (String[] f : rb.fields) {
            if (f[2].isEmpty()) {
                fb.add(f[0], f[1]);
            } else {
                fb.addEncoded(f[0], f[1]);
            }
        }
        return fb.build();
    }

    private static OkHttpClient client(Object options) {
        OkHttpClient client = RetrofitUtils.client();
        long connect = 0;
        long read = 0;
        long write = 0;
        if (options instanceof RequestContext) {
            connect = ((RequestContext) options).connectTimeout;
            read = ((RequestContext) options).readTimeout;
            write = ((RequestContext) options).writeTimeout;
        }
        if (connect <= 0 && read <= 0 && write <= 0) {
            return client;
        }
        OkHttpClient.Builder b = client.newBuilder();
        if (connect > 0) {
            b.connectTimeout(connect, TimeUnit.MILLISECONDS);
        }
        if (read > 0) {
            b.readTimeout(read, TimeUnit.MILLISECONDS);
        }
        if (write > 0) {
            b.writeTimeout(write, TimeUnit.MILLISECONDS);
        }
        return b.build();
    }

    @Override
    public boolean isExecuted() {
        return executed;
    }

    @Override
    public void cancel() {
        canceled = true;
        okhttp3.Call c = raw;
        if (c != null) {
            c.cancel();
        }
    }

    @Override
    public boolean isCanceled() {
        return canceled;
    }

    @Override
    public Call<T> clone() {
        return new SsHttpCall<>(retrofit, template, bodyType);
    }
}
