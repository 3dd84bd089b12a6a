/*
 * Forwards video-controller calls to an IVideoControllerFactory implementation loaded by
 * reflection from CLASS_NAME, and getInstance obtains the proxy via FACTORY. Every method calls
 * ensureLoaded first. If nothing could be loaded, the create methods and getController return null
 * and release does nothing, so callers must null-check every controller they get.
 */
package com.ss.android.article.common.module;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.bytedance.common.utility.Logger;
import com.ss.android.article.base.feature.video.IMediaViewLayout;
import com.ss.android.article.base.feature.video.IVideoController;
import com.ss.android.common.util.Singleton;

import java.util.EnumSet;

public class VideoControllerProxy implements IVideoControllerFactory {

    private static Singleton<VideoControllerProxy> FACTORY = new VideoControllerFactory();
    private static final String CLASS_NAME = "com.ss.android.video.VideoControllerFactory";

    private static final String TAG = VideoControllerProxy.class.getSimpleName();

    public static VideoControllerProxy getInstance() {
        return FACTORY.get();
    }

    private IVideoControllerFactory module;

    /**
     * Acts only while module is null, so once it is set, later calls skip reflection. Any
     * Throwable, such as a missing class or a failing no-arg constructor, is logged and leaves
     * module null for the next call to retry. An instance of another type is dropped without a
     * log.
     */
    private void ensureLoaded() {
        if (module == null && !TextUtils.isEmpty(CLASS_NAME)) {
            try {
                Class<?> clazz = Class.forName(CLASS_NAME);
                Object inst = clazz.newInstance();
                if (inst instanceof IVideoControllerFactory) {
                    module = (IVideoControllerFactory) inst;
                }
            } catch (Throwable t) {
                Logger.log("module", "load " + TAG + " exception: " + t);
            }
        }
    }

    @Override
    public IVideoController createController(Context context, ViewGroup viewGroup, boolean fullscr) {
        ensureLoaded();
        // Arguments pass through unchanged; the proxy adds no defaults or checks of its own.
        return module == null ? null : module.createController(context, viewGroup, fullscr);
    }

    @Override
    public IVideoController createControllerWithFlags(Context context, ViewGroup viewGroup, boolean fullscr,
                                                      EnumSet<IMediaViewLayout.CtrlFlag> flags) {
        ensureLoaded();
        return module == null ? null : module.createControllerWithFlags(context, viewGroup, fullscr, flags);
    }

    @Override
    public void release() {
        // Even release loads the implementation first, so if it is the first call, an instance may
        // be constructed only to be released.
        ensureLoaded();
        if (null != module) {
            module.release();
        }
    }

    @Override
    public IVideoController getController() {
        ensureLoaded();
        return module == null ? null : module.getController();
    }

    @Override
    public IVideoController createFullController(Context context, ViewGroup viewGroup, boolean landscape,
                                                 EnumSet<IMediaViewLayout.CtrlFlag> flags) {
        ensureLoaded();
        return module == null ? null : module.createFullController(context, viewGroup, landscape, flags);
    }
}
