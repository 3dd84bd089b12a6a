package com.ss.android.article.common.topic;

/**
 * What a topic is opened with.
 */
public interface TopicParams {
}
