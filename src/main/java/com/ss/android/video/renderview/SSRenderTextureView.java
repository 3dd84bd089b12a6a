/*
 * TextureView implementation of RenderView that forwards its own SurfaceTexture callbacks to a
 * RenderSurfaceListener and its window visibility changes to a WindowVisibilityListener. The view
 * registers itself as its surface texture listener only inside setRenderSurfaceListener, so no
 * surface callbacks reach anyone until that is called. Screen width and height are read from
 * display metrics once, at construction. Because a TextureView has no SurfaceHolder, callers work
 * with the SurfaceTexture passed to the listener rather than with getHolder.
 */
package com.ss.android.video.renderview;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;

public class SSRenderTextureView extends TextureView implements TextureView.SurfaceTextureListener, RenderView {
    private Context context;
    private RenderSurfaceListener renderListener;
    private int screenHeight;
    private int screenWidth;
    private final String tag;
    private RenderView.WindowVisibilityListener visibilityListener;

    public SSRenderTextureView(Context context) {
        this(context, null);
    }

    public SSRenderTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.tag = "TextureVideoView";
        initDisplayMetrics(context);
    }

    private void initDisplayMetrics(Context context) {
        this.context = context;
        DisplayMetrics outMetrics = context.getResources().getDisplayMetrics();
        this.screenHeight = outMetrics.heightPixels;
        this.screenWidth = outMetrics.widthPixels;
    }

    @Override // com.ss.android.video.renderview.RenderView
    public void setSize(int width, int height) {
        // The view must already have layout params, normally by being added to a parent; the given
        // width and height replace both dimensions.
        ViewGroup.LayoutParams params = getLayoutParams();
        params.height = height;
        params.width = width;
        setLayoutParams(params);
    }

    @Override // com.ss.android.video.renderview.RenderView
    public void setRenderSurfaceListener(RenderSurfaceListener listener) {
        this.renderListener = listener;
        setSurfaceTextureListener(this);
    }

    @Override // com.ss.android.video.renderview.RenderView
    public SurfaceHolder getHolder() {
        return null;
    }

    @Override // com.ss.android.video.renderview.RenderView
    public View getView() {
        return this;
    }

    /**
     * The lifecycle and size overrides only delegate to View and add no behaviour.
     */
    @Override // android.view.View
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override // android.view.View
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override // android.view.View
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override // android.view.TextureView.SurfaceTextureListener
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        if (this.renderListener != null) {
            this.renderListener.onSurfaceAvailable(surface, width, height);
        }
    }

    @Override // android.view.TextureView.SurfaceTextureListener
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // The listener's answer decides who releases the texture: under the TextureView contract,
        // false means the caller must release the SurfaceTexture itself, and false is also the
        // result when no listener is set.
        if (this.renderListener != null) {
            return this.renderListener.onSurfaceDestroyed(surface);
        }
        return false;
    }

    @Override // android.view.TextureView.SurfaceTextureListener
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        if (this.renderListener != null) {
            this.renderListener.onSurfaceSizeChanged(surface, width, height);
        }
    }

    @Override // android.view.TextureView.SurfaceTextureListener
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
        if (this.renderListener != null) {
            this.renderListener.onSurfaceUpdated(surface);
        }
    }

    @Override // android.view.View
    protected void onWindowVisibilityChanged(int visibility) {
        // Visibility values are View.VISIBLE, INVISIBLE or GONE, and they are passed on unchanged
        // after the default handling.
        super.onWindowVisibilityChanged(visibility);
        if (this.visibilityListener != null) {
            this.visibilityListener.onWindowVisibilityChanged(visibility);
        }
    }

    @Override // com.ss.android.video.renderview.RenderView
    public void setWindowVisibilityChangedListener(RenderView.WindowVisibilityListener listener) {
        this.visibilityListener = listener;
    }
}
