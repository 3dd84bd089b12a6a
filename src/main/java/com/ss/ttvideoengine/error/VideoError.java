/*
 * An immutable error value of domain, code and optional description; toString joins all three, so
 * a missing description prints as "null", e.g. "domain:d code:-1 description:null".
 */
package com.ss.ttvideoengine.error;

/**
 * An engine error: a domain, a code and an optional description.
 */
public class VideoError {
    public final String domain;
    public final int code;
    public final String description;

    public VideoError(String domain, int code) {
        this(domain, code, null);
    }

    public VideoError(String domain, int code, String description) {
        this.domain = domain;
        this.code = code;
        this.description = description;
    }

    @Override
    public String toString() {
        return "domain:" + domain + " code:" + code + " description:" + description;
    }
}
