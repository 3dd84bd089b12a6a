// Stands in for the network library's RetrofitUtils: builds Retrofit instances and services, and
// downloads files, over one shared okhttp client with an in-memory cookie store.
//
// Setting: the system property "api.base.url" (BASE_URL_PROPERTY), e.g. http://127.0.0.1:41234,
// replaces the scheme, host and port of every URL the app builds (base URLs, @Url arguments,
// NetworkUtils and downloadFile URLs), so that every request goes to the loopback API server
// stand-in (server.ApiServer.startForApp() sets it). Without it no request is sent: the call fails
// with an IOException, so no run reaches a host the code names.
package com.bytedance.ttnet.utils;

import com.bytedance.frameworks.baselib.network.http.util.TaskInfo;
import com.bytedance.frameworks.baselib.network.http.retrofit.converter.factory.ConverterFactory;
import com.bytedance.retrofit2.x;
import com.bytedance.ttnet.interceptor.RequestInterceptor;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class RetrofitUtils {
    public static final String BASE_URL_PROPERTY = "api.base.url";

    private static final List<Cookie> COOKIES = new ArrayList<>();
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .cookieJar(new CookieJar() {
                @Override
                public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
                    synchronized (COOKIES) {
                        for (Cookie c : cookies) {
                            COOKIES.removeIf(old -> old.name().equals(c.name()));
                            if (!c.value().isEmpty() && c.expiresAt() > System.currentTimeMillis()) {
                                COOKIES.add(c);
                            }
                        }
                    }
                }

                @Override
                public List<Cookie> loadForRequest(HttpUrl url) {
                    List<Cookie> out = new ArrayList<>();
                    synchronized (COOKIES) {
                        for (Cookie c : COOKIES) {
                            if (c.matches(url)) {
                                out.add(c);
                            }
                        }
                    }
                    return out;
                }
            })
            .build();
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "ttnet-call");
        t.setDaemon(true);
        return t;
    });
    private static final AtomicInteger PENDING = new AtomicInteger();

    public static x createRetrofit(String baseUrl, RequestInterceptor interceptor,
                                   com.bytedance.retrofit2.e.a converterFactory) {
        return new x(baseUrl, interceptor, converterFactory);
    }

    public static <S> S createService(x retrofit, Class<S> service) {
        return retrofit == null ? null : retrofit.create(service);
    }

    public static <S> S createService(String baseUrl, Class<S> service) {
        return createService(createRetrofit(baseUrl, null, ConverterFactory.create()), service);
    }

    /**
     * Downloads url into dir/name (through tmpDir when given). maxLength caps the size when above 0.
     * Returns whether the file was written; outStatus[0] gets the HTTP status when given.
     */
    public static boolean downloadFile(int maxLength, String url, String dir, String tmpDir, String name,
                                       Object publisher, String key, TaskInfo taskInfo, List<?> headers,
                                       String[] outName, int[] outStatus) throws IOException {
        if (url == null || dir == null || name == null) {
            return false;
        }
        Response response = client().newCall(new Request.Builder().url(toServer(url)).build()).execute();
        try {
            if (outStatus != null && outStatus.length > 0) {
                outStatus[0] = response.code();
            }
            if (!response.isSuccessful() || response.body() == null
                    || (taskInfo != null && taskInfo.isCanceled())) {
                return false;
            }
            if (maxLength > 0 && response.body().contentLength() > maxLength) {
                return false;
            }
            File target = new File(dir, name);
            File tmp = new File(tmpDir != null ? tmpDir : dir, name + ".tmp");
            tmp.getParentFile().mkdirs();
            target.getParentFile().mkdirs();
            try (InputStream in = response.body().byteStream()) {
                Files.copy(in, tmp.toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
            Files.move(tmp.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
            if (outName != null && outName.length > 0) {
                outName[0] = target.getAbsolutePath();
            }
            return true;
        } finally {
            response.close();
        }
    }

    /** The URL with the API server's scheme, host and port (system property api.base.url). */
    public static String toServer(String url) throws IOException {
        String base = System.getProperty(BASE_URL_PROPERTY);
        if (base == null || base.isEmpty()) {
            throw new IOException("no API server: the system property " + BASE_URL_PROPERTY + " is not set");
        }
        HttpUrl u = url == null ? null : HttpUrl.parse(url);
        HttpUrl b = HttpUrl.parse(base);
        if (u == null || b == null) {
            throw new IOException("bad URL: " + url);
        }
        return u.newBuilder().scheme(b.scheme()).host(b.host()).port(b.port()).build().toString();
    }

    /** The one okhttp client (shared cookies and connections). */
    public static OkHttpClient client() {
        return CLIENT;
    }

    public static ExecutorService executor() {
        return EXECUTOR;
    }

    public static void callStarted() {
        PENDING.incrementAndGet();
    }

    public static void callEnded() {
        PENDING.decrementAndGet();
    }

    /** Calls enqueued whose callback has not run yet (tests wait for 0). */
    public static int pendingCalls() {
        return PENDING.get();
    }
}
