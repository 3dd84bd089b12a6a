/*
 * A RelativeLayout that hosts the video render view, a TextureView here, and sizes it to the
 * video's aspect ratio inside a parent box. It also switches a root container between its normal
 * layout and full screen. Surface lifecycle events from the render view turn keep-screen-on on or
 * off and are forwarded to an IVideoViewCallback. Sensor orientation changes from
 * ScreenOrientationHelper are filtered and then debounced into one delayed MSG_VIDEO_SENSOR_ROTATE
 * message, which handleMsg turns into entering, exiting or re-orienting full screen.
 * enterFullScreen and exitFullScreen update the root layout before setFullScreen, so the saved
 * normal size is in place when the render view is resized.
 */
package com.tt.appbrand.video.view;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.tt.appbrand.R;
import com.tt.appbrand.util.UIUtils;
import com.tt.appbrand.util.WeakHandler;
import com.tt.appbrand.video.callback.IVideoFullScreen;
import com.tt.appbrand.video.common.ScreenOrientationHelper;
import com.tt.appbrand.video.common.utils.VideoUtils;
import com.tt.appbrand.video.view.render.SSRenderSurfaceView;
import com.tt.appbrand.video.view.render.SSRenderTextureView;
import com.tt.appbrandhost.AppBrandLogger;

public class CoreVideoView extends RelativeLayout implements SurfaceHolder.Callback, TextureView.SurfaceTextureListener, WeakHandler.IHandler, IVideoView {

    /**
     * The only message type this view sends; every send is preceded by removeMessages, so at most
     * one is pending.
     */
    private final int MSG_VIDEO_SENSOR_ROTATE = 1;
    private static final String TAG = "CoreVideoView";
    /**
     * Read only in initViews during construction, where false selects the layout's TextureView
     * over the stub-inflated SurfaceView.
     */
    private boolean mIsUseSurfaceView = false;  //TextureView
    private ViewGroup mVideoRootView;
    /**
     * Delivers the debounced rotate message to handleMsg and runs the 300 ms reset of
     * mBanMultiRotate.
     */
    WeakHandler mHandler = new WeakHandler(this);
    private View mVideoTextureView;
    private int mVideoWidth;
    private int mVideoHeight;
    private IVideoViewCallback mVideoViewCallback;
    private boolean mIsFullScreen = false;
    /**
     * When true, full screen is sized against the portrait screen and requestOrienation leaves the
     * activity orientation unchanged.
     */
    private boolean mIsPortrait = false;
    private boolean mIsRotateEnabled = true;
    /**
     * Sensor changes are queued only while this flag and mIsRotateEnabled are both true; handleMsg
     * rechecks only mIsRotateEnabled.
     */
    boolean mTempRotateEnabled = true;
    boolean mIsDisablePortraitScreen;
    /**
     * True for 300 ms after each orientation request, so sensor readings caused by that rotation
     * are dropped.
     */
    boolean mBanMultiRotate = false;
    /**
     * Root margins and size captured on entering full screen and written back on exit; outside
     * full screen, calcPlayerSize uses the saved width and height as the parent box once both are
     * non-zero.
     */
    private int mNormalTopMargin = 0;
    private int mNormalLeftMargin = 0;
    private int mNormalWidth = 0;
    private int mNormalHeight = 0;
    /**
     * Margins of the root's parent, saved when they are zeroed for full screen and reapplied on
     * exit.
     */
    private Rect mRootViewMarginRect = new Rect();
    /**
     * When false, entering and exiting full screen still capture the normal size but do not change
     * any layout params.
     */
    private boolean mIsRoot = true;
    /**
     * Portrait screen size taken at construction; calcPlayerSize swaps the two values for
     * landscape full screen.
     */
    private int mScreenWidth;
    private int mScreenHeight;
    private IVideoFullScreen mFullScreenListener;
    ScreenOrientationHelper mScreenOrientationHelper;

    public CoreVideoView(Context context) {
        this(context, null);
    }

    public CoreVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CoreVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        mScreenWidth = VideoUtils.getScreenPortraitWidth(context);
        mScreenHeight = VideoUtils.getScreenPortraitHeight(context);

        mScreenOrientationHelper = new ScreenOrientationHelper(getContext());

        initViews(context);
    }

    /**
     * Picks a parent box: the screen in full screen, otherwise the saved normal size or the root's
     * current size (0x0 without a root). It fits the video by width first and shrinks to the
     * height if it overflows. Example: landscape full screen on a 1080x1920 screen gives a
     * 1920x1080 box; a 1280x720 video gets height 1920/1280*720 = 1080, so 1920x1080; a 720x1280
     * video gets 3413 > 1080, so width 1080/1280*720 = 607 and the result is 607x1080. It returns
     * null while the video size is unknown.
     */
    private Pair<Integer, Integer> calcPlayerSize() {
        final int parentWidth;
        final int parentHeight;
        if (isFullScreen()) {
            if (isPortrait()) {
                parentWidth = mScreenWidth;
                parentHeight = mScreenHeight;
            } else {
                parentWidth = mScreenHeight;
                parentHeight = mScreenWidth;
            }
        } else {
            if (mNormalHeight != 0 && mNormalWidth != 0) {
                parentWidth = mNormalWidth;
                parentHeight = mNormalHeight;
            } else {
                if (null == mVideoRootView) {
                    ensureVideoRootView();
                }
                if (null != mVideoRootView) {
                    parentWidth = mVideoRootView.getWidth();
                    parentHeight = mVideoRootView.getHeight();
                } else {
                    parentWidth = 0;
                    parentHeight = 0;
                }
            }
        }
        if (mVideoHeight > 0 && mVideoWidth > 0) {
            int tempW = parentWidth;
            int tempH = parentHeight;
            // A 0x0 box means the root is not laid out yet, so the video's own size is used and
            // the result equals it.
            if (parentWidth == 0 && parentHeight == 0) {
                tempW = mVideoWidth;
                tempH = mVideoHeight;
            }
            if (tempW <= 0) {
                return null;
            }
            // Float math keeps the ratio from truncating to zero before the multiply; the cast
            // then truncates the product.
            int finalHeight = (int) (tempW * 1.f / mVideoWidth * mVideoHeight);
            int finalWidth = tempW;
            if (finalHeight > tempH) {
                finalWidth = (int) (tempH * 1.f / mVideoHeight * mVideoWidth);
                finalHeight = tempH;
            }
            return Pair.create(finalWidth, finalHeight);
        }
        return null;
    }

    /**
     * Takes the render view's direct parent as the root. Callers use it only when no root has
     * been set through setVideoRootView.
     */
    private void ensureVideoRootView() {
        if (null != mVideoTextureView && null != mVideoTextureView.getParent() && mVideoTextureView.getParent() instanceof View) {
            mVideoRootView = (ViewGroup) mVideoTextureView.getParent();
        }
    }

    /**
     * Maps the display rotation to ActivityInfo constants so it can be compared with sensor
     * readings; returns UNSPECIFIED when the render view has no attached activity.
     */
    final int getCurrentOrientation() {
        final Activity activity = VideoUtils.getViewAttachedActivity(mVideoTextureView);
        WindowManager wm = activity != null ? activity.getWindowManager() : null;
        if (wm != null) {
            int rotation = wm.getDefaultDisplay().getRotation();
            switch (rotation) {
                case Surface.ROTATION_270:
                    return ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
                case Surface.ROTATION_180:
                    return ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
                case Surface.ROTATION_90:
                    return ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                case Surface.ROTATION_0:
                    return ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
            }
        }
        return ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
    }


    /**
     * Inflates the layout into this view and registers this as the surface or texture listener; a
     * render view of another type gets no listener, so no surface callbacks reach
     * mVideoViewCallback.
     */
    private void initViews(Context context) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.appbrand_video_core_view, this);

        if (mIsUseSurfaceView) {
            // surface view
            ViewStub stub = (ViewStub) contentView.findViewById(R.id.surface_view_stub);
            stub.inflate();
            mVideoTextureView = contentView.findViewById(R.id.surface_view);
        } else {
            // texture view
            mVideoTextureView = contentView.findViewById(R.id.texture_video);
        }
        if (mVideoTextureView != null) {
            if (mVideoTextureView instanceof SSRenderSurfaceView) {
                ((SSRenderSurfaceView) mVideoTextureView).getHolder().addCallback(this);
            } else if (mVideoTextureView instanceof SSRenderTextureView) {
                ((SSRenderTextureView) mVideoTextureView).setSurfaceTextureListener(this);
            }
        }
    }

    private void requestOrienation(int orien) {
        // The ban and its delayed reset are set before the activity check, so they apply even when
        // no orientation is requested.
        mBanMultiRotate = true;
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mBanMultiRotate = false;
            }
        }, 300);
        // Derived from the requested orientation, not mIsFullScreen, so a PORTRAIT request from
        // exitFullScreen clears the status bar flag.
        boolean isFullScreen = orien == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE || orien == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
        final Activity activity = VideoUtils.getViewAttachedActivity(mVideoTextureView);
        if (activity == null) {
            return;
        }
        // In portrait mode only the status bar flag changes; exceptions from
        // setRequestedOrientation are swallowed.
        if (!isPortrait()) {
            try {
                activity.setRequestedOrientation(orien);
            } catch (Throwable throwable) {
            }
        }
        // 横屏时隐藏状态栏
        if (isFullScreen) {
            activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    /**
     * Requires the root's layout params to be MarginLayoutParams, or the cast throws. When no root
     * was set, the render view's parent is used; with neither, it logs and returns without saving
     * or changing anything.
     */
    private void updateRootLayout(boolean isFullScreen, boolean updateLayout) {
        if (null == mVideoRootView) {
            ensureVideoRootView();
            if (null == mVideoRootView) {
                AppBrandLogger.e(TAG, "CoreVideoView must set VideoView root!");
                return;
            }
        }
        // Capture runs on every full-screen entry, even when updateLayout is false, because
        // calcPlayerSize later needs the normal size.
        if (isFullScreen) {
            MarginLayoutParams rootLP = (MarginLayoutParams) mVideoRootView.getLayoutParams();
            mNormalLeftMargin = rootLP.leftMargin;
            mNormalTopMargin = rootLP.topMargin;
            mNormalWidth = rootLP.width;
            mNormalHeight = rootLP.height;
        }
        if (updateLayout) {
            MarginLayoutParams rootLP = (MarginLayoutParams) mVideoRootView.getLayoutParams();
            if (isFullScreen) {
                rootLP.topMargin = 0;
                rootLP.leftMargin = 0;
                rootLP.width = ViewGroup.LayoutParams.MATCH_PARENT;
                rootLP.height = ViewGroup.LayoutParams.MATCH_PARENT;
            } else {
                rootLP.topMargin = mNormalTopMargin;
                rootLP.leftMargin = mNormalLeftMargin;
                rootLP.width = mNormalWidth;
                rootLP.height = mNormalHeight;
            }
            mVideoRootView.setLayoutParams(rootLP);


            // The root's parent margins are zeroed too so full screen fills the screen; this step
            // is skipped when the parent's params carry no margins.
            ViewGroup dynamicRoot = (ViewGroup) mVideoRootView.getParent();
            ViewGroup.LayoutParams lp = dynamicRoot.getLayoutParams();
            if (lp instanceof ViewGroup.MarginLayoutParams) {
                if (isFullScreen) {
                    ViewGroup.MarginLayoutParams dynamicRootLayoutParams = (MarginLayoutParams) lp;
                    mRootViewMarginRect.set(dynamicRootLayoutParams.leftMargin, dynamicRootLayoutParams.topMargin,
                            dynamicRootLayoutParams.rightMargin, dynamicRootLayoutParams.bottomMargin);
                    UIUtils.updateLayoutMargin(dynamicRoot, 0, 0, 0, 0);
                } else {
                    UIUtils.updateLayoutMargin(dynamicRoot, mRootViewMarginRect.left, mRootViewMarginRect.top,
                            mRootViewMarginRect.right, mRootViewMarginRect.bottom);
                }
            }
        }
    }

    /**
     * Writes the size from calcPlayerSize into the render view's layout params; a null size leaves
     * the current size in place.
     */
    private void updateVideoSize() {
        if (null != mVideoTextureView) {
            Pair<Integer, Integer> size = calcPlayerSize();
            ViewGroup.LayoutParams lp = mVideoTextureView.getLayoutParams();
            if (null != lp && null != size) {
                lp.width = size.first;
                lp.height = size.second;
                mVideoTextureView.setLayoutParams(lp);
            }
        }
    }

    @Override
    public void disableAutoRotate() {
        AppBrandLogger.d(TAG, "disableAutoRotate");
        this.mTempRotateEnabled = false;
        if (mHandler != null) {
            mHandler.removeMessages(MSG_VIDEO_SENSOR_ROTATE);
        }
    }

   @Override
   public void disablePortraitScreen(boolean disablePortraitScreen) {
       this.mIsDisablePortraitScreen = disablePortraitScreen;
   }

    @Override
    public void enableAutoRotate() {
        AppBrandLogger.d(TAG, "enableAutoRotate");
        this.mTempRotateEnabled = true;
    }

    @Override
    public void enterFullScreen() {
        // Keeps reverse landscape when the sensor last reported it, so the picture does not flip
        // upside down on entry.
        boolean isReverse = false;
        if (null != mScreenOrientationHelper) {
            isReverse = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE == mScreenOrientationHelper.peekLastOrientation();
        }
        updateRootLayout(true, mIsRoot);
        setFullScreen(true);
        requestOrienation(isReverse ? ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        VideoUtils.showOrHideNaviBar(this, false);
    }

    @Override
    public void exitFullScreen() {
        // Restores the root layout before setFullScreen(false), so the render view is resized
        // against the saved normal size.
        updateRootLayout(false, mIsRoot);
        setFullScreen(false);
        requestOrienation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        VideoUtils.showOrHideNaviBar(this, true);
    }

    @Override
    public void handleMsg(Message msg) {
        switch (msg.what) {
            case MSG_VIDEO_SENSOR_ROTATE:
                int orientation = msg.arg1;
                if (this.isRotateEnabled() && orientation != getCurrentOrientation() && orientation != ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED) {
                    if (orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                        if (isFullScreen()) {
                            this.exitFullScreen();
                        }
                    } else {
                        if (isFullScreen()) {
                            requestOrienation(orientation);
                        } else {
                            this.enterFullScreen();
                        }
                    }
                }
                break;
        }
    }

    @Override
    public boolean isFullScreen() {
        return this.mIsFullScreen;
    }

    public boolean isPortrait() {
        return this.mIsPortrait;
    }

    @Override
    public boolean isRotateEnabled() {
        return this.mIsRotateEnabled;
    }

    @Override
    public void keepScreenOn(boolean keepScreenOn) {
        if (null != mVideoTextureView) {
            AppBrandLogger.d(TAG, "setKeepScreenOn#" + keepScreenOn);
            mVideoTextureView.setKeepScreenOn(keepScreenOn);
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        this.keepScreenOn(true);
        if (null != this.mVideoViewCallback) {
            Surface sf = new Surface(surface);
            mVideoViewCallback.textureViewCreated(sf);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        this.keepScreenOn(false);
        if (null != this.mVideoViewCallback) {
            Surface sf = new Surface(surface);
            mVideoViewCallback.textureViewDestroyed(sf);
        }
        // Returning false tells TextureView not to release the SurfaceTexture itself.
        return false;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {

    }

    @Override
    public void setFullScreen(boolean fullScreen) {
        if (this.mIsFullScreen != fullScreen) {
            this.mIsFullScreen = fullScreen;
            updateVideoSize();
            if (null != this.mVideoViewCallback) {
                this.mVideoViewCallback.onSetFullScreen(fullScreen);
            }
            if (null != mFullScreenListener) {
                mFullScreenListener.onFullScreen(this.mIsFullScreen);
            }
        } else {
            updateVideoSize();
        }
    }

    @Override
    public void setFullScreenCallback(IVideoFullScreen callback) {
        this.mFullScreenListener = callback;
    }

    @Override
    public void setIsRoot(boolean isRoot) {
        this.mIsRoot = isRoot;
    }

    @Override
    public void setPortrait(boolean isPortrait) {
        this.mIsPortrait = isPortrait;
    }

    @Override
    public void setRotateEnabled(boolean rotateEnabled) {
        // Disabling also cancels a rotate message already queued, so a reading taken earlier
        // cannot rotate the screen afterwards.
        this.mIsRotateEnabled = rotateEnabled;
        if (!rotateEnabled) {
            if (mHandler != null) {
                mHandler.removeMessages(MSG_VIDEO_SENSOR_ROTATE);
            }
        }
    }

    @Override
    public void setSurfaceViewVisible(int visible) {
        if (null != mVideoTextureView) {
            mVideoTextureView.setVisibility(visible);
        }
    }

    /**
     * true registers the listener and then starts tracking; false stops tracking and then
     * unregisters, so no reading arrives without a listener.
     */
    public void setTrackOrientation(boolean om) {
        if (null != mScreenOrientationHelper) {
            if (om) {
                mScreenOrientationHelper.addOnScreenOrientationChangedListener(mOrientationListener);
                mScreenOrientationHelper.startTrack();
            } else {
                mScreenOrientationHelper.stopTrack();
                mScreenOrientationHelper.removeOnScreenOrientationChangedListener(mOrientationListener);
            }
        }
    }

    @Override
    public void setVideoRootView(ViewGroup rootView) {
        this.mVideoRootView = rootView;
    }

    @Override
    public void setVideoSize(int videoWidth, int videoHeitht) {
        this.mVideoWidth = videoWidth;
        this.mVideoHeight = videoHeitht;
        updateVideoSize();
    }

    @Override
    public void setVideoViewCallback(IVideoViewCallback callback) {
        this.mVideoViewCallback = callback;
    }


    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceCreated(SurfaceHolder sh) {
        this.keepScreenOn(true);
        if (null != this.mVideoViewCallback) {
            mVideoViewCallback.surfaceCreated(sh);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder sh) {
        this.keepScreenOn(false);
        if (null != this.mVideoViewCallback) {
            mVideoViewCallback.surfaceDestroyed(sh);
        }
    }


    /**
     * 横竖屏监听
     */
    private ScreenOrientationHelper.OnScreenOrientationChangedListener mOrientationListener = new ScreenOrientationHelper.OnScreenOrientationChangedListener() {
        @Override
        public void onScreenOrientationChanged(int orientation) {
            AppBrandLogger.d(TAG, "onScreenOrientationChanged");
            // Readings of reverse portrait, unspecified, the current orientation, or portrait
            // while it is disabled cancel any pending rotate and stop. Remaining readings replace
            // the pending message with one sent 300 ms later, so only a reading that holds for 300
            // ms reaches handleMsg.
            if (mTempRotateEnabled && !mBanMultiRotate && isRotateEnabled()) {
                if (orientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT || orientation == ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED) {
                    mHandler.removeMessages(MSG_VIDEO_SENSOR_ROTATE);
                    return;
                }

                if (mIsDisablePortraitScreen && ActivityInfo.SCREEN_ORIENTATION_PORTRAIT == orientation) {
                    mHandler.removeMessages(MSG_VIDEO_SENSOR_ROTATE);
                    return;
                }
                final int currentOrientation = getCurrentOrientation();
                if (orientation == currentOrientation) {
                    mHandler.removeMessages(MSG_VIDEO_SENSOR_ROTATE);
                    return;
                }

                // With system auto-rotate off, only landscape to reverse landscape and back pass;
                // other readings return here without cancelling a pending message.
                if (mScreenOrientationHelper != null && !mScreenOrientationHelper.isSystemAutoRotateEnabled()) {
                    boolean ignore = true;
                    if ((currentOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE || currentOrientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE)
                            && (orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE || orientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE)) {
                        // 系统未开启自动旋转时，只响应横屏与反向横屏之间的切换
                        ignore = false;
                    }
                    if (ignore) {
                        return;
                    }
                }

                mHandler.removeMessages(MSG_VIDEO_SENSOR_ROTATE);
                mHandler.sendMessageDelayed(Message.obtain(mHandler, MSG_VIDEO_SENSOR_ROTATE, orientation, 0), 300);
            }
        }
    };

    /**
     * Sets the full-screen state and size without changing the root layout or navigation bar; only
     * entry requests an orientation, chosen as in enterFullScreen.
     */
    public void updateFullScreenView(boolean full){
        setFullScreen(full);
        if(full){
            boolean isReverse = false;
            if (null != mScreenOrientationHelper) {
                isReverse = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE == mScreenOrientationHelper.peekLastOrientation();
            }
            requestOrienation(isReverse ? ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

}
