/*
 * Holds one process-wide instance that owns a V8 JavaScript runtime, keeps all script work on a
 * single worker thread, and forwards app foreground and background changes to the scripts. init()
 * queues initV8 on that thread, which creates the runtime, exposes the bridge methods to scripts
 * under the globals tt and ttJSCore, and adds a loadScript function. executeScript and
 * executeInJsThread post later work to the same executor, so it runs after the runtime exists and
 * in submission order. onCreate registers an activity lifecycle callback and puts the native
 * modules from each registered package into ModeManager. The callback counts running activities
 * and calls onShow or onHide on the first start and the last stop, and these send events through
 * the bridge.
 */
package com.tt.appbrand;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.eclipsesource.v8.JavaCallback;
import com.eclipsesource.v8.V8;
import com.eclipsesource.v8.V8Array;
import com.eclipsesource.v8.V8Object;
import com.tt.appbrand.audio.AudioManager;
import com.tt.appbrand.dialog.ActionSheetImpl;
import com.tt.appbrand.dialog.DialogImpl;
import com.tt.appbrand.net.DownloadRequestImpl;
import com.tt.appbrand.net.OperateRequestTaskImpl;
import com.tt.appbrand.net.OperateUploadTaskImpl;
import com.tt.appbrand.net.RequestImpl;
import com.tt.appbrand.net.UploadRequestImpl;
import com.tt.appbrand.net.download.OperateDownloadTaskImpl;
import com.tt.appbrand.toast.HideToastImpl;
import com.tt.appbrand.toast.ToastImpl;
import com.tt.appbrand.toast.ToastManager;
import com.tt.appbrand.util.DevicesUtil;
import com.tt.appbrand.v8bridge.V8JsBridge;
import com.tt.appbrandhost.AppBrandLogger;
import com.tt.appbrandhost.AppbrandContext;
import com.tt.appbrandhost.AppbrandPackage;
import com.tt.appbrandhost.ModeManager;
import com.tt.appbrandhost.NativeModule;
import com.tt.appbrandhost.util.FileUtil;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import org.json.JSONObject;

public class AppbrandApplicationImpl extends AppbrandApplication {

    private static final String TAG = "AppbrandApplication";

    private String mAppRefer;

    /**
     * Creates the singleton lazily. The second null check inside the class lock stops two threads
     * that both saw null from each creating an instance.
     */
    public static AppbrandApplicationImpl getInst() {
        if (sInstance == null) {
            synchronized (AppbrandApplicationImpl.class) {
                if (sInstance == null) {
                    sInstance = new AppbrandApplicationImpl();
                }
            }
        }
        return sInstance;
    }

    public ImmersedStatusBarHelper.ImmersedStatusBarFace getImmersedStatusBarFace() {
        return immersedStatusBarFace;
    }

    public void setImmersedStatusBarFace(ImmersedStatusBarHelper.ImmersedStatusBarFace immersedStatusBarFace) {
        this.immersedStatusBarFace = immersedStatusBarFace;
    }

    public static AppbrandApplicationImpl sInstance;
    /**
     * A single-thread executor runs tasks one at a time in submission order, so the runtime built
     * by initV8 is used only on this thread. The factory names threads "V8#js" plus a counter, so
     * the first is "V8#js1"; a new thread is made only if the previous one ends.
     */
    ExecutorService jsExecutor = Executors.newSingleThreadExecutor(new ThreadFactory() {
        int threadIndex = 0;
        @Override
        public Thread newThread(Runnable r) {
            threadIndex ++;
            return new Thread(r, "V8#js"+threadIndex);
        }
    });

    private WebViewManager webViewManager;
    private boolean mJsCoreReady;
    private ImmersedStatusBarHelper.ImmersedStatusBarFace immersedStatusBarFace;
    private IBackPressedManager mBackPressedManager;
    private AppbrandRouter router;
    private V8JsBridge v8JsBridge;
    private AppConfig appConfig;

    /**
     * Stays null until initV8 has run on the JS thread, so getRuntime and execJsInCurrentThread
     * return or use null before then.
     */
    IRuntime runTime;

    private AppbrandApplicationImpl() {
    }

    /**
     * Runs on the JS thread through init(). The bridge is built before its methods are registered
     * on tt, and tt is stored under two global names that point to the same object. Releasing the
     * Java handles of __wxConfig and tt frees only the Java side, because the script globals keep
     * the objects. Scripts see __wxConfig.platform as "android".
     */
    final synchronized void initV8() {
        final V8 v8 = V8.createV8Runtime();
        runTime = new V8Runtime(v8);
        v8JsBridge = new V8JsBridge(runTime);
        V8Object tt = new V8Object(v8);
        registerV8Bridge(tt, v8JsBridge);
        v8.add("tt", tt);
        v8.add("ttJSCore", tt);
        V8Object __wxconfig = new V8Object(v8);
        __wxconfig.add("platform", "android");
        v8.add("__wxConfig", __wxconfig);
        __wxconfig.release();
        // Scripts get a global loadScript(path). With exactly one argument, and only while
        // AppBrandLogger.debug() is true, it resolves the path against the run directory for the
        // current app id and version, reads the file as UTF-8 and runs it right away in the same
        // runtime. Missing files are skipped. Read or script errors are logged instead of thrown
        // back to the caller, and the function returns null in every case.
        v8.registerJavaMethod(new JavaCallback() {
            @Override
            public Object invoke(V8Object receiver, V8Array parameters) {
                if (parameters.length() == 1) {
                    String path = parameters.getString(0);
                    if (AppBrandLogger.debug()) {
                        AppBrandLogger.d(TAG, "loadScript path " + path);
                        File srcDir = AppbrandConstant.getAppRunDir(AppbrandContext.getInst().getApplicationContext(), getAppInfo().appId, getAppInfo().version);
                        try {
                            File appServiceJs = new File(srcDir, path).getCanonicalFile();
                            AppBrandLogger.d(TAG, "loadFile path " + appServiceJs.getAbsolutePath());
                            if (appServiceJs.exists()) {
                                String script = FileUtil.readString(appServiceJs.getAbsolutePath(), "utf-8");
                                AppBrandLogger.d(TAG, "load script " + script);
                                v8.executeScript(script);
                            }
                        } catch (Exception e) {
                            AppBrandLogger.e(TAG, "loadscript ", e);
                        }
                    }
                }
                return null;
            }
        }, "loadScript");
        tt.release();
    }

    /**
     * J2V8 finds each Java method by reflection, from its name and the listed parameter types, and
     * binds it to the script method of the same name on tt. The class arrays must match the
     * bridge's method signatures exactly or the lookup fails.
     */
    private void registerV8Bridge(V8Object tt, Object v8JsBridge) {
        tt.registerJavaMethod(v8JsBridge, "onNetworkStatusChange",
                "onNetworkStatusChange", new Class<?>[]{});
        tt.registerJavaMethod(v8JsBridge, "invoke",
                "invoke", new Class<?>[]{String.class, String.class, int.class});
        tt.registerJavaMethod(v8JsBridge, "publish",
                "publish", new Class<?>[]{String.class, String.class, String.class});

        tt.registerJavaMethod(v8JsBridge, "print",
                "print", new Class<?>[]{String.class, String.class});

        tt.registerJavaMethod(v8JsBridge, "onDocumentReady",
                "onDocumentReady", new Class<?>[]{});
        tt.registerJavaMethod(v8JsBridge, "setTimer",
                "setTimer", new Class<?>[]{String.class, int.class, long.class});
        tt.registerJavaMethod(v8JsBridge, "clearTimer",
                "clearTimer", new Class<?>[]{String.class, int.class});
    }

    public static interface JsCoreReadyListener {
        void onJsCoreReady();
    }

    /**
     * Listeners are held weakly, so registering one does not keep it alive. Cleared entries stay
     * in the list and are skipped when listeners are notified.
     */
    List<WeakReference<JsCoreReadyListener>> jsCoreReadyList = new ArrayList<WeakReference<JsCoreReadyListener>>();

    public void addJsCoreReady(JsCoreReadyListener listener) {
        if (listener != null) {
            jsCoreReadyList.add(new WeakReference<JsCoreReadyListener>(listener));
        }
    }

    /**
     * Runs the script synchronously on the calling thread. A J2V8 runtime may only be used by the
     * thread that holds its lock, which here is the JS thread, so callers must already be on it.
     */
    @Override
    public void execJsInCurrentThread(String script) {
        runTime.executeScript(script);
    }

    @Override
    public void executeInJsThread(Runnable r) {
        jsExecutor.execute(r);
    }

    /**
     * Queues the script behind earlier tasks. Exceptions are caught and logged, so a failing
     * script does not end the worker thread.
     */
    @Override
    public void executeScript(final String script) {
        jsExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    runTime.executeScript(script);
                } catch (Exception e) {
                    AppBrandLogger.e(TAG, "executeScript ", e);
                }
            }
        });
    }

    @Override
    public IRuntime getRuntime() {
        return runTime;
    }

    @Override
    public IJsBridge getV8JsBridge() {
        return v8JsBridge;
    }

    public boolean getJsCoreReady() {
        return mJsCoreReady;
    }

    public void setJsCoreReady(boolean mJsCoreReady) {
        this.mJsCoreReady = mJsCoreReady;
    }

    /**
     * Posts the loop to the main handler, so listeners run on the UI thread whatever the calling
     * thread is. It does not set mJsCoreReady; setJsCoreReady is a separate flag with no
     * notification.
     */
    public void onJsCoreReady() {
        AppbrandContext.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (WeakReference<JsCoreReadyListener> ref : jsCoreReadyList) {
                    JsCoreReadyListener l = ref.get();
                    if (l != null) {
                        l.onJsCoreReady();
                    }
                }
            }
        });
    }

    private int mWebViewInnerWidth = -1;

    /**
     * Computed once and cached, with -1 meaning not yet computed. The value is the screen width
     * divided by the pixel ratio and rounded up, for example 1080 / 3 = 360.
     */
    public int getWebViewInnerWidth() {
        if (mWebViewInnerWidth < 0) {
            Application app = AppbrandContext.getInst().getApplicationContext();
            mWebViewInnerWidth = (int) Math.ceil(DevicesUtil.getScreenWidth(app) / DevicesUtil.getPixelRadio(app));
        }
        return mWebViewInnerWidth;
    }

    public WebViewManager getWebViewManager() {
        return webViewManager;
    }

    public IBackPressedManager getBackPressedManager() {
        return mBackPressedManager;
    }

    public void setBackPressedmanager(IBackPressedManager backPressedmanager) {
        this.mBackPressedManager = backPressedmanager;
    }

    public void setAppRouter(AppbrandRouter router) {
        this.router = router;
    }

    public AppbrandRouter getAppRouter() {
        return router;
    }

    public void setAppRefer(String appRefer) {
        this.mAppRefer = appRefer;
    }

    public String getAppRefer() {
        return mAppRefer;
    }

    public void setAppConfig(AppConfig appConfig) {
        this.appConfig = appConfig;
    }

    public AppConfig getAppConfig() {
        return appConfig;
    }

    /**
     * Because initV8 goes through the same FIFO executor, scripts queued after init() run only
     * once the runtime and bridge exist.
     */
    public void init() {
        jsExecutor.execute(new Runnable() {
            @Override
            public void run() {
                initV8();
            }
        });
    }

    @Override
    public void onCreate() {
        // getWebViewManager returns null until this has run.
        webViewManager = new WebViewManager();
        AppbrandContext.getInst().getApplicationContext().registerActivityLifecycleCallbacks(new AppbrandActivityLifeCycleCallback(this));
        // This class adds its own package first. The loop then asks each package from
        // getAppbrandPackage for its modules and registers every module under its getName(). A
        // null list from a package is skipped.
        AppbrandContext.getInst().registerAppbrandPackage(new AppbrandPackage() {
            @Override
            public List<NativeModule> createNativeModues(AppbrandContext appbrandContext) {
                List<NativeModule> nm = new ArrayList<>();
                nm.add(new OperateRequestTaskImpl(appbrandContext));
                nm.add(new DownloadRequestImpl(appbrandContext));
                nm.add(new OperateDownloadTaskImpl(appbrandContext));
                nm.add(new UploadRequestImpl(appbrandContext));
                nm.add(new OperateUploadTaskImpl(appbrandContext));
                nm.add(new RequestImpl(appbrandContext));
                nm.add(new ActionSheetImpl(appbrandContext));
                nm.add(new DialogImpl(appbrandContext));
                nm.add(new ToastImpl(appbrandContext));
                nm.add(new HideToastImpl(appbrandContext));
                return nm;
            }
        });
        for (AppbrandPackage ap : AppbrandContext.getInst().getAppbrandPackage()) {
            List<NativeModule> nms = ap.createNativeModues(AppbrandContext.getInst());
            if (nms != null) {
                for (NativeModule nm : nms) {
                    ModeManager.getInst().register(nm.getName(), nm);
                }
            }
        }

    }

    /**
     * Turns activity lifecycle events into app-level show and hide calls, and keeps the current
     * activity in AppbrandContext up to date.
     */
    static class AppbrandActivityLifeCycleCallback implements Application.ActivityLifecycleCallbacks {

        private AppbrandApplicationImpl mAppbrandApplication;
        /**
         * The number of activities that are started but not yet stopped.
         */
        int mRunninActivity = 0;

        public AppbrandActivityLifeCycleCallback(AppbrandApplicationImpl appbrandApplication) {
            this.mAppbrandApplication = appbrandApplication;
        }

        /**
         * The most recently created activity becomes the current one.
         */
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            AppbrandContext appbrandContext = AppbrandContext.getInst();
            if (appbrandContext != null) {
                appbrandContext.setCurrentActivity(activity);
            }
        }

        @Override
        public void onActivityStarted(Activity activity) {
            // startTime counts every start and is never reset, so it equals 1 only on the first
            // start, and onShow then skips the foreground event. onShow runs when the running
            // count goes from 0 to 1. Example: A starts (count 1, onShow), B starts (2), A stops
            // (1), B stops (0, onHide).
            startTime ++;
            ++mRunninActivity;
            if (mRunninActivity == 1) {
                mAppbrandApplication.onShow();
            }
        }

        @Override
        public void onActivityResumed(Activity activity) {

        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
            --mRunninActivity;
            if (mRunninActivity == 0) {
                mAppbrandApplication.onHide();
            }
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            // Clears the current activity only when the destroyed activity is the one last set.
            AppbrandContext appbrandContext = AppbrandContext.getInst();
            if (appbrandContext != null && appbrandContext.getCurrentActivity() == activity) {
                appbrandContext.setCurrentActivity(null);
            }
        }
    }


    /**
     * Static and shared, so the count is kept for the life of the class, not per instance.
     */
    static int startTime = 0;
    public void onError(String errMsg) {
        return;
    }

    public void onLaunch() {
        return;
    }

    /**
     * The audio manager is notified on every call. The onAppEnterForeground message with scene 0
     * is sent on every show except the first start. It is skipped while the bridge from
     * AppbrandApplication.getInst() is still null, and JSON or send errors are ignored.
     */
    public void onShow() {
        AudioManager.getInst().onEnterForground();
        if(startTime != 1){
        try {
            JSONObject args = new JSONObject();
            args.put("scene", 0);
            IJsBridge jsBridge = AppbrandApplication.getInst().getV8JsBridge();
            if (jsBridge != null) {
                jsBridge.sendMsgToJsCore("onAppEnterForeground", args.toString());
            }
        } catch (Exception e) {
        }
      }
    }

    /**
     * 小程序隐藏
     */
    public void onHide() {
        // Unlike onShow, there is no startTime check, so every hide clears toasts, notifies audio
        // and sends onAppEnterBackground with scene 0 when the bridge exists.
        ToastManager.clearToast();
        AudioManager.getInst().onEnterBackground();
        try {
            JSONObject args = new JSONObject();
            args.put("scene", 0);
            IJsBridge jsBridge = AppbrandApplication.getInst().getV8JsBridge();
            if (jsBridge != null) {
                jsBridge.sendMsgToJsCore("onAppEnterBackground", args.toString());
            }
        } catch (Exception e) {
        }
    }

    /**
     * When the file is missing, the previously set config stays in place. Otherwise the UTF-8 text
     * is parsed by AppConfig.parseAppConfig and stored, replacing any earlier config.
     */
    public void parseAppConfig(String path) {
        File appConfigJson = new File(path);
        if (appConfigJson.exists()) {
            String appConfigJs = FileUtil.readString(path, "utf-8");
            AppConfig appConfig = AppConfig.parseAppConfig(appConfigJs);
            setAppConfig(appConfig);
        }
    }
}
