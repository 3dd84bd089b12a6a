/*
 * Builds video controllers inside a given container, as plain, flag-configured or full-screen
 * variants. VideoControllerProxy implements it by forwarding to a reflectively loaded
 * implementation.
 */
package com.ss.android.article.common.module;

import android.content.Context;
import android.view.ViewGroup;

import com.ss.android.article.base.feature.video.IMediaViewLayout;
import com.ss.android.article.base.feature.video.IVideoController;

import java.util.EnumSet;

public interface IVideoControllerFactory {

    IVideoController createController(Context context, ViewGroup viewGroup, boolean fullscr);

    IVideoController createControllerWithFlags(Context context, ViewGroup viewGroup, boolean fullscr,
                                               EnumSet<IMediaViewLayout.CtrlFlag> flags);

    /**
     * release and getController take no arguments, so they act on state the implementation keeps
     * between calls.
     */
    void release();

    IVideoController getController();

    IVideoController createFullController(Context context, ViewGroup viewGroup,
                                          boolean landscape, EnumSet<IMediaViewLayout.CtrlFlag> flags);
}
