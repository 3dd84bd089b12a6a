/*
 * DependLocator callback for IMDepend2 that initializes the module as soon as it is supplied.
 */
package com.ss.android.article.base.app;

import com.ss.android.newmedia.depend.DependLocator;
import com.ss.android.newmedia.im.IMDepend2;

class ModuleInitializer implements DependLocator.DependCallback<IMDepend2> {
    final AppBaseApplication application;
    ModuleInitializer(AppBaseApplication application){
        this.application = application;
    }

    @Override
    public void onReady(IMDepend2 serviceObject) {
        serviceObject.init();
    }
}
