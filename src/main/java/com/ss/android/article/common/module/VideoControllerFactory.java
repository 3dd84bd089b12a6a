/*
 * Supplies a new VideoControllerProxy through the createModule hook of Singleton.
 */
package com.ss.android.article.common.module;

import com.ss.android.common.util.Singleton;

final class VideoControllerFactory extends Singleton<VideoControllerProxy> {

    @Override
    protected VideoControllerProxy createModule() {
        return new VideoControllerProxy();
    }
}
