/*
 * Builds and styles a mini app page's title bar from the app config. For each page it reads the
 * title, background colour and text style, preferring the page's own window entry, then the global
 * window, then a fixed default. initView must run first: it inflates the normal or the custom
 * title layout and finds the views that bindView and makeStatusBar later change. In custom
 * navigation mode the close button and title are hidden, the background is transparent and the
 * height counts as zero.
 */
package com.tt.appbrand;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tt.appbrand.titlemenu.AppbrandTitleMenuDialog;
import com.tt.appbrand.util.DevicesUtil;
import com.tt.appbrand.util.ToolUtils;
import com.tt.appbrandhost.AppbrandContext;
import com.tt.appbrandhost.titlemenu.ITitleMenuItem;

import java.util.List;

public class AppbrandTitleBar {
    private static final String TAG = "AppbrandTitleBar";
    private static final String BAR_STYLE_BLOCK = "black";
    private static final String BAR_STYLE_WHITE = "white";

    /**
     * Set only in initView, when the global navigationStyle is "custom"; never reset to false.
     */
    private boolean mIsCustomNavigation;
    private String mPage;
    private int mTitleBackgroundColor;
    Activity mActivity;
    private View mView;
    private View mTitleView;
    private TextView mPageTitle;
    private FrameLayout mAppbrandDotContent;
    private ImageView mPageCloseButton;
    private RelativeLayout mTitlebarContent;
    private ImageView mTitlebarDot;
    private View mTitleContainer;

    private ImageView mTitleMenuMore;

    public AppbrandTitleBar(Activity activity, View view) {
        this.mView = view;
        this.mActivity = activity;
    }

    /**
     * True only for the exact string "custom"; a missing navigationStyle falls back to "default".
     */
    public static boolean customNavigatonBar() {
        String navigationStyle = getNavigationStyle();
        if (TextUtils.equals(navigationStyle, "custom")) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * A page with no window entry of its own never disables scrolling; the global window is not
     * consulted here.
     */
    public static boolean disbaleScroll(String page) {
        AppConfig.Window window = AppbrandApplicationImpl.getInst().getAppConfig().page.pageConfig.get(page);
        if (window != null) {
            return window.disableScroll;
        } else {
            return false;
        }
    }

    /**
     * If neither the page nor the global window flags a colour, black "#000000" is used. A page
     * entry whose hasNavigationBarBackgroundColor is false falls through to the global window even
     * if its colour string is set.
     */
    private String getNavigationBarBackgroundColor(String page) {
        String color = null;
        AppConfig.Window window = AppbrandApplicationImpl.getInst().getAppConfig().page.pageConfig.get(page);
        if (window != null && window.hasNavigationBarBackgroundColor) {
            color = window.navigationBarBackgroundColor;
        } else {
            window = AppbrandApplicationImpl.getInst().getAppConfig().global.window;
            if (window != null && window.hasNavigationBarBackgroundColor) {
                color = window.navigationBarBackgroundColor;
            } else {
                color = "#000000";
            }
        }
        return color;
    }

    private String getNavigationBarTextStyle(String page) {
        String style = null;

        AppConfig.Window window = AppbrandApplicationImpl.getInst().getAppConfig().page.pageConfig.get(page);
        if (window != null && window.hasNavigationBarTextStyle) {
            style = window.navigationBarTextStyle;
        } else {
            AppConfig.Window win = AppbrandApplicationImpl.getInst().getAppConfig().global.window;
            // Unlike the page check, the global style is taken whenever its string is non-empty,
            // with no has flag; otherwise "white" is the default.
            if (win != null && !TextUtils.isEmpty(win.navigationBarTextStyle)) {
                style = win.navigationBarTextStyle;
            } else {
                style = BAR_STYLE_WHITE;
            }
        }

        return style;
    }

    private String getNavigationBarTitleText(String page) {
        String title = null;
        AppConfig.Window window = AppbrandApplicationImpl.getInst().getAppConfig().page.pageConfig.get(page);
        if (window != null && window.hasNavigationBarTitleText) {
            title = window.navigationBarTitleText;
        } else {
            AppConfig.Window win = AppbrandApplicationImpl.getInst().getAppConfig().global.window;
            if (win != null && win.hasNavigationBarTitleText) {
                title = win.navigationBarTitleText;
            } else {
                title = "";
            }
        }
        return title;
    }

    /**
     * Read only from the global window, so every page shares one navigation style.
     */
    public static String getNavigationStyle() {
        String style = null;
        AppConfig.Window window = AppbrandApplicationImpl.getInst().getAppConfig().global.window;
        if (window != null && window.hasNavigationStyle) {
            style = window.navigationStyle;
        } else {
            style = "default";
        }
        return style;
    }

    void bindView(String page) {
        this.mPage = page;
        mPageTitle.setText(getNavigationBarTitleText(page));

        String navigationBarBackgroundColor = getNavigationBarBackgroundColor(page);
        String color = ToolUtils.toAndroidStyleColor(navigationBarBackgroundColor);
        // Color.parseColor throws IllegalArgumentException for a string it can't parse, so a
        // malformed config colour fails here.
        mTitleBackgroundColor = Color.parseColor(color);
        mTitlebarContent.setBackgroundColor(mTitleBackgroundColor);

        // Must follow the colour assignment above, because makeStatusBar copies
        // mTitleBackgroundColor into the status bar.
        makeStatusBar();

        //隐藏首页关闭按钮
        IActivityLife lifeCallback = AppbrandApplication.getInst().getActivityLife();
        // With only one page open the close button is hidden; otherwise it keeps whatever
        // visibility it already had.
        if (lifeCallback != null && lifeCallback.getCurrentPageSize() == 1) {
            mPageCloseButton.setVisibility(View.GONE);
        }

        //custom 处理 close button
        if (mIsCustomNavigation) {
            // Custom navigation overrides the steps above. Close and title are hidden, and
            // "#00000000" has alpha zero, so the bar becomes fully transparent.
            mPageCloseButton.setVisibility(View.GONE);
            mPageTitle.setVisibility(View.GONE);
            mTitlebarContent.setBackgroundColor(Color.parseColor("#00000000"));
        }
    }

    public int getTitleBarHeight() {
        // In custom mode callers reserve no space for the bar. Otherwise the measured height stays
        // 0 until the first layout pass.
        if (mIsCustomNavigation) return 0;
        return mTitleContainer.getMeasuredHeight();
    }

    public void initView(boolean autoBinding, String page) {
        if (TextUtils.equals(AppbrandTitleBar.getNavigationStyle(), "custom")) {
            mIsCustomNavigation = true;
        }
        // Call once per view: an inflated ViewStub leaves the hierarchy, so a second lookup of the
        // stub finds nothing.
        if (mIsCustomNavigation) {
            mTitleView = ((ViewStub) mView.findViewById(R.id.viewstub_title_custom)).inflate();
            ((FrameLayout.LayoutParams) mTitleView.getLayoutParams()).
                    topMargin = DevicesUtil.getStatusBarHeight(mActivity);
        } else {
            mTitleView = ((ViewStub) mView.findViewById(R.id.viewstub_title_normal)).inflate();
        }
        mPageCloseButton = ((ImageView) mTitleView.findViewById(R.id.page_close));
        mPageCloseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IActivityLife actionbackCallback = AppbrandApplication.getInst().getActivityLife();
                if (actionbackCallback != null) actionbackCallback.goback();
            }
        });

        // mTitleContainer and mTitlebarContent below are the same view, found by the same id.
        mTitleContainer = mTitleView.findViewById(R.id.titleBar_content);
        mPageTitle = ((TextView) mTitleView.findViewById(R.id.page_title));
        mTitlebarDot = ((ImageView) mTitleView.findViewById(R.id.titlebar_dot));
        mAppbrandDotContent = ((FrameLayout) mTitleView.findViewById(R.id.titlebar_dot_content));
        mAppbrandDotContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dot sends the whole task to the background rather than finishing the
                // activity.
                mActivity.moveTaskToBack(true);
            }
        });
        mTitlebarContent = ((RelativeLayout) mTitleView.findViewById(R.id.titleBar_content));

        mTitleMenuMore = (ImageView) mTitleView.findViewById(R.id.appbrand_menu_more);

        List<ITitleMenuItem> list = AppbrandContext.getInst().getTitleMenuItems();
        // The more button is made visible only when the host supplies at least one menu item;
        // otherwise it keeps its layout visibility. The click listener is set either way.
        if (list != null && list.size() > 0) {
            mTitleMenuMore.setVisibility(View.VISIBLE);
        }
        mTitleMenuMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppbrandTitleMenuDialog.showTitleMenuDialog(mActivity);
            }
        });

        // Without autoBinding, callers must call bindView or updataView themselves before
        // makeStatusBar, which reads mPage and mTitleBackgroundColor.
        if (autoBinding) bindView(page);
    }

    public boolean isOverM() {
        int currentapiVersion = Build.VERSION.SDK_INT;
        // Android M (API 23) is the first release that can draw dark status bar icons;
        // makeStatusBar asks for dark text only from this level up.
        if (currentapiVersion >= Build.VERSION_CODES.M) {
            return true;
        } else {
            return false;
        }
    }

    public void makeStatusBar() {
        ImmersedStatusBarHelper.ImmersedStatusBarFace statusBarFace = AppbrandApplicationImpl.getInst().getImmersedStatusBarFace();
        // For the "black" style below API 23, the status bar is painted black instead of the title
        // colour. The white style uses the title colour on every level.
        if (TextUtils.equals(getNavigationBarTextStyle(mPage), BAR_STYLE_BLOCK)) {
            mPageTitle.setTextColor(Color.parseColor("#000000"));
            mPageCloseButton.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.lefterbackicon_titlebar_light));
            if (isOverM()) {
                if (statusBarFace != null) {
                    statusBarFace.setUseDarkStatusBarText(true);
                    statusBarFace.setStatusBarColor(mTitleBackgroundColor);
                }
            } else if (statusBarFace != null) {
                statusBarFace.setStatusBarColor(Color.parseColor("#000000"));
            }
        } else {
            mPageTitle.setTextColor(Color.parseColor("#ffffff"));
            // The white dot icon is set only here; for the black style the dot keeps its layout
            // image.
            mTitlebarDot.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.appbrand_titlebar_dot_white));
            mPageCloseButton.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.lefterbackicon_titlebar_dark));
            if (isOverM()) {
                if (statusBarFace != null) {
                    statusBarFace.setUseDarkStatusBarText(false);
                    statusBarFace.setStatusBarColor(mTitleBackgroundColor);
                }
            } else if (statusBarFace != null) {
                statusBarFace.setStatusBarColor(mTitleBackgroundColor);
            }
        }
    }

    public void setNavigationBarTitleText(String title) {
        this.mPageTitle.setText(title);
    }

    public void updataView(String page) {
        this.bindView(page);
    }
}
