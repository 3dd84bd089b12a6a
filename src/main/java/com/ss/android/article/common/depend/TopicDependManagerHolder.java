/*
 * Supplies SingletonHolder with its instance: create delegates to createManager, which builds a
 * plain TopicDependManager.
 */
package com.ss.android.article.common.depend;

import com.ss.android.common.util.SingletonHolder;

final class TopicDependManagerHolder extends SingletonHolder {
    @Override
    protected Object create() {
        return createManager();
    }

    protected TopicDependManager createManager() {
        return new TopicDependManager();
    }
}
