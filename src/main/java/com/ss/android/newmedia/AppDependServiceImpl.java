/*
 * Holds the NewMediaApp it was built with and adds no methods to AppDependService.
 */
package com.ss.android.newmedia;

import com.ss.android.AppDependService;

/**
 * The application's AppDependService.
 */
class AppDependServiceImpl implements AppDependService {
    final NewMediaApp app;

    AppDependServiceImpl(NewMediaApp app) {
        this.app = app;
    }
}
