package com.ss.ttvideoengine;

/**
 * Gives the engine the URL it fetches a video's play info from.
 */
public interface UrlProvider {
    String getUrl();
}
