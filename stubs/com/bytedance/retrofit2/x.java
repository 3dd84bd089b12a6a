// Stands in for the network library's Retrofit (obfuscated name): a base URL, an interceptor and a
// converter; create(service) builds a service interface from its annotations (dynamic proxy) whose
// methods return calls that send real HTTP through okhttp.
package com.bytedance.retrofit2;

import com.bytedance.frameworks.baselib.network.http.retrofit.converter.factory.ConverterFactory;
import com.bytedance.retrofit2.http.Body;
import com.bytedance.retrofit2.http.ExtraInfo;
import com.bytedance.retrofit2.http.Field;
import com.bytedance.retrofit2.http.FieldMap;
import com.bytedance.retrofit2.http.FormUrlEncoded;
import com.bytedance.retrofit2.http.GET;
import com.bytedance.retrofit2.http.Header;
import com.bytedance.retrofit2.http.HttpMethod;
import com.bytedance.retrofit2.http.MaxLength;
import com.bytedance.retrofit2.http.Multipart;
import com.bytedance.retrofit2.http.POST;
import com.bytedance.retrofit2.http.Part;
import com.bytedance.retrofit2.http.PartMap;
import com.bytedance.retrofit2.http.Query;
import com.bytedance.retrofit2.http.QueryMap;
import com.bytedance.retrofit2.http.Url;
import com.bytedance.retrofit2.mime.TypedOutput;
import com.bytedance.ttnet.interceptor.RequestInterceptor;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;
import java.util.Map;

import okhttp3.HttpUrl;

public class x {
    final String baseUrl;
    final RequestInterceptor interceptor;
    final com.bytedance.retrofit2.e.a converter;

    public x(String baseUrl, RequestInterceptor interceptor, com.bytedance.retrofit2.e.a converter) {
        this.baseUrl = baseUrl;
        this.interceptor = interceptor;
        this.converter = converter != null ? converter : ConverterFactory.create();
    }

    @SuppressWarnings("unchecked")
    public <S> S create(final Class<S> service) {
        return (S) Proxy.newProxyInstance(service.getClassLoader(), new Class<?>[]{service}, (proxy, m, args) -> {
            if (m.getDeclaringClass() == Object.class) {
                switch (m.getName()) {
                    case "equals":
                        return proxy == args[0];
                    case "hashCode":
                        return System.identityHashCode(proxy);
                    default:
                        return service.getName() + " service";
                }
            }
            // Every method returns a call here, whatever its declared return type, while the
            // library chooses a call adapter from the return type.
            return new SsHttpCall<>(this, build(m, args == null ? new Object[0] : args), bodyType(m));
        });
    }

    private static Type bodyType(Method m) {
        Type r = m.getGenericReturnType();
        return r instanceof ParameterizedType ? ((ParameterizedType) r).getActualTypeArguments()[0] : Object.class;
    }

    private static boolean hasParameter(Method m, Class<? extends Annotation> type) {
        for (Annotation[] annotations : m.getParameterAnnotations()) {
            for (Annotation a : annotations) {
                if (type.isInstance(a)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The request that method m, called with args, describes. */
    RequestBuilder build(Method m, Object[] args) {
        RequestBuilder rb = new RequestBuilder();
        String path = null;
        GET get = m.getAnnotation(GET.class);
        POST post = m.getAnnotation(POST.class);
        if (get != null) {
            path = get.value().isEmpty() ? get.a() : get.value();
        } else if (post != null) {
            rb.method = "POST";
            path = post.value().isEmpty() ? post.a() : post.value();
        } else if (!hasParameter(m, HttpMethod.class)) {
            throw new IllegalArgumentException(m + ": no @GET or @POST");
        }
        rb.formEncoded = m.isAnnotationPresent(FormUrlEncoded.class);
        rb.multipart = m.isAnnotationPresent(Multipart.class);
        Annotation[][] ann = m.getParameterAnnotations();
        // Parameters with no recognised annotation are skipped silently here, while the library
        // rejects a parameter it cannot handle.
        for (int i = 0; i < args.length; i++) {
            for (Annotation a : ann[i]) {
                if (a instanceof Url && args[i] != null) {
                    path = args[i].toString();
                }
            }
        }
        HttpUrl base = HttpUrl.get(baseUrl);
        HttpUrl resolved = path == null || path.isEmpty() ? base : base.resolve(path);
        if (resolved == null) {
            throw new IllegalArgumentException(m + ": bad URL " + path);
        }
        HttpUrl.Builder url = resolved.newBuilder();
        for (int i = 0; i < args.length; i++) {
            Object v = args[i];
            for (Annotation a : ann[i]) {
                if (a instanceof Query) {
                    Query q = (Query) a;
                    if (v != null) {
                        url.addQueryParameter(q.value().isEmpty() ? q.a() : q.value(), String.valueOf(v));
                    }
                } else if (a instanceof QueryMap) {
                    QueryMap q = (QueryMap) a;
                    boolean encoded = q.a() || q.encode() || q.encoded();
                    if (v != null) {
                        for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) {
                            if (e.getValue() == null) {
                                continue;
                            }
                            if (encoded) {
                                url.addEncodedQueryParameter(String.valueOf(e.getKey()), String.valueOf(e.getValue()));
                            } else {
                                url.addQueryParameter(String.valueOf(e.getKey()), String.valueOf(e.getValue()));
                            }
                        }
                    }
                } else if (a instanceof Field) {
                    if (v != null) {
                        rb.fields.add(new String[]{((Field) a).value(), String.valueOf(v), ""});
                    }
                } else if (a instanceof FieldMap) {
                    String enc = ((FieldMap) a).encoded() ? "1" : "";
                    if (v != null) {
                        for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) {
                            if (e.getValue() != null) {
                                rb.fields.add(new String[]{String.valueOf(e.getKey()), String.valueOf(e.getValue()), enc});
                            }
                        }
                    }
                } else if (a instanceof Part) {
                    if (v != null) {
                        rb.parts.put(((Part) a).a(), (TypedOutput) v);
                    }
                } else if (a instanceof PartMap) {
                    if (v != null) {
                        for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) {
                            if (e.getValue() != null) {
                                rb.parts.put(String.valueOf(e.getKey()), (TypedOutput) e.getValue());
                            }
                        }
                    }
                } else if (a instanceof Header) {
                    if (v != null) {
                        rb.headers.add(new String[]{((Header) a).a(), String.valueOf(v)});
                    }
                } else if (a instanceof MaxLength) {
                    rb.maxLength = ((Number) v).intValue();
                } else if (a instanceof ExtraInfo) {
                    rb.extraInfo = v;
                } else if (a instanceof HttpMethod) {
                    if (v != null) {
                        rb.method = v.toString();
                    }
                } else if (a instanceof Body) {
                    rb.body = (TypedOutput) v;
                }
            }
        }
        rb.url = url.build().toString();
        return rb;
    }
}
