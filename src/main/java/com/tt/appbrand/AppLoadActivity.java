/*
 * Shows a loading screen for a mini app, resolves its metadata and hands the launch to
 * AppbrandOpenTool. onCreate reads the launching intent, binds the views, then resolves metadata
 * from the static sMetaMap cache or, failing that, from the meta endpoint on a background
 * scheduler, delivering the result on the UI scheduler. A state of 2 sends the user to the offline
 * web page; any other state builds an AppInfo and calls bindData. bindData opens the app and
 * supplies a download callback that fetches or copies the package zip, unpacks it into a
 * per-version directory and prunes other versions.
 */
package com.tt.appbrand;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.async.core.Schedulers;
import com.async.core.Task;
import com.bumptech.glide.Glide;
import com.tt.appbrand.util.ToastUtil;
import com.tt.appbrand.view.loading.LoadingView;
import com.tt.appbrandhost.AppBrandLogger;
import com.tt.appbrandhost.AppInfo;
import com.tt.appbrandhost.AppbrandOpenTool;
import com.tt.appbrandhost.dynamic.BaseBundleManager;
import com.tt.appbrandhost.dynamic.NetMagager;
import com.tt.appbrandhost.host.HostDependManager;
import com.tt.appbrandhost.util.FileUtil;
import com.tt.appbrandhost.util.StorageUtil;

import java.io.File;
import java.net.URLDecoder;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import org.json.JSONObject;

public class AppLoadActivity extends Activity {
    /**
     * The app id is appended directly, so the request is META_URL followed by mAppId with no
     * further encoding.
     */
    private static final String META_URL = "https://developer.platform.example/api/apps/meta?version=current&appid=";
    private static final String OFFLINE_URL = "https://developer.platform.example/appdown";
    private static final String HOST_APPBRAND = "microapp";
    private static final String TAG = "AppLoadActivity";
    /**
     * Copied into AppInfo.isLocalTest and also passed to openAppbrand, so it decides whether
     * downloadApp reads a zip from storage instead of the network.
     */
    boolean isLocalApp;
    String mAppId;
    String mAppName;
    String mAppIcon;
    String mAppUrl;
    /**
     * Built in resolveAppMeta's success callback and read by bindData, so it must be assigned
     * before bindData runs.
     */
    AppInfo mAppInfo;
    String mTTId;
    String mAppVersion;
    private ImageView mImageView;
    private TextView mTextView;
    private LoadingView mLoadingView;
    private ImageView mTitleBackView;
    private TextView mTitleTV;
    private View mView;
    private String mMetaUrl;
    private String mStartPage;
    /**
     * Assigned by downloadApp to the unpack directory; delteOtherVersion dereferences it, so it
     * must be called only after that assignment.
     */
    File mAppDir;

    /**
     * Static, so it is shared by every instance of this activity in the process and keyed by app
     * id; handleIntent prefills it, resolveAppMeta reads and refreshes it, and a state of 2
     * removes the entry.
     */
    static Map<String, AppMeta> sMetaMap = new HashMap<>();

    /**
     * True only for a non-empty name with no forward or back slash, no platform separator, and not
     * "." or "..", so the value maps to exactly one directory level. For example "1.2" passes,
     * while "../x" and "" fail.
     */
    private static boolean isSinglePathSegment(String name) {
        return !TextUtils.isEmpty(name)
                && name.indexOf('/') < 0
                && name.indexOf('\\') < 0
                && name.indexOf(File.separatorChar) < 0
                && !".".equals(name)
                && !"..".equals(name);
    }
    /**
     * mAppDir is base/appId/version, so this lists the appId directory and deletes every entry
     * except a directory named version, plain files included. With version "3" and entries "2/",
     * "3/" and "tmp.zip", only "3/" is kept.
     */
    final void delteOtherVersion(final String version) {
        if (mAppDir.exists()) {
            File filedir = mAppDir.getParentFile();
            File[] files = filedir.listFiles();
            for (File file : files) {
                if (!file.isDirectory() || !file.getName().equals(version)) {
                    FileUtil.delete(file);
                }
            }
        }
    }

    /**
     * Acts only when the "microapp_url" extra has the host "microapp". mAppId and mStartPage come
     * from the app_id and start_page query parameters.
     */
    private void handleIntent() {
        Intent intent = getIntent();
        if(intent != null) {
            String appbranUrl = intent.getStringExtra("microapp_url");
            if(!TextUtils.isEmpty(appbranUrl)) {
                Uri uri = Uri.parse(appbranUrl);
                if (TextUtils.equals(uri.getHost(), HOST_APPBRAND)) {
                    mAppId = uri.getQueryParameter("app_id");
                    String extra_meta = uri.getQueryParameter("url");
                    if(!TextUtils.isEmpty(extra_meta)) {
                        // The decoded "url" parameter is not fetched; the code below parses it as
                        // an inline JSON metadata object.
                        mMetaUrl = URLDecoder.decode(extra_meta);
                    }
                    mStartPage = uri.getQueryParameter("start_page");
                    if(!TextUtils.isEmpty(mMetaUrl)) {
                        try {
                            JSONObject jsonObject = new JSONObject(mMetaUrl);
                            AppMeta meta = new AppMeta();
                            meta.path = jsonObject.optString("url");
                            meta.appId = jsonObject.optString("id");
                            meta.name = jsonObject.optString("name");
                            meta.icon = jsonObject.optString("icon");
                            meta.ttId = jsonObject.optString("ttid");
                            meta.state = jsonObject.optInt("state");
                            meta.type = jsonObject.optInt("type");
                            meta.startPage = jsonObject.optString("start_page");
                            long phptime = jsonObject.optLong("expire");
                            Date date = new Date(phptime);
                            Log.d("test","kkkkkkk "+date.toString());
                            date.toString();
                            // A start_page inside the JSON takes precedence; the query parameter
                            // is only a fallback.
                            if(TextUtils.isEmpty(meta.startPage)) {
                                meta.startPage = mStartPage;
                            }
                            // The version is read as an int and stored as a decimal string, so 12
                            // becomes "12" and a missing key becomes "0".
                            meta.current_version = "" +  jsonObject.optInt("version");
                            // Caching here, and switching mAppId to the JSON id, lets
                            // resolveAppMeta find this entry without a network request. If parsing
                            // throws, mAppId keeps the app_id query value.
                            sMetaMap.put(meta.appId,meta);
                            mAppId = meta.appId;
                        } catch (Exception e) {
                            AppBrandLogger.e(TAG, "openAppbrand", e);
                        }

                    }
                }
            }
        }
    }

    /**
     * Plain metadata holder. It is filled either from the launch JSON in handleIntent or from the
     * meta response in parseAppMeta.
     */
    public static class AppMeta {
        public String appId;
        public String name;
        public String icon;

        public String current_version;
        public String ttId;
        public String path;
        public String summary;
        public int state;
        public int type;
        public long publish_time;
        public String startPage;

        /**
         * Returns null when "error" is non-zero, or when any exception occurs, such as unparsable
         * text or a missing "data" object. appId is not filled here, so callers key the cache by
         * their own mAppId.
         */
        public static AppMeta parseAppMeta(String result) {

            AppMeta meta = null;;
            try {
                JSONObject jsonObject = new JSONObject(result);
                int error = jsonObject.optInt("error");
                if(error != 0) {
                    meta = null;
                } else {
                    meta = new AppMeta();
                    JSONObject data = jsonObject.optJSONObject("data");
                    meta.name = data.optString("name");
                    meta.icon = data.optString("icon");
                    meta.current_version = data.optString("current_version");
                    meta.path = data.optString("path");
                    meta.state = data.optInt("state");
                    meta.ttId = data.optString("ttid");
                }
            } catch (Exception e) {
                AppBrandLogger.e(TAG, "", e);
            }
            return meta;
        }
    }

    /**
     * Opens the fixed offline page in the host web view, then closes this loading screen.
     */
    final void offline(String appId) {
        HostDependManager.getInst().jumpToWebView(this, OFFLINE_URL );
        finish();
    }

    /**
     * Shows a short failure toast and closes the screen; both the task error path and a null meta
     * end here.
     */
    final void onAppLoadError(){
        ToastUtil.showShortToast(this,"app加载失败");
        finish();
    }

    /**
     * The Callable runs on the background scheduler, which keeps the blocking network get off the
     * UI thread. The callbacks run on the UI scheduler because they update views. The AppInfo uses
     * the startPage passed in, not AppMeta.startPage.
     */
    private void resloveAppMeta(final String startPage) {
        Task.create(new Callable<AppMeta>() {
            @Override
            public AppMeta call() {
                AppMeta appMeta = sMetaMap.get(mAppId);
                if (appMeta == null) {
                    String metaUrl = META_URL + mAppId;
                    String meta = NetMagager.getInst().get(metaUrl);
                    appMeta = AppMeta.parseAppMeta(meta);
                }
                return appMeta;
            }
        }).runOn(Schedulers.background()).observeOn(Schedulers.ui())
                .subscribe(new Task.Callback<AppMeta>() {
                    @Override public void onError(@NonNull Throwable e) {
                        onAppLoadError();
                    }

                    @Override public void onSuccess(@Nullable AppMeta meta) {
                        if (meta != null) {
                            // State 2 is treated as offline. The cache entry is dropped, so a
                            // later launch fetches the metadata again.
                            if (meta.state == 2) {
                                offline(meta.appId);
                                sMetaMap.remove(mAppId);
                            } else {
                                // Storing the fetched meta lets later launches in the same process
                                // skip the request.
                                sMetaMap.put(mAppId,meta);
                                mAppName = meta.name;
                                mAppIcon = meta.icon;
                                mAppUrl = meta.path;
                                mTTId = meta.ttId;
                                mAppVersion = meta.current_version;
                                mAppInfo = new AppInfo();
                                mAppInfo.appId = mAppId;
                                mAppInfo.appName = mAppName;
                                mAppInfo.appUrl = mAppUrl;
                                mAppInfo.icon = mAppIcon;
                                mAppInfo.version = mAppVersion;
                                mAppInfo.isLocalTest = isLocalApp;
                                mAppInfo.startPage = startPage;
                                mAppInfo.ttId = mTTId;
                                bindData();
                            }
                        } else {
                            onAppLoadError();
                        }
                    }
                });
    }
    /**
     * Needs bindView to have run and mAppInfo to be set. openAppbrand calls downloadApp whenever
     * it needs the package, then reports the outcome through onAppbrandOpen.
     */
    void bindData() {
        mTextView.setText(mAppName);
        mTitleBackView.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                finish();
            }
        });
        Glide.with(this).load(mAppIcon).into(mImageView);
        AppbrandOpenTool.openAppbrand(this, mAppInfo, isLocalApp, new AppbrandOpenTool.AppbrandOpenListener() {
            @Override
            public void onAppbrandOpen(boolean success) {
                if (AppBrandLogger.debug()) {
                    AppBrandLogger.d(TAG, "open app success "  + success);
                }
                // The screen closes whether or not the open succeeded, and
                // overridePendingTransition(0, 0) removes the exit animation.
                finish();
                overridePendingTransition(0, 0);
            }

            @Override
            public boolean downloadApp(final AppInfo appInfo) {
                File target;
                boolean success = false;
                // Both values become path components below, so each must be a single segment
                // before any file is touched.
                if (!isSinglePathSegment(appInfo.appId) || !isSinglePathSegment(appInfo.version)) {
                    AppBrandLogger.e(TAG, "invalid app id or version");
                    return false;
                }
                try {
                    BaseBundleManager.resolveBaseBundle(getApplicationContext(),false);
                    AppbrandConstant.getAppbrandBaseFile(getApplicationContext());
                    File file = null;
                    // Local test packages are read from external storage instead of being downloaded
                    if (appInfo.isLocalTest) {
                        // A local test reads a zip such as "/sdcard/demo_5.zip" for appId "demo"
                        // and version "5". Its existence is not checked here, so a missing file
                        // throws in copyFile and yields false.
                        file = new File("/sdcard/" + appInfo.appId + "_" + appInfo.version + ".zip");
                    }else {
                        File downloadDir = new File(StorageUtil.getExternalFilesDir(AppLoadActivity.this),".download/");
                        // The download is saved in the external ".download" directory under a name
                        // like "demo-5"; a null or missing result leaves file null and success
                        // false.
                        target = NetMagager.getInst().getFile(appInfo.appUrl,downloadDir.getAbsolutePath(),appInfo.appId + "-" + appInfo.version);
                        if (target != null && target.exists()) {
                            file = target;
                        }
                    }
                    if (file != null) {
                        // Each version unpacks into its own directory, base/appId/version.
                        mAppDir = new File(AppbrandConstant.getAppbrandBaseFile(AppLoadActivity.this), appInfo.appId + File.separator + appInfo.version);
                        if (!mAppDir.exists()) {
                            mAppDir.mkdirs();
                        }
                        File dest = new File(mAppDir, "appbrand.zip");
                        // The zip is copied into the version directory as appbrand.zip and
                        // unpacked there. Other versions are pruned only afterwards, so the
                        // current directory survives.
                        FileUtil.copyFile(file,dest,true);
                        FileUtil.UnZipFolder(dest.getAbsolutePath(),mAppDir.getAbsolutePath());
                        delteOtherVersion(appInfo.version);
                        File config = new File(mAppDir, "app-config.json");
                        success = config.exists();
                    }
                } catch (Exception e) {
                    AppBrandLogger.e(TAG, "", e);
                }
                return success;
            }
        });
    }

    /**
     * Starts the loading animation and caches the views. It must run before bindData, which uses
     * mTextView, mTitleBackView and mImageView.
     */
    void bindView() {
        mView = findViewById(R.id.activity_app_load);
        mImageView = (ImageView) findViewById(R.id.appbrand_loading_icon);
        mTextView = (TextView) findViewById(R.id.loading_text);
        mLoadingView = (LoadingView) findViewById(R.id.loading_view);
        mLoadingView.start();
        mTitleTV = (TextView) findViewById(R.id.page_title);
        mTitleTV.setText("小程序");
        mTitleBackView = (ImageView) findViewById(R.id.page_close);
        mTitlebar_dot = (ImageView) findViewById(R.id.titlebar_dot);
        mTitlebar_dot.setVisibility(View.GONE);
    }

    /**
     * Stops the loading animation; the null check covers a finish that happens before bindView
     * assigns the view.
     */
    @Override
    public void finish() {
        super.finish();
        if (mLoadingView != null) {
            mLoadingView.stop();
        }
    }
    private ImageView mTitlebar_dot;

    /**
     * handleIntent must run first so mAppId, mStartPage and any cached meta are in place for
     * resolveAppMeta. bindView comes before it because the callbacks touch views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.appbrand_activity_app_load);
        handleIntent();
        bindView();
        resloveAppMeta(mStartPage);
    }

}
