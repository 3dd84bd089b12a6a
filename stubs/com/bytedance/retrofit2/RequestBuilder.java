// Stands in for the network library's RequestBuilder: the request a service method built, which
// interceptors may change before it is sent.
// getUrl() the URL, setUrl(url) sets it, setExtraInfo(options) sets the per-request options (timeouts).
package com.bytedance.retrofit2;

import com.bytedance.retrofit2.mime.TypedOutput;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class RequestBuilder implements com.bytedance.retrofit2.a.c {
    String method = "GET";
    String url;
    final List<String[]> headers = new ArrayList<>();
    /** Form fields: name, value, and "1" when the value is already URL-encoded. */
    final List<String[]> fields = new ArrayList<>();
    final Map<String, TypedOutput> parts = new LinkedHashMap<>();
    boolean formEncoded;
    boolean multipart;
    int maxLength = -1;
    Object extraInfo;
    /** A whole body given by the caller (@Body), sent instead of fields and parts. */
    TypedOutput body;

    RequestBuilder() {
    }

    RequestBuilder(RequestBuilder other) {
        method = other.method;
        url = other.url;
        headers.addAll(other.headers);
        fields.addAll(other.fields);
        parts.putAll(other.parts);
        formEncoded = other.formEncoded;
        multipart = other.multipart;
        maxLength = other.maxLength;
        extraInfo = other.extraInfo;
        body = other.body;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setExtraInfo(Object extraInfo) {
        this.extraInfo = extraInfo;
    }

    @Override
    public String url() {
        return url;
    }
}
