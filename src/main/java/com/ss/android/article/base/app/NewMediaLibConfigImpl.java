package com.ss.android.article.base.app;

import com.ss.android.newmedia.config.INewMediaLibConfig;

/**
 * The article app's settings of the news media library: the app always runs in day mode.
 */
class NewMediaLibConfigImpl implements INewMediaLibConfig {

    @Override
    public boolean isNightModeEnabled() {
        return false;
    }
}
