/*
 * Wraps base bundle resolution as an async Action, so the initializer can run it on the background
 * scheduler instead of the calling thread.
 */
package com.tt.appbrandimpl;

import android.app.Application;

import com.async.core.Action;
import com.tt.appbrandhost.dynamic.BaseBundleManager;

final class BaseBundleResolver implements Action {
    final Application application;

    BaseBundleResolver(Application application) {
        this.application = application;
    }

    @Override
    public void act() {
        BaseBundleManager.resolveBaseBundle(application, true);
    }
}
