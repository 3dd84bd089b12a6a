package com.ss.android.chat.client;

/**
 * Instance face of the IM client registry. IIMClientImpl forwards every call to the static
 * IMClient, so callers that get this through ServiceRouter share the same services and observers.
 */
public interface IIMClient {
    <T> T getService(Class<T> tClass);

    /** A proxy of the observer type: a call on it reaches every observer registered for that type. */
    <T> T notifyObserves(Class<T> tClass);

    <T, K extends T> void registerObserver(Class<T> tClass, K k);

    <T> void registerService(Class<T> tClass, T t);

    <T, K extends T> void unRegisterObserver(Class<T> tClass, K k);

    /** Removes the observer from every type it was registered for. */
    <T, K extends T> void unRegisterObserver(K k);

    <T> void unRegisterService(Class<T> tClass, T t);
}
