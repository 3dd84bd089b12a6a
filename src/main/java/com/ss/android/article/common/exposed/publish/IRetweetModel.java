package com.ss.android.article.common.exposed.publish;

/**
 * What is reposted: its id and kind.
 */
public interface IRetweetModel {
    long getRetweetId();

    int getRetweetType();
}
