/*
 * Base fragment that shows a web page inside a pull-to-refresh container and leaves the actual
 * loading to subclasses through reloadData. onActivityCreated reads the page key, URL and refresh
 * options from the arguments, configures pull-to-refresh and makes the first load. The first
 * onPageVisible triggers the refresh header once and shows a loading overlay below it. onPageShow
 * ends the refresh, sends the day/night mode to the page as a JavaScript call and hides the
 * overlay the first time. The fragment registers with CallbackCenter in onCreateView and
 * unregisters in both onDestroyView and onDestroy.
 */
package com.ss.android.article.common;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.MarginLayoutParams;
import android.widget.FrameLayout;

import com.bytedance.common.utility.DimensionUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.a.d;
import com.ss.android.article.base.R;
import com.ss.android.article.base.app.AppContext;
import com.ss.android.article.base.feature.app.jsbridge.JsBridgeHandler;
import com.ss.android.article.base.ui.LoadingFlashView;
import com.ss.android.callback.CallbackCenter;
import com.ss.android.common.util.WebViewLoader;
import com.ss.android.image.loader.ImageLoaderHost;
import com.ss.android.newmedia.transition.BrowserFragment;
import com.ss.android.newmedia.webview.SSWebView;
import com.ss.android.theme.NightMode;

import java.util.List;

public abstract class BaseWebFragment extends BrowserFragment implements
        CallbackCenter.PageCallback, BrowserFragment.PageListener {
	/**
	 * Defaults to true and is overridden by the "enable_pull_refresh" argument; when false, the
	 * refresh view is put in DISABLED mode.
	 */
	private boolean pullRefreshEnabled = true;
	/**
	 * Comes from the "user_cover" argument; when false, the placeholder view is hidden after
	 * creation.
	 */
	private boolean userCover = false;
	
    protected String pageKey;
    protected String pageUrl;
    protected long lastLoadTime;
    protected boolean refreshEnabled;
    /**
     * Read from "refresh_min_interval"; it is 0 when the argument is absent.
     */
    protected int refreshMinInterval;
    protected PullToRefreshSSWebView refreshView;
    
    private FrameLayout contentContainer;
    private LoadingFlashView loadingView;
    /**
     * Stays true until the first onPageShow. While it is true, each onPageVisible shows the
     * loading overlay again.
     */
    private boolean firstLoad = true;
    private boolean pageShown = false;
    private View placeholderView;
    /**
     * Makes sure the refresh header is triggered programmatically only once per fragment instance.
     */
    private boolean headerPending = true;
    
    /**
     * The timestamp is taken after reloadData returns, in milliseconds since the epoch.
     * WebRefreshListener also calls this method on a pull, which is why it is package-visible.
     */
    void loadData() {
    	reloadData();
        lastLoadTime = System.currentTimeMillis();
    }
    
    protected boolean isCoverEnabled() {
    	return userCover;
    }
    
    /**
     * contentContainer and loadingView are bound in onCreateView, so this must not run before
     * that.
     */
    protected void showLoading(){
        DimensionUtils.setViewVisibility(contentContainer, View.VISIBLE);
        DimensionUtils.setViewVisibility(loadingView, View.VISIBLE);
        loadingView.startAnimation();
    }
    
    protected void hideLoading(){
        DimensionUtils.setViewVisibility(contentContainer, View.GONE);
        DimensionUtils.setViewVisibility(loadingView, View.GONE);
        loadingView.stopAnimation();
    }
    /**
	 * Resets the refresh header, passes the current day/night mode to the page
	 * and hides the first-load indicator.
	 */
	@Override
	public void onPageShow(){
    	refreshView.onRefreshComplete();    	
    	// The page is expected to expose TouTiao.setDayMode, which takes 1 for day and 0 for
    	// night. Here the mode comes from AppContext, while onThemeChanged reads it from
    	// NightMode.
    	if(!AppContext.getInstance().isNightMode()){
        	WebViewLoader.loadUrl(webView, "javascript: TouTiao.setDayMode(1)");        	
    	} else{
        	WebViewLoader.loadUrl(webView, "javascript: TouTiao.setDayMode(0)");        	
    	}
        
    	// Clearing firstLoad here means the overlay is hidden only once, and later onPageVisible
    	// calls no longer show it.
    	if(firstLoad){
    		hideLoading();
    		firstLoad=false;
    	}
    	
        pageShown=true;
    }
    
    public abstract void reloadData();
      
    @Override
    protected int getLayoutId() {
        return R.layout.base_web_fragment;
    }

    @Override
    protected SSWebView initWebView(View rootView) {
        // refreshView is assigned here and used by every later lifecycle method. The web view is
        // the refreshable child of the refresh container, and JavaScript must be enabled for the
        // day-mode calls to run.
        refreshView = (PullToRefreshSSWebView) rootView
                .findViewById(R.id.refresh_web_view);
        refreshView.setScrollingWhileRefreshingEnabled(true);
        SSWebView webView = (SSWebView) refreshView.getRefreshableView();
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        return webView;

    }

    @Override
    protected void onThemeChanged() {
        super.onThemeChanged();
        // Skipped while initWebView has not yet assigned refreshView; in that case the page is not
        // sent the new mode either.
        if (refreshView != null) {
            boolean nightMode = NightMode.isNightMode();
            refreshView.getLoadingLayoutProxy().setTheme(nightMode);
            if(!nightMode){
            	WebViewLoader.loadUrl(webView, "javascript: TouTiao.setDayMode(1)");        	
            } else{
            	WebViewLoader.loadUrl(webView, "javascript: TouTiao.setDayMode(0)");        	
            }                
        }
    }

    @Override
    protected void initJsBridge() {
        // The handler is built once and then kept. It receives pageKey at that moment, so a key
        // that is still null then stays null in the bridge.
        if (jsBridge == null) {
            JsBridgeHandler handler = new JsBridgeHandler(
                    AppContext.getInstance(), getActivity());
            // The cast requires the concrete fragment to implement ImageLoaderHost, otherwise it
            // throws ClassCastException.
            handler.setImageLoaderHost((ImageLoaderHost) this);
            handler.setWebView(webView);
            handler.setFragment((Fragment) this);
            handler.setKey(pageKey);
            jsBridge = handler;
        }
    }

    @Override
    public void onRefreshFinished(int flag) {
        // The flag is ignored; every finished refresh simply collapses the header.
        refreshView.onRefreshComplete();
    }
    
    /*
     * On the first display, triggers the refresh header once and shows the
     * loading indicator below the header.
     */
    @Override
    public void onPageVisible() {    	
        // refreshView.setRefreshing() runs only on the first visible call.
        if(headerPending){
        	refreshView.setRefreshing();
        	headerPending=false;
        }
        if(firstLoad){
    		List<d> list=refreshView.getHeaderLayoutList();
        	// With no header layouts the top margin is left unchanged. The cast requires
        	// contentContainer's parent to supply margin layout params.
        	if(list!=null && list.size()>0){
        		MarginLayoutParams lp=(MarginLayoutParams) (contentContainer.getLayoutParams());
        		lp.setMargins(lp.leftMargin, list.get(0).getContentSize(), lp.rightMargin, lp.bottomMargin);        		
        	}
        	showLoading();
        }
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
        Bundle savedInstanceState) {
        // The base class inflates getLayoutId(), so the view ids below must exist in
        // base_web_fragment.
        View rootView = super.onCreateView(inflater, container,
            savedInstanceState);
        placeholderView = rootView.findViewById(R.id.placeholder_view);
        contentContainer = (FrameLayout)rootView.findViewById(R.id.loading_container);
        loadingView = (LoadingFlashView)rootView.findViewById(R.id.loading_flash_view);
        
        // Unregistration happens in both onDestroyView and onDestroy, so the second call runs for
        // a fragment that is already unregistered.
        CallbackCenter.register(this);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
    	setPageListener(this);
        // Arguments are read before super.onActivityCreated so the base class already sees pageKey
        // and pageUrl. Missing keys give null strings, false and 0, except that pull refresh
        // defaults to true.
        if (getArguments() != null) {
            pageKey = getArguments().getString("key");
            pageUrl = getArguments().getString("url");
            refreshEnabled = getArguments().getBoolean("enable_refresh");
            refreshMinInterval = getArguments().getInt("refresh_min_interval");
            pullRefreshEnabled = getArguments().getBoolean("enable_pull_refresh", true);
            userCover = getArguments().getBoolean("user_cover", false);            
        }

        super.onActivityCreated(savedInstanceState);
        if(!isCoverEnabled()){
        	placeholderView.setVisibility(View.GONE);
        }
        
        // Only pulling from the start is allowed; the listener reloads through loadData.
        if(pullRefreshEnabled) {
	        refreshView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
	        refreshView.setOnRefreshListener(new WebRefreshListener(this));
        }
        else {
        	refreshView.setMode(PullToRefreshBase.Mode.DISABLED);
        }
        
        // A full load runs every time the activity is (re)created, not only on the first visit.
        loadData();
    }
    
	@Override
	public void onDestroy() {
		super.onDestroy();
		CallbackCenter.unregister(this);
	}

	@Override
	public void onDestroyView() {
		CallbackCenter.unregister(this);
		super.onDestroyView();
	}

}
