/*
 * Holds a service answer whose data type the caller picks; isApiSuccess is true only when message
 * equals "success" exactly, so null or other text fails.
 */
package com.ss.android.account.model;

/**
 * An account service answer: {"message":"success"|"error","data":{...}}.
 */
public class AccountResponseModel<T> {
    private String message;
    private T data;

    public boolean isApiSuccess() {
        return "success".equals(message);
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
