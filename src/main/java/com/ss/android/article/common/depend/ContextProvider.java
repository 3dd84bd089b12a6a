package com.ss.android.article.common.depend;

import com.ss.android.article.common.topic.TopicParams;

/**
 * Topic parameters that carry the app's context.
 */
public interface ContextProvider extends TopicParams {
}
