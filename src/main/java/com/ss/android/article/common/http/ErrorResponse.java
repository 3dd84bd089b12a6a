package com.ss.android.article.common.http;

/**
 * The other name of ApiResponse: an answer with an error code and tip, which the interceptor turns
 * into an ApiError.
 */
public interface ErrorResponse extends ApiResponse {
}
