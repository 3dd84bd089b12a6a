/*
 * Hosts a mini-app's page stack inside a FragmentActivity and serves as its router, lifecycle
 * delegate, status-bar interface and keyboard-height observer. onCreate reads the launch intent
 * into an AppInfo, starts loading app-service.js on a background task, parses app-config.json,
 * sets the layout, and then initView opens the first page. The stack lives in pageEntryList with
 * mLastPageEntry as its top; navigateTo, redirectTo, navigateBack, reLaunch and switchTab each
 * change that list and commit a matching FragmentTransaction. One TabFragment instance is reused,
 * so tab entries are hidden rather than removed when popped.
 */
package com.tt.appbrand;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;

import com.async.core.Action;
import com.async.core.Schedulers;
import com.async.core.Task;
import com.tt.appbrand.keyboarddetect.KeyboardHeightProvider;
import com.tt.appbrand.msg.ApiHandler;
import com.tt.appbrand.util.NetUtil;
import com.tt.appbrand.util.PageUtil;
import com.tt.appbrandhost.AppBrandLogger;
import com.tt.appbrandhost.AppInfo;
import com.tt.appbrandhost.AppbrandContext;
import com.tt.appbrandhost.IActivityProxy;
import com.tt.appbrandhost.IDCreator;
import com.tt.appbrandhost.ModeManager;
import com.tt.appbrandhost.NativeModule;
import com.tt.appbrandhost.util.FileUtil;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * The activity drives this object through the IActivityLife callbacks, and onCreate must run first
 * because it sets the fields that the other methods read.
 */
public class TTAppbrandTabUI implements AppbrandRouter.IRouter, IActivityLife, ImmersedStatusBarHelper.ImmersedStatusBarFace, KeyboardHeightObserver, IActivityProxy {
    /**
     * One slot of the page stack. For a tab entry, page holds the PAGE_TAB marker instead of a
     * real path, so getCurrentPage asks the TabFragment for the visible page.
     */
    static class PageEntry {

        public Fragment fragment;
        public String page;
        /**
         * Decides how the entry is popped: tab entries are hidden so the shared TabFragment stays
         * added, and all other entries are removed.
         */
        public boolean isTabFragment;

        public PageEntry(String page, Fragment fragment, boolean isTabFragment) {
            this.page = page;
            this.fragment = fragment;
            this.isTabFragment = isTabFragment;
        }
    }

    private static final String TAG = "TTAppbrandTabUI";
    KeyboardHeightProvider keyboardHeightProvider;
    /**
     * Set by initView only when the config has at least two tabs and one tab's pagePath equals the
     * entry path.
     */
    private boolean firstShowTab = false;
    private List<KeyboardHeightObserver> keyboardHeightObserverList = new ArrayList<>();

    private static final String TAG_TAB_FRAGMENT = "tabfragment";

    private static final String PAGE_TAB = "page_tab";

    /**
     * Static, so it is shared by every instance. onStart stamps it, and onStop turns it into a
     * duration and then resets it to 0.
     */
    private static long mEnterTime = 0;

    private FragmentActivity mActivity;
    private FragmentManager mFragmentManager;
    private ImmersedStatusBarHelper mImmersedStatusBarHelper;
    private View mRootLayout;

    /*
     * App
     */
    private String mTTId;
    private String mAppName;
    private String mAppIcon;
    private String mAppId;
    private String mVersion;
    private String mStartPage;
    protected String mAppUrl;
    protected String mAppInstallPath;

    /**
     * Stays null until onCreate has parsed app-config.json.
     */
    private AppConfig mAppConfig;

    /*
     * Tab
     */
    boolean tabAdded = false;
    /**
     * Once tabAdded is true, showTabPage only shows this fragment. reLaunch and switchTab hide it
     * but never remove it, so the flag is never reset.
     */
    TabFragment mTabFragment;


    /**
     * pageStack,包含tabfragment和AppbrandFragment
     */
    List<PageEntry> pageEntryList = new ArrayList<>();
    /**
     * Built by handleIntent from the intent extras and shared through
     * AppbrandApplication.setAppInfo.
     */
    private AppInfo mAppInfo;

    /**
     * 当前 page ,包括 tabfragment 和 AppbrandFragment
     */
    private PageEntry mLastPageEntry;

    /**
     * Weak references let listeners be collected without unregistering. Cleared references stay in
     * the list and are skipped in onBackPressed.
     */
    List<WeakReference<IBackPressedListener>> mBackPressedListener = new ArrayList<>();

    /**
     * Only captures the activity and its support FragmentManager. Every other field waits for
     * onCreate.
     */
    public TTAppbrandTabUI(FragmentActivity activity) {
        mActivity = activity;
        mFragmentManager = mActivity.getSupportFragmentManager();
    }

    /**
     * Runs on the background scheduler right after app-service.js has been executed.
     */
    final void asyncAfterLoadFrame() {
        NetUtil.registerListener();
    }

    /**
     * Pops delta entries: tab entries are hidden, others removed, and the new top is shown and
     * marked "navigateBack". If delta is not less than the stack size, the first entry is kept and
     * the task is moved to the back instead. For example, [tab, A, B] with delta 1 leaves [tab,
     * A], while [A] with delta 1 keeps A and backgrounds the app.
     */
    private void goBack(int delta) {
        // A delta of 0 or less also takes this branch; the loop does nothing and the current top
        // is shown again.
        if(delta < getPageSize()) {
            FragmentTransaction fragmentTransaction = mFragmentManager.beginTransaction();
            for (int i = 0; i < delta; i++) {
                int lastIndex = pageEntryList.size() - 1;
                PageEntry needRemoveEntry = pageEntryList.get(lastIndex);
                if (needRemoveEntry.isTabFragment) {
                    fragmentTransaction.hide(needRemoveEntry.fragment);
                } else {
                    fragmentTransaction.remove(needRemoveEntry.fragment);
                }
                pageEntryList.remove(pageEntryList.size() - 1);
            }
            // After popping, the top of the list is the page to reveal. The page below was hidden
            // by navigateTo, so it must be shown explicitly.
            Fragment f = pageEntryList.get(pageEntryList.size() - 1).fragment;
            if (f instanceof AppbrandFragment) {
                ((AppbrandFragment) f).setOpenType("navigateBack");
            } else if (f instanceof TabFragment) {
                ((TabFragment) f).setCurrentTabOpenType("navigateBack");
            }
            fragmentTransaction.show(f);
            fragmentTransaction.commit();
            mLastPageEntry = pageEntryList.get(pageEntryList.size() - 1);
        } else {
            FragmentTransaction fragmentTransaction = mFragmentManager.beginTransaction();
            int size = getPageSize();
            for (int i = 0; i < size - 1; i++) {
                int lastIndex = pageEntryList.size() - 1;
                PageEntry needRemoveEntry = pageEntryList.get(lastIndex);
                if (needRemoveEntry.isTabFragment) {
                    fragmentTransaction.hide(needRemoveEntry.fragment);
                } else {
                    fragmentTransaction.remove(needRemoveEntry.fragment);
                }
                pageEntryList.remove(pageEntryList.size() - 1);
            }
            Fragment f = pageEntryList.get(0).fragment;
            fragmentTransaction.show(f);
            fragmentTransaction.commit();
            mLastPageEntry = pageEntryList.get(0);

            // The root page still gets the "navigateBack" open type even though the task is then
            // sent to the background.
            if (f instanceof AppbrandFragment) {
                ((AppbrandFragment) f).setOpenType("navigateBack");
            } else if (f instanceof TabFragment) {
                ((TabFragment) f).setCurrentTabOpenType("navigateBack");
            }

            //保留第一层 返回桌面
            mActivity.moveTaskToBack(true);
        }
    }

    /**
     * A missing refer extra falls back to getRefer. mAppInstallPath must be assigned before
     * loadFrame, because the background task builds the script path from it.
     */
    private void handleIntent(Intent intent) {
        if (null == intent) {
            return;
        }
        String refer = intent.getStringExtra("refer");
        if (TextUtils.isEmpty(refer)) {
            refer = getRefer();
        }
        // Empty strings count as missing for refer, and null extras are stored as null in AppInfo.
        AppbrandApplicationImpl.getInst().setAppRefer(refer);
        mAppInstallPath = intent.getStringExtra("app_path");
        AppbrandApplication.getInst().setAppInstallPath(mAppInstallPath);
        mAppName = intent.getStringExtra("app_name");
        mAppIcon = intent.getStringExtra("app_icon");
        mAppUrl = intent.getStringExtra("app_url");

        mAppId = intent.getStringExtra("app_id");
        mVersion = intent.getStringExtra("app_version");
        mStartPage = intent.getStringExtra("app_startpage");
        mTTId = intent.getStringExtra("app_tt_id");
        mAppInfo = new AppInfo();
        mAppInfo.appId = mAppId;
        mAppInfo.appName = mAppName;
        mAppInfo.appUrl = mAppUrl;
        mAppInfo.icon = mAppIcon;
        mAppInfo.version = mVersion;
        mAppInfo.startPage = mStartPage;
        mAppInfo.ttId = mTTId;
        if (AppBrandLogger.debug()) {
            AppBrandLogger.d(TAG, "mAppInstallPath " + mAppInstallPath + " mAppUrl " + mAppUrl);
        }
        AppbrandApplication.getInst().setAppInfo(mAppInfo);
        loadFrame();
    }

    /**
     * A start page from the intent wins: it is URL-decoded (for example "pages%2Findex" becomes
     * "pages/index") and opened through reLaunch. Otherwise the config's entry path opens as a tab
     * page or as a plain page, depending on firstShowTab.
     */
    private void initView() {
        // Fewer than two tabs never sets firstShowTab, so the entry path then opens as a plain
        // page even if it is listed as a tab.
        if (null != mAppConfig && mAppConfig.tabBar != null && mAppConfig.tabBar.tabs != null && mAppConfig.tabBar.tabs.size() >= 2) {
            final List<AppConfig.TabBar.TabContent> tabContents = mAppConfig.tabBar.tabs;
            String launch = mAppConfig.mEntryPath;
            for (AppConfig.TabBar.TabContent tabContent : tabContents) {
                if (TextUtils.equals(tabContent.pagePath, launch)) {
                    firstShowTab = true;
                    break;
                }
            }
        }
        if (!TextUtils.isEmpty(mStartPage)) {
            mStartPage = Uri.decode(mStartPage);

            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("url", mStartPage);
                // reLaunch expects a JSON string that PageUtil.parseRouteParams reads, so the url
                // is wrapped as {"url": ...}.
                reLaunch(jsonObject.toString());
            } catch (Exception e) {
                AppBrandLogger.e(TAG, "launch from share", e);
            }
        } else {
            if (firstShowTab) {
                showTabPage(mAppConfig.mEntryPath, "appLaunch");
            } else {
                showPage(AppbrandApplicationImpl.getInst().getAppConfig().mEntryPath, "appLaunch");
            }
        }
    }

    /**
     * Reads app-service.js from the install directory as UTF-8 and executes it off the main
     * thread. This runs alongside the rest of onCreate, so page setup does not wait for the
     * script.
     */
    private void loadFrame() {
        Task.create(new Action() {
            @Override
            public void act() {
                String appServiceJsPath = new File(mAppInstallPath, "app-service.js").getAbsolutePath();
                //异步读取frame文件
                String frame = FileUtil.readString(appServiceJsPath, "utf-8");
                AppbrandApplication.getInst().executeScript(frame);
                asyncAfterLoadFrame();
            }
        })
                .runOn(Schedulers.background())
                .start();
    }

    /**
     * Pushes a new AppbrandFragment without hiding the current top. Its callers, initView and
     * reLaunch, call it only when the stack is empty.
     */
    private void showPage(String page, String openType) {
        FragmentTransaction fragmentTransaction = mFragmentManager.beginTransaction();
        AppbrandFragment appbrandFragment = addFragment(fragmentTransaction, page, openType);
        PageEntry entry = new PageEntry(page, appbrandFragment, false);
        pageEntryList.add(entry);
        mLastPageEntry = entry;
    }

    /**
     * Reuses the single TabFragment and replaces its arguments on every call. Each call pushes a
     * new PAGE_TAB entry, and the fragment is added only the first time and shown afterwards.
     */
    private void showTabPage(final String url, String openType) {
        if (mTabFragment == null) {
            mTabFragment = new TabFragment();
        }
        Bundle args = new Bundle();
        args.putString("url", url);
        args.putString("openType", openType);
        mTabFragment.setArguments(args);

        if (!tabAdded) {
            mFragmentManager.beginTransaction()
                    .add(R.id.no_tab_real_content, mTabFragment)
                    .commit();
            PageEntry entry = new PageEntry(PAGE_TAB, mTabFragment, true);
            pageEntryList.add(entry);
            mLastPageEntry = entry;
            tabAdded = true;
        } else {
            PageEntry entry = new PageEntry(PAGE_TAB, mTabFragment, true);
            mFragmentManager.beginTransaction()
                    .show(mTabFragment)
                    .commit();
            pageEntryList.add(entry);
            mLastPageEntry = entry;
        }
        // For appLaunch the url travels only in the arguments. For other open types the tab switch
        // is posted to the main handler, so it runs in a later main-thread message rather than
        // inside this call.
        if (!TextUtils.isEmpty(url) && !TextUtils.equals(openType, "appLaunch")) {
            AppbrandContext.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    mTabFragment.showTab(url);
                }
            });
        }
    }

    /**
     * Always builds a fresh fragment, so isAdded is false and the add path is taken. It commits
     * the caller's transaction itself, so any hide or remove the caller queued (as in navigateTo
     * and redirectTo) is committed together with the add.
     */
    AppbrandFragment addFragment(FragmentTransaction fragmentTransaction, String page, String openType) {
        AppbrandFragment appbrandFragment = new AppbrandFragment();
        Bundle args = new Bundle();
        args.putString("page_url", page);
        args.putString("open_type", openType);
        appbrandFragment.setArguments(args);
        if (!appbrandFragment.isAdded()) {
            fragmentTransaction.add(R.id.no_tab_real_content, appbrandFragment);
        } else {
            fragmentTransaction.show(appbrandFragment);
        }
        fragmentTransaction.commit();
        return appbrandFragment;
    }

    /**
     * For a tab entry, delegates to the TabFragment for the selected tab's page. Returns an empty
     * string before any page exists or after the stack is reset.
     */
    public String getCurrentPage() {
        if (mLastPageEntry != null) {
            if (mLastPageEntry.isTabFragment) {
                return ((TabFragment) (mLastPageEntry.fragment)).getCurrentPage();
            } else {
                return mLastPageEntry.page;
            }
        }
        return "";
    }

    @Override
    public int getCurrentPageSize() {
        return getPageSize();
    }

    /**
     * 页面状态栏的配置
     */
    protected ImmersedStatusBarHelper.ImmersedStatusBarConfig getImmersedStatusBarConfig() {
        return new ImmersedStatusBarHelper.ImmersedStatusBarConfig();
    }

    /**
     * Counts tab entries as pages, so the navigateTo limit and goBack's delta check include them.
     */
    public int getPageSize() {
        return pageEntryList.size();
    }

    /**
     * 获取来源标识
     */
    public String getRefer() {
        // Used by handleIntent as the refer value when the intent has none.
        return "from " + "XXX";
    }

    @Override
    public void goback() {
        goBack(1);
    }

    /**
     * The delta comes from the parsed route parameters. The status is always 0 with
     * "navigateBack:ok", whatever goBack did.
     */
    @Override
    public AppbrandRouter.RouterStatus navigateBack(String url) {
        AppbrandRouter.RouterStatus status = new AppbrandRouter.RouterStatus();
        PageUtil.PageRouterParams params = PageUtil.parseRouteParams(url);
        goBack(params.delta);
        status.statusCode = 0;
        status.errorMsg = "navigateBack:ok";
        return status;
    }

    @Override
    public AppbrandRouter.RouterStatus navigateTo(String url) {
        AppbrandRouter.RouterStatus status = new AppbrandRouter.RouterStatus();
        // The limit covers every stack entry, including tab entries. With 5 entries the call fails
        // with status 1 and nothing changes.
        if (getPageSize() >= 5) {
            status.statusCode = 1;
            status.errorMsg = "navigateTo:fail webview count limit exceed";
        } else {
            FragmentTransaction fragmentTransaction = mFragmentManager.beginTransaction();

            //1. 将当前Fragment设置为没有显示 equals onStop
            if (mLastPageEntry != null) {
                // Hidden rather than removed, so goBack can show this fragment again with its
                // state intact.
                fragmentTransaction.hide(mLastPageEntry.fragment);
            }

            //2. fragment入栈
            PageUtil.PageRouterParams params = PageUtil.parseRouteParams(url);
            // This call commits the transaction, including the hide queued above.
            AppbrandFragment appbrandFragment = addFragment(fragmentTransaction, params.url, "navigateTo");

            //3. fragment入栈 , 并设置当前页
            PageEntry pageEntry = new PageEntry(params.url, appbrandFragment, false);
            mLastPageEntry = pageEntry;
            pageEntryList.add(pageEntry);

            status.statusCode = 0;
            status.errorMsg = "navigateTo:ok";
        }
        return status;
    }

    /**
     * Native modules are asked first, then the activity-result API handlers. The first one that
     * returns true consumes the result and stops the search.
     */
    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        Map<String, NativeModule> modules = ModeManager.getInst().getModules();
        if (modules != null) {
            for (NativeModule module : modules.values()) {
                if (module.onActivityResult(requestCode, resultCode, data)) {
                    return true;
                }
            }
        }
        for (ApiHandler handler : AppbrandApplication.getInst().getActivityResultApiHandler()) {
            if (handler.onActivityResult(requestCode, resultCode, data)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Listeners are asked in registration order, and the first one that returns true consumes the
     * press. Otherwise one page is popped, which on the root page sends the task to the back.
     */
    @Override
    public void onBackPressed() {
        boolean hasHandle = false;
        for (WeakReference<IBackPressedListener> backPressedListenerWeakReference : mBackPressedListener) {
            IBackPressedListener iBackPressedListener = backPressedListenerWeakReference.get();
            if (null != iBackPressedListener) {
                hasHandle = iBackPressedListener.onBackPressed();
                if (hasHandle) {
                    break;
                }
            }
        }
        if (!hasHandle) {
            goBack(1);
        }
    }

    /**
     * Order matters: handleIntent sets mAppInstallPath, which parseAppConfig needs; setContentView
     * must come before findViewById and before initView adds fragments to no_tab_real_content.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        AppbrandApplicationImpl.getInst().init();

        handleIntent(mActivity.getIntent());
        // mAppInfo is only set inside handleIntent, so this line depends on the activity having an
        // intent.
        mActivity.setTitle(mAppInfo.appName);
        AppbrandApplicationImpl.getInst().setActivityLife(this);

        AppbrandApplicationImpl.getInst().parseAppConfig(new File(mAppInstallPath, "app-config.json").getAbsolutePath());
        mAppConfig = AppbrandApplicationImpl.getInst().getAppConfig();

        mActivity.setContentView(R.layout.appbrand_activity_ttappbrand);

        keyboardHeightProvider = new KeyboardHeightProvider(mActivity);
        mRootLayout = mActivity.findViewById(R.id.root_layout);
        // Starting the provider is posted to the root layout, so it runs after the content view is
        // in place rather than inside onCreate.
        mRootLayout.post(new Runnable() {
            @Override
            public void run() {
                keyboardHeightProvider.start();
            }
        });

        mImmersedStatusBarHelper = new ImmersedStatusBarHelper(mActivity, getImmersedStatusBarConfig());
        mImmersedStatusBarHelper.setup(AppbrandTitleBar.customNavigatonBar());
        AppbrandApplicationImpl.getInst().setImmersedStatusBarFace(this);

        initView();
        // The router is installed only after the first page has been opened by initView.
        AppbrandApplicationImpl.getInst().setAppRouter(new AppbrandRouter(this));
        if (AppBrandLogger.debug()) {
            AppBrandLogger.d(TAG, "onCreate mAppUrl " + mAppUrl);
        }
    }

    @Override
    public void onDestroy() {
        // Pairs with the start posted in onCreate.
        keyboardHeightProvider.close();
    }

    /**
     * Forwards each change to every registered observer in registration order; an observer
     * registered twice is notified twice.
     */
    @Override
    public void onKeyboardHeightChanged(int height, int orientation) {
        if (AppBrandLogger.debug()) {
            AppBrandLogger.d(TAG, "onKeyboardHeightChanged height " + height + " orientation " + orientation);
        }
        for (KeyboardHeightObserver observer : keyboardHeightObserverList) {
            observer.onKeyboardHeightChanged(height, orientation);
        }
    }

    /**
     * Only the app_startpage extra is read. A non-empty value is decoded and reLaunched, which
     * clears the whole stack; other extras such as app_id are ignored here.
     */
    @Override
    public void onNewIntent(Intent intent) {
        if (AppBrandLogger.debug()) {
            AppBrandLogger.d(TAG, "onNewIntent");
        }
        String startPage = intent.getStringExtra("app_startpage");
        if (!TextUtils.isEmpty(startPage)) {
            String url = Uri.decode(startPage);
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("url", url);
                reLaunch(jsonObject.toString());
            } catch (Exception e) {
                AppBrandLogger.e(TAG, "onNewIntent", e);
            }
        }
    }

    @Override
    public void onPause() {
        // Detaching the observer in onPause and reattaching it in onResume limits keyboard
        // callbacks to the resumed period.
        keyboardHeightProvider.setKeyboardHeightObserver(null);
    }

    @Override
    public void onResume() {
        keyboardHeightProvider.setKeyboardHeightObserver(this);
    }

    @Override
    public void onStart() {
        if (AppBrandLogger.debug()) {
            AppBrandLogger.d(TAG, "onStart");
        }
        // The timestamp is read back by onStop to compute the visit duration.
        mEnterTime = System.currentTimeMillis();
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("mp_id", mAppId);
            // Failures while building or logging the enter event are swallowed, so they never stop
            // the hostAction below.
            AcrossProcessBridge.logEvent("mp_enter", jsonObject);
        } catch (Exception e) {
        }

        try {
            JSONObject app = new JSONObject();
            app.put("is_game", false);
            app.put("app_id", AppbrandApplication.getInst().getAppInfo().appId);
            app.put("app_icon", AppbrandApplication.getInst().getAppInfo().icon);
            app.put("app_name", AppbrandApplication.getInst().getAppInfo().appName);

            // Reports the open to the host with the current app's id, icon and name and a newly
            // created request ID.
            AcrossProcessBridge.hostAction("appbrand_open", app.toString(), IDCreator.create());
        } catch (Exception e) {

            AppBrandLogger.e(TAG, "", e);
        }

    }

    @Override
    public void onStop() {
        if (AppBrandLogger.debug()) {
            AppBrandLogger.d(TAG, "onStop");
        }
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("mp_id", mAppId);
            jsonObject.put("page", getCurrentPage());
            // Duration in milliseconds: for example, onStart at 10000 and onStop at 25000 log
            // 15000. The stamp is then reset to 0.
            jsonObject.put("duration", System.currentTimeMillis() - mEnterTime);
            mEnterTime = 0;
            AcrossProcessBridge.logEvent("mp_exit", jsonObject);
        } catch (Exception e) {
        }
    }

    /**
     * Clears the whole stack in one transaction (tab entries hidden, others removed), resets the
     * top to null, and then opens the url as a tab page when PageUtil.isTabPage says so, or
     * otherwise as a plain page.
     */
    @Override
    public AppbrandRouter.RouterStatus reLaunch(String url) {
        AppbrandRouter.RouterStatus status = new AppbrandRouter.RouterStatus();
        PageUtil.PageRouterParams params = PageUtil.parseRouteParams(url);
        FragmentTransaction fragmentTransaction = mFragmentManager.beginTransaction();
        for (PageEntry needRemoveEntry : pageEntryList) {
            if (needRemoveEntry.isTabFragment) {
                fragmentTransaction.hide(needRemoveEntry.fragment);
            } else {
                fragmentTransaction.remove(needRemoveEntry.fragment);
            }
        }
        fragmentTransaction.commit();
        pageEntryList.clear();
        mLastPageEntry = null;
        if (PageUtil.isTabPage(params.url, AppbrandApplicationImpl.getInst().getAppConfig())) {
            showTabPage(params.url, "reLaunch");
        } else {
            showPage(params.url, "reLaunch");
        }
        status.statusCode = 0;
        status.errorMsg = "reLaunch:ok";
        return status;
    }

    /**
     * Replaces the top entry. A tab top is hidden and a page top is removed, and the new fragment
     * is pushed in its place; for example, [tab, A] redirected to B becomes [tab, B].
     */
    @Override
    public AppbrandRouter.RouterStatus redirectTo(String url) {
        AppbrandRouter.RouterStatus status = new AppbrandRouter.RouterStatus();
        PageUtil.PageRouterParams params = PageUtil.parseRouteParams(url);

        FragmentTransaction fragmentTransaction = mFragmentManager.beginTransaction();

        //隐藏或移除目前最上层的Fragment
        if (null != mLastPageEntry) {
            if (mLastPageEntry.isTabFragment) {
                fragmentTransaction.hide(mLastPageEntry.fragment);
            } else {
                fragmentTransaction.remove(mLastPageEntry.fragment);
            }
        }

        // addFragment commits the hide or remove queued above together with the add.
        AppbrandFragment appbrandFragment = addFragment(fragmentTransaction, params.url, "redirectTo");
        PageEntry pageEntry = new PageEntry(params.url, appbrandFragment, false);
        mLastPageEntry = pageEntry;
        //移除需要跟新的page
        pageEntryList.remove(pageEntryList.size() - 1);
        pageEntryList.add(pageEntry);
        status.statusCode = 0;
        status.errorMsg = "redirectTo:ok";
        return status;
    }

    @Override
    public void registerBackPressedListener(IBackPressedListener backPressedListener) {
        // Null is ignored, but the same listener can be added more than once.
        if (null != backPressedListener) {
            mBackPressedListener.add(new WeakReference<IBackPressedListener>(backPressedListener));
        }
    }

    @Override
    public void registerKeyboardListener(KeyboardHeightObserver observer) {
        if (null != observer) {
            // Observers are held strongly, unlike the back-pressed listeners, and stay until
            // unRegisterKeyboardListener is called.
            keyboardHeightObserverList.add(observer);
        }
    }

    @Override
    public void setKeepScreenOn(boolean keepScreenOn) {
        // Relies on mRootLayout, which onCreate sets.
        mRootLayout.setKeepScreenOn(keepScreenOn);
    }

    @Override
    public void setStatusBarColor(int color) {
        mImmersedStatusBarHelper.setColor(color);
    }

    @Override
    public void setUseDarkStatusBarText(boolean isDark) {
        mImmersedStatusBarHelper.setUseLightStatusBarInternal(isDark);
    }

    @Override
    public void statusBarToImmersed() {
        mImmersedStatusBarHelper.statusBarToImmersed();
    }

    @Override
    public void statusBarToUnImmersed() {
        mImmersedStatusBarHelper.statusBarToUnImmersed();
    }

    /**
     * Resets the stack exactly as reLaunch does, but always opens the url through the tab page, so
     * the stack ends with a single PAGE_TAB entry.
     */
    @Override
    public AppbrandRouter.RouterStatus switchTab(String url) {
        AppbrandRouter.RouterStatus status = new AppbrandRouter.RouterStatus();
        PageUtil.PageRouterParams params = PageUtil.parseRouteParams(url);
        FragmentTransaction fragmentTransaction = mFragmentManager.beginTransaction();
        for (PageEntry needRemoveEntry : pageEntryList) {
            if (needRemoveEntry.isTabFragment) {
                fragmentTransaction.hide(needRemoveEntry.fragment);
            } else {
                fragmentTransaction.remove(needRemoveEntry.fragment);
            }
        }
        fragmentTransaction.commit();
        pageEntryList.clear();
        mLastPageEntry = null;

        showTabPage(params.url, "switchTab");
        status.statusCode = 0;
        status.errorMsg = "switchTab:ok";
        return status;
    }

    /**
     * Matches by identity and removes only the first matching reference. Cleared references are
     * not pruned.
     */
    @Override
    public void unRegisterBackPressedLinstener(IBackPressedListener backPressedListener) {
        if (null != backPressedListener) {
            WeakReference<IBackPressedListener> removeWeakRef = null;
            for (WeakReference<IBackPressedListener> weakRef : mBackPressedListener) {
                IBackPressedListener listener = weakRef.get();
                if (null != listener && listener == backPressedListener) {
                    removeWeakRef = weakRef;
                    break;
                }
            }
            if (null != removeWeakRef) {
                mBackPressedListener.remove(removeWeakRef);
            }
        }

    }

    /**
     * List.remove uses equals and drops only the first occurrence, so an observer registered twice
     * needs two calls.
     */
    @Override
    public void unRegisterKeyboardListener(KeyboardHeightObserver observer) {
        if (null != observer) {
            keyboardHeightObserverList.remove(observer);
        }
    }

}
