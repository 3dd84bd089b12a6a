package com.ss.android.videoupload.request;

/**
 * Makes the request service an upload task sends through, for a base URL.
 */
public interface ServiceFactory {
    <S> S create(String baseUrl, Class<S> service);
}
