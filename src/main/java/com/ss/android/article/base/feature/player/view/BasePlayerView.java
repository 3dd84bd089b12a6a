/*
 * Base for a player screen that inflates its layout from a subclass-given resource and routes
 * touches on it to handleTouch. A subclass passes its SurfaceView to setupSurface, after which
 * SurfaceCallback sets surfaceReady. runWhenSurfaceReady either runs work at once or parks one
 * task for surfaceCreated to run. The context is held weakly, and release drops it along with the
 * surface state.
 */
package com.ss.android.article.base.feature.player.view;

import android.content.Context;
import android.graphics.PixelFormat;
import android.support.annotation.LayoutRes;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.common.utility.DimensionUtils;
import com.ss.android.article.base.feature.player.state.PlaybackInfo;

import java.lang.ref.WeakReference;

/**
 * 播放器界面的抽象类
 */

public abstract class BasePlayerView {
    //surface是否已经准备就绪
    boolean surfaceReady = false;

    //准备好之后需要执行的任务
    Runnable pendingSurfaceTask = null;

    //视图持有者
    private SurfaceHolder surfaceHolder;

    //视图配置属性
    protected ViewOptions options;

    //播放器相关信息
    protected PlaybackInfo playbackInfo;

    //上下文
    private WeakReference<Context> contextRef;

    //视图
    protected View rootView;

    /**
     * Inflation runs inside this constructor, so a subclass's getLayoutRes and onViewInflated run
     * before that subclass's own field initializers.
     */
    public BasePlayerView(ViewOptions options, Context context, PlaybackInfo playbackInfo) {
        this.options = options;
        this.playbackInfo = playbackInfo;
        this.contextRef = new WeakReference<>(context);
        inflateView();
    }

    /**
     * 视图初始化
     */
    private void inflateView() {
        Context context = getContext();
        // With no live context rootView stays null; getView tries again on each call.
        if (context == null) {
            return;
        }
        rootView = LayoutInflater.from(context).inflate(getLayoutRes(), null);
        // The view starts hidden and takes no layout space.
        DimensionUtils.setViewVisibility(rootView, View.GONE);
        onViewInflated(rootView);
        rootView.setOnTouchListener(new TouchListener(this));
    }

    private boolean hasContext() {
        return contextRef != null && contextRef.get() != null;
    }

    @LayoutRes
    protected abstract int getLayoutRes();

    /**
     * 设置视图尺寸
     */
    public void setSize(int width, int height) {
        // A zero width or height leaves the layout unchanged; existing layout params are reused so
        // their type and other fields are kept, and rootView must already exist.
        if (width != 0 && height != 0) {
            ViewGroup.LayoutParams lp;
            if (rootView.getLayoutParams() != null) {
                lp = rootView.getLayoutParams();
            } else {
                lp = new ViewGroup.LayoutParams(width, height);
            }
            lp.width = width;
            lp.height = height;
            rootView.setLayoutParams(lp);
        }
    }

    protected void setupSurface(SurfaceView surfaceView) {
        SurfaceHolder holder = surfaceView.getHolder();
        if (holder != null) {
            surfaceHolder = holder;
            holder.setFormat(PixelFormat.TRANSLUCENT);
            // The push-buffer type is set only when the options ask for it.
            if (options.pushSurfaceType) {
                holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
            }
            holder.addCallback(new SurfaceCallback(this));
        }
    }

    /**
     * view初始化完毕回调
     */
    protected abstract void onViewInflated(View view);

    public void runWhenSurfaceReady(Runnable runnable) {
        // Only one task is held: a second call before the surface exists replaces the first.
        if (surfaceReady) {
            runnable.run();
        } else {
            pendingSurfaceTask = runnable;
        }
    }

    protected boolean handleTouch(MotionEvent event) {
        return false;
    }

    public SurfaceHolder getSurfaceHolder() {
        return surfaceHolder;
    }

    public View getView() {
        if (rootView == null) {
            inflateView();
        }
        return rootView;
    }

    public Context getContext() {
        return !hasContext() ? null : contextRef.get();
    }

    public void release() {
        // With the context cleared, getContext returns null and getView can no longer re-inflate;
        // rootView itself is kept.
        contextRef = null;
        surfaceReady = false;
        pendingSurfaceTask = null;
        surfaceHolder = null;
    }
}
