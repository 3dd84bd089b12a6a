package com.ss.android.video;

import android.content.Context;
import android.view.ViewGroup;

import com.ss.android.article.base.feature.video.IMediaViewLayout;
import com.ss.android.article.base.feature.video.IVideoController;
import com.ss.android.article.common.module.IVideoControllerFactory;
import com.ss.android.video.controller.VideoController;

import java.util.EnumSet;

/**
 * The video module's controller factory. VideoControllerProxy loads it by this class name and
 * hands every screen its controllers: one shared by the lists (getController), or one of its own.
 */
public class VideoControllerFactory implements IVideoControllerFactory {

    @Override
    public IVideoController createController(Context context, ViewGroup viewGroup, boolean fullscr) {
        return new VideoController(context, viewGroup, fullscr);
    }

    @Override
    public IVideoController createControllerWithFlags(Context context, ViewGroup viewGroup, boolean fullscr,
                                                      EnumSet<IMediaViewLayout.CtrlFlag> flags) {
        return new VideoController(context, viewGroup, fullscr, flags);
    }

    /** Ends the shared controller's play; the next getController builds a fresh one. */
    @Override
    public void release() {
        VideoController.getInstance().releaseMedia();
        VideoController.resetInstance();
    }

    @Override
    public IVideoController getController() {
        return VideoController.getInstance();
    }

    @Override
    public IVideoController createFullController(Context context, ViewGroup viewGroup, boolean landscape,
                                                 EnumSet<IMediaViewLayout.CtrlFlag> flags) {
        return new VideoController(context, viewGroup, false, flags);
    }
}
