/*
 * Builds an application/x-www-form-urlencoded body: each parameter becomes name=value with both
 * halves percent-encoded in the given charset, and the pairs are joined with &.
 */
package com.ss.android.http.legacy.utils;

import com.ss.android.http.legacy.NameValueParam;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

/**
 * form 表单编码器
 */
public class FormEncoder {

    /**
     * A null charset falls back to ISO-8859-1, and an unsupported charset name surfaces as an
     * IllegalArgumentException wrapping the original exception.
     */
    private static String urlEncode(String content, String charset)
            throws IllegalArgumentException {
        try {
            return URLEncoder.encode(content, charset != null ? charset
                    : "ISO-8859-1");
        } catch (UnsupportedEncodingException ex) {
            throw new IllegalArgumentException(ex);
        }
    }

    /**
     * Example: (a, "1 2") and (b, null) give a=1+2&b=, and an empty list gives an empty string.
     */
    public static String toFormEncoded(final List<? extends NameValueParam> parameters,
            final String charset) {
        final StringBuilder result = new StringBuilder();
        for (final NameValueParam parameter : parameters) {
            final String encodedName = urlEncode(parameter.getName(), charset);
            final String value = parameter.getValue();
            final String encodedValue = value != null ? urlEncode(value,
                    charset) : "";
            if (result.length() > 0) {
                result.append("&");
            }
            result.append(encodedName);
            result.append("=");
            result.append(encodedValue);
        }
        return result.toString();
    }
}
