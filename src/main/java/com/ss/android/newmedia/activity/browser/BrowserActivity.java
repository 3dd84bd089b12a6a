/*
 * Hosts a web page in a browser fragment obtained from a service locator, and lets intent extras
 * set the status bar, the back controls, the title bar and the screen orientation. onCreate reads
 * the status bar extras before calling super.onCreate. init reads the other extras, applies the
 * back button icon, color and position, then builds an argument Bundle for the fragment and
 * commits it. The fragment is held only through a weak reference. Page actions such as refresh,
 * share, open-in-browser and WebView access go through that reference, so each one rechecks for a
 * cleared or inactive fragment. BrowserMenuListener, BrowserClickListener and BackButtonRunnable
 * call back into the package-private members.
 */
package com.ss.android.newmedia.activity.browser;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bytedance.article.common.utils.TTUtils;
import com.bytedance.common.utility.DimensionUtils;
import com.bytedance.common.utility.StringUtils;
import com.bytedance.common.utility.android.ClipboardUtils;
import com.bytedance.frameworks.runtime.decouplingframework.ServiceLocator;
import com.bytedance.frameworks.runtime.decouplingframework.ServiceRouter;
import com.ss.android.AppLogService;
import com.ss.android.BrowserFragmentFactory;
import com.ss.android.common.R;
import com.ss.android.common.util.StatusBarImmersion;
import com.ss.android.newmedia.activity.BaseActivity;
import com.ss.android.newmedia.transition.Dismissible;
import com.ss.android.newmedia.transition.BrowserFragment;
import com.ss.android.newmedia.transition.Refreshable;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class BrowserActivity extends BaseActivity implements Refreshable, Dismissible, BrowserView {

    /**
     * When true, a back press finishes the activity at once instead of stepping back through
     * WebView history. It comes from the back_button_disable_history extra and is forced on by the
     * close and down_arrow icons.
     */
    private boolean backDisableHistory = false;
    private boolean useSwipe = false;
    protected String title = "";

    private View backContainer;
    private TextView backTextView;
    ImageView backButton;

    /**
     * useSwipeRight reads this value: 1 turns right swipe off, and any other value, including the
     * default 0, leaves it on.
     */
    private int swipeMode = 0;

    /**
     * True only when the hide_status_bar extra is set and the SDK is at least M (23). It drives
     * the immersion config, the back text's top margin and the transparent title bar.
     */
    private boolean statusBarHidden;
    private String statusBarBackground;
    private String statusBarColor;

    /**
     * Orientation code for setOrientation: 0 sensor, 1 portrait (the default), 2 landscape. init
     * forces it to 0 whenever ad_id is positive.
     */
    private int orientation = 1;

    /**
     * A weak reference, so the activity does not keep the fragment alive. Every reader treats a
     * null reference or a cleared referent as "no fragment".
     */
    private WeakReference<BrowserFragment> fragmentRef;
    private String screenName;
    private String screenContext;
    private boolean hideMore;
    private String backButtonColor;
    /**
     * BackButtonRunnable reads this field. The delayed runnable shows backButton only when the
     * value is "back_arrow", which init also uses as the default.
     */
    String backButtonIcon;
    /**
     * Filled with all four OperationButton values in declaration order by init;
     * setOperationButtons replaces the whole list.
     */
    List<OperationButton> operationButtons;

    private View.OnClickListener clickListener = new BrowserClickListener(this);

    /**
     * Maps the orientation code to a requested orientation. Unknown codes fall back to sensor, so
     * the result matches code 0.
     */
    public void setOrientation(int type) {
        switch (type) {
            case 0:
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                break;
            case 1:
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                break;
            case 2:
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                break;
            default:
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        }
    }

    /**
     * Each constant pairs a view or menu item id with a string key and a title string resource.
     */
    public enum OperationButton {
        REFRESH(R.id.refresh, "refresh", R.string.refresh), COPYLINK(R.id.copy_link, "copylink", R.string.copy_link), OPEN_WITH_BROWSER(
                R.id.open_with_browser, "openwithbrowser", R.string.open_with_browser), SHARE(R.id.share, "share", R.string.share);

        public int mId;
        public String mKey;
        public int mTitleRes;

        private OperationButton(int id, String key, int titleRes) {
            mId = id;
            mKey = key;
            mTitleRes = titleRes;
        }
    }

    /**
     * Passes both ints straight to DimensionUtils.showIconToast. copyLink calls it with a drawable
     * resource and a string resource.
     */
    void setViewState(int newMode, int delay) {
        DimensionUtils.showIconToast(this, newMode, delay);
    }

    @Override
    public void setOperationButtons(List<OperationButton> buttons) {
        operationButtons = buttons;
    }

    /**
     * Returns null when no BrowserFragmentFactory is registered with the ServiceLocator.
     */
    protected BrowserFragment createBrowserFragment() {
        BrowserFragment fragment = null;
        BrowserFragmentFactory factory = ServiceLocator.getService(BrowserFragmentFactory.class);
        if (factory != null) {
            fragment = factory.create();
        }

        return fragment;
    }

    /**
     * An optional interface for the browser fragment. The activity checks instanceof before each
     * call and falls back or does nothing when the fragment does not implement it.
     */
    public interface BrowserCallback {
        void openUrl(String url);

        void share();

        boolean isBackHandled();
    }

    /**
     * Does nothing unless the status bar was hidden through the intent, because only then is the
     * window in the immersive style this call adjusts.
     */
    @Override
    public void setStatusBarStyle(boolean show) {
        if (statusBarHidden) {
            StatusBarImmersion.applyStatusBarStyle(getWindow(), show);
        }
    }

    /**
     * Does nothing for a null or empty URL. A fragment that implements BrowserCallback opens the
     * URL itself. Otherwise an ACTION_VIEW intent goes to the system. Any exception, such as no
     * app handling the URI, is printed and swallowed.
     */
    void openInBrowser(String url) {
        if (!StringUtils.isEmpty(url)) {
            BrowserFragment fragment = null;
            if (fragmentRef != null) {
                fragment = fragmentRef.get();
            }
            if (fragment instanceof BrowserCallback) {
                ((BrowserCallback) fragment).openUrl(url);
            } else {
                try {
                    Intent intent = new Intent();
                    intent.setData(Uri.parse(url));
                    intent.setAction(Intent.ACTION_VIEW);
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void setBackDisableHistory(boolean backDisableHistory) {
        this.backDisableHistory = backDisableHistory;
    }

    /**
     * Supplies the default for the key_hide_bar extra. Subclasses can return true so the bar is
     * transparent when the extra is missing.
     */
    protected boolean hideBarByDefault() {
        return false;
    }

    /**
     * Copies the URL with an empty clip label, then shows the "link copied" toast. Nothing happens
     * for an empty URL.
     */
    void copyLink(String url) {
        if (!StringUtils.isEmpty(url)) {
            ClipboardUtils.copyText(this, "", url);
            setViewState(R.drawable.ic_toast_done, R.string.link_copied);
        }
    }

    @Override
    protected final int getLayout() {
        return R.layout.browser_activity;
    }

    /**
     * Worked cases: with the bar not hidden, SDK 23 and a "black" background, the color is
     * status_bar_black. An unrecognised background such as "grey" sets no color. An empty
     * background falls to the else branch and gives white. Below M the combined check also fails,
     * so white is used even when a background was requested. statusBarColor "black" asks for light
     * icons, "white" for dark ones, and other values change nothing.
     */
    @Override
    protected StatusBarImmersion.ImmersionBuilder getImmersedStatusBarConfig() {
        StatusBarImmersion.ImmersionBuilder builder = new StatusBarImmersion.ImmersionBuilder();
        if (statusBarHidden) {
            builder.setContentPadding(true).setColorRes(R.color.status_bar_hidden_bg);
        }
        if (!StringUtils.isEmpty(statusBarColor) && Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            if ("black".equals(statusBarColor)) {
                builder.setLightStatusIcons(true);
            } else if ("white".equals(statusBarColor)) {
                builder.setLightStatusIcons(false);
            }
        }
        if (!statusBarHidden) {
            if (!StringUtils.isEmpty(statusBarBackground) && Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                if ("black".equals(statusBarBackground)) {
                    builder.setColorRes(R.color.status_bar_black);
                } else if ("white".equals(statusBarBackground)) {
                    builder.setColorRes(R.color.status_bar_white);
                }
            } else {
                builder.setColorRes(R.color.status_bar_white);
            }
        }
        return builder;
    }

    /**
     * Hides the night mode overlay.
     */
    @Override
    public void refresh() {
        DimensionUtils.setViewVisibility(mNightModeOverlay, View.GONE);
    }

    @Override
    public void setBackButtonColor(String color) {
        if (!StringUtils.isEmpty(color)) {
            // Index 0 of getCompoundDrawables is the left drawable, which is where
            // setBackButtonIcon places the icon.
            Drawable backDrawable = backTextView.getCompoundDrawables()[0];
            if (backDrawable != null) {
                // SRC_IN replaces the drawable's colors with the given color and keeps its alpha
                // shape. A color other than white or black applies no filter, yet the drawable is
                // still reassigned and the value recorded.
                if ("white".equals(color)) {
                    backDrawable.setColorFilter(getResources().getColor(R.color.back_button_white),
                            PorterDuff.Mode.SRC_IN);
                } else if ("black".equals(color)) {
                    backDrawable.setColorFilter(getResources().getColor(R.color.back_button_black),
                            PorterDuff.Mode.SRC_IN);
                }
                backTextView.setCompoundDrawablesWithIntrinsicBounds(backDrawable, null, null, null);
            }
            // The same tint is applied to the separate image back button, so both back controls
            // stay the same color.
            backDrawable = backButton.getDrawable();
            if (backDrawable != null) {
                if ("white".equals(color)) {
                    backDrawable.setColorFilter(getResources().getColor(R.color.back_button_white),
                            PorterDuff.Mode.SRC_IN);
                } else if ("black".equals(color)) {
                    backDrawable.setColorFilter(getResources().getColor(R.color.back_button_black),
                            PorterDuff.Mode.SRC_IN);
                }
                backButton.setImageDrawable(backDrawable);
            }
            backButtonColor = color;
        }
    }

    void share() {
        BrowserFragment fragment = null;
        if (fragmentRef != null) {
            fragment = fragmentRef.get();
        }
        if (fragment instanceof BrowserCallback) {
            ((BrowserCallback) fragment).share();
        }
    }

    @Override
    public void setBackButtonIcon(String backButtonIcon) {
        if (!StringUtils.isEmpty(backButtonIcon)) {
            if ("back_arrow".equals(backButtonIcon)) {
                backTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_back_arrow, 0, 0, 0);
            } else if ("close".equals(backButtonIcon)) {
                backTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_close, 0, 0, 0);
                setBackDisableHistory(true);
                DimensionUtils.setViewVisibility(backButton, View.GONE);
            } else if ("down_arrow".equals(backButtonIcon)) {
                backTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_down_arrow, 0, 0, 0);
                setBackDisableHistory(true);
                DimensionUtils.setViewVisibility(backButton, View.GONE);
            }
        }
    }

    @Override
    public void setBackButtonPosition(String backButtonPosition) {
        // Each position adds its two parent-alignment rules and clears the two opposite ones with
        // verb 0, so rules from an earlier call cannot conflict. An unknown value re-applies the
        // params unchanged.
        if (!StringUtils.isEmpty(backButtonPosition)) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) backTextView
                    .getLayoutParams();
            if ("top_left".equals(backButtonPosition)) {
                params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);
            } else if ("top_right".equals(backButtonPosition)) {
                params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                params.addRule(RelativeLayout.ALIGN_PARENT_LEFT, 0);
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);
            } else if ("bottom_left".equals(backButtonPosition)) {
                params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
                params.addRule(RelativeLayout.ALIGN_PARENT_TOP, 0);
            } else if ("bottom_right".equals(backButtonPosition)) {
                params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                params.addRule(RelativeLayout.ALIGN_PARENT_LEFT, 0);
                params.addRule(RelativeLayout.ALIGN_PARENT_TOP, 0);
            }
            backTextView.setLayoutParams(params);
        }
    }

    @Override
    public void onBackPressed() {
        // Example: with history enabled and the page able to go back, a press schedules
        // BackButtonRunnable if backButton is hidden and then steps the WebView back. On the first
        // page, canGoBack is false and the activity finishes.
        if (backDisableHistory) {
            onBackBtnClick();
        } else {
            if (backButton.getVisibility() != View.VISIBLE) {
                // The runnable shows the image back button after 300 ms, but only for the
                // back_arrow icon. This lets the user leave in one tap once they have navigated.
                backButton.postDelayed(new BackButtonRunnable(this), 300L);
            }
            // getWebView returns null when the fragment is gone or inactive. In that case the
            // press finishes the activity.
            WebView webView = getWebView();
            if (webView != null && webView.canGoBack()) {
                webView.goBack();
            } else {
                onBackBtnClick();
            }
        }
    }

    @Override
    public void onBackBtnClick() {
        finish();
    }

    boolean isBackHandled() {
        BrowserFragment fragment = null;
        if (fragmentRef != null) {
            fragment = fragmentRef.get();
        }
        // Returns false when there is no fragment or it does not implement BrowserCallback.
        return fragment instanceof BrowserCallback && ((BrowserCallback) fragment).isBackHandled();
    }

    PopupMenu.OnMenuItemClickListener menuItemClickListener = new BrowserMenuListener(this);

    /**
     * Reloads only when the fragment still exists and reports itself active; otherwise it does
     * nothing.
     */
    void refreshPage() {
        BrowserFragment fragment = null;
        if (fragmentRef != null) {
            fragment = fragmentRef.get();
        }
        if (fragment != null && fragment.isActive()) {
            fragment.reload();
        }
    }

    @Override
    public void dismiss() {
        // Turns off swipe on the overlay, if the base class created one, so no further swipe
        // gesture can dismiss the page.
        if (mSwipeOverlay != null) {
            mSwipeOverlay.setSwipeEnabled(false);
        }
    }

    @Override
    protected void init() {

        backTextView = (TextView) findViewById(R.id.back_text);
        backTextView.setOnClickListener(clickListener);
        backContainer = findViewById(R.id.back_container);
        backButton = (ImageView) findViewById(R.id.back_button);
        backButton.setOnClickListener(clickListener);
        // The locals below keep their defaults when the activity has no intent. In that case url
        // stays null and the validity check further down finishes the activity.
        Intent intent = getIntent();
        String url = null;
        String referer = null;
        long adId = 0L;
        String packageName = null;
        boolean webViewTitle = false;
        boolean isFromAppAd = false;
        int appAdFrom = 0;
        String downloadUrl = null;
        String downloadAppName = null;
        String downloadAppExtra = null;
        String downloadAppLogExtra = null;
        boolean noHwAcceleration = false;
        String gdLabel = null;
        String gdExtJson = null;
        String trackUrl = null;
        String wapHeaders = null;
        String backButtonPosition = null;
        boolean hasBar = false;
        boolean forbidJump = false;
        boolean showToolbar = false;
        if (intent != null) {
            url = intent.getDataString();
            showToolbar = intent.getBooleanExtra("show_toolbar", false);
            useSwipe = intent.getBooleanExtra("use_swipe", false);
            swipeMode = intent.getIntExtra("swipe_mode", 0);
            referer = intent.getStringExtra("referer");
            orientation = intent.getIntExtra("orientation", 1);
            screenName = intent.getStringExtra("screen_name");
            screenContext = intent.getStringExtra("screen_context");
            adId = intent.getLongExtra("ad_id", 0L);
            // Ad pages ignore the orientation extra and follow the sensor.
            if (adId > 0) {
                orientation = 0;
            }
            packageName = intent.getStringExtra("bundle_app_package_name");
            webViewTitle = intent.getBooleanExtra("bundle_user_webview_title", false);
            isFromAppAd = intent.getBooleanExtra("bundle_is_from_app_ad", false);
            appAdFrom = intent.getIntExtra("bundle_app_ad_from", 0);
            downloadUrl = intent.getStringExtra("bundle_download_url");
            downloadAppName = intent.getStringExtra("bundle_download_app_name");
            downloadAppExtra = intent.getStringExtra("bundle_download_app_extra");
            downloadAppLogExtra = intent.getStringExtra("bundle_download_app_log_extra");
            noHwAcceleration = intent.getBooleanExtra("bundle_no_hw_acceleration", false);
            gdLabel = intent.getStringExtra("gd_label");
            gdExtJson = intent.getStringExtra("gd_ext_json");
            trackUrl = intent.getStringExtra("webview_track_key");
            wapHeaders = intent.getStringExtra("wap_headers");
            hideMore = intent.getBooleanExtra("hide_more", false);
            backButtonColor = intent.getStringExtra("back_button_color");
            // Missing color and icon extras default to black and back_arrow, so the setters below
            // always receive a non-empty value.
            if (StringUtils.isEmpty(backButtonColor)) {
                backButtonColor = "black";
            }
            backButtonIcon = intent.getStringExtra("back_button_icon");
            if (StringUtils.isEmpty(backButtonIcon)) {
                backButtonIcon = "back_arrow";
            }
            backButtonPosition = intent.getStringExtra("back_button_position");
            backDisableHistory = intent.getBooleanExtra("back_button_disable_history", false);
            // The default comes from hideBarByDefault; when this value ends up true, the title bar
            // is made transparent further down.
            hasBar = intent.getBooleanExtra("key_hide_bar", hideBarByDefault());
            forbidJump = intent.getBooleanExtra("bundle_forbid_jump", false);
        }
        setOrientation(orientation);

        // The default menu offers all four operations in declaration order; setOperationButtons
        // can replace the list later.
        operationButtons = new ArrayList<OperationButton>();
        operationButtons.add(OperationButton.REFRESH);
        operationButtons.add(OperationButton.COPYLINK);
        operationButtons.add(OperationButton.OPEN_WITH_BROWSER);
        operationButtons.add(OperationButton.SHARE);

        super.init();
        // The icon is set before the color because setBackButtonColor tints whichever drawable is
        // in place. Reversing the order would leave a freshly set icon untinted.
        setBackButtonIcon(backButtonIcon);
        setBackButtonColor(backButtonColor);
        setBackButtonPosition(backButtonPosition);

        // With a hidden status bar the content runs under it. The back text is therefore pushed
        // down by the status bar height, and the title bar is forced into the transparent style.
        if (statusBarHidden) {
            ViewGroup.MarginLayoutParams backParams = (ViewGroup.MarginLayoutParams) backTextView.getLayoutParams();
            backParams.topMargin = getImmersedStatusBarHelper().getStatusBarHeight();
            backTextView.requestLayout();
            hasBar = true;
        }

        // Hides the title, the right button and the back container. It also clears the swipe
        // overlay's BELOW rule (verb 0) so the page starts at the top of the layout under the
        // transparent bar.
        if (hasBar) {
            mTitleBar.setBackgroundResource(R.drawable.transparent_title_bar_bg);
            DimensionUtils.setViewVisibility(mRightBtn, View.GONE);
            DimensionUtils.setViewVisibility(mTitleView, View.GONE);
            DimensionUtils.setViewVisibility(backContainer, View.GONE);
            ((RelativeLayout.LayoutParams) mSwipeOverlay.getLayoutParams()).addRule(
                    RelativeLayout.BELOW, 0);
        }

        // Falls back to the default browser title when the extra is missing or empty. The value is
        // stored for later use and shown in the title view.
        String title = null;
        if (intent != null) {
            title = intent.getStringExtra("title");
        }
        if (StringUtils.isEmpty(title)) {
            title = getString(R.string.browser_default_title);
        }
        this.title = title;
        mTitleView.setText(title);
        mRightBtn.setOnClickListener(clickListener);
        // An invalid URL finishes the activity and returns before any fragment is created. The
        // views and listeners set above are already in place.
        if (!TTUtils.isValidUrl(url)) {
            finish();
            return;
        }

        // url, show_toolbar, the WebView-title flag and forbid_jump are always passed. The other
        // arguments are added only when non-empty, positive or true, so the fragment sees them
        // missing rather than blank.
        Bundle bundle = new Bundle();
        bundle.putString("bundle_url", url);
        bundle.putBoolean("show_toolbar", showToolbar);
        bundle.putBoolean("bundle_user_webview_title", webViewTitle);
        if (!StringUtils.isEmpty(trackUrl)) {
            bundle.putString("webview_track_key", trackUrl);
        }
        if (!StringUtils.isEmpty(referer)) {
            bundle.putString("referer", referer);
        }
        if (adId > 0) {
            bundle.putLong("ad_id", adId);
        }
        if (!StringUtils.isEmpty(packageName)) {
            bundle.putString("package_name", packageName);
        }
        if (noHwAcceleration) {
            bundle.putBoolean("bundle_no_hw_acceleration", noHwAcceleration);
        }

        if (!StringUtils.isEmpty(gdLabel)) {
            bundle.putString("gd_label", gdLabel);
        }
        if (!StringUtils.isEmpty(gdExtJson)) {
            bundle.putString("gd_ext_json", gdExtJson);
        }
        if (!StringUtils.isEmpty(downloadAppLogExtra)) {
            bundle.putString("bundle_download_app_log_extra", downloadAppLogExtra);
        }

        // Download arguments are passed only when the page comes from an app ad and a download URL
        // exists. The app name and extra may still be null.
        if (isFromAppAd && !StringUtils.isEmpty(downloadUrl)) {
            bundle.putString("bundle_download_url", downloadUrl);
            bundle.putString("bundle_download_app_name", downloadAppName);
            bundle.putBoolean("bundle_is_from_app_ad", isFromAppAd);
            bundle.putInt("bundle_app_ad_from", appAdFrom);
            bundle.putString("bundle_download_app_extra", downloadAppExtra);
        }

        bundle.putBoolean("bundle_forbid_jump", forbidJump);

        if (!StringUtils.isEmpty(wapHeaders)) {
            bundle.putString("wap_headers", wapHeaders);
        }

        BrowserFragment fragment = createBrowserFragment();
        // The fragment is kept only weakly; the FragmentManager holds the strong reference once
        // the transaction is committed.
        fragmentRef = new WeakReference<BrowserFragment>(fragment);
        fragment.setTitleHandled(true);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        // If the created object is not a support Fragment, no arguments are set and the commit
        // below runs an empty transaction.
        if (fragment instanceof Fragment) {
            Fragment theFragment = (Fragment) fragment;
            theFragment.setArguments(bundle);


            // The first launch adds the fragment under the tag. If a fragment with that tag
            // already exists, for example one restored after recreation, it is replaced so only
            // one browser fragment remains.
            if (getSupportFragmentManager().findFragmentByTag("browser_fragment_tag") == null) {
                fragmentTransaction.add(R.id.browser_fragment_container, theFragment, "browser_fragment_tag");
            } else {
                fragmentTransaction.replace(R.id.browser_fragment_container, theFragment, "browser_fragment_tag");
            }
        }

        fragmentTransaction.commit();

        // The wap_enter event is sent only when gd_label is present. Malformed ext JSON leaves
        // extJo null and the event is still logged without it.
        if (!StringUtils.isEmpty(gdLabel)) {
            JSONObject extJo = null;
            if (!StringUtils.isEmpty(gdExtJson)) {
                try {
                    extJo = new JSONObject(gdExtJson);
                } catch (Exception e) {
                    // ignored
                }
            }
            AppLogService appLogService = ServiceRouter.getService(AppLogService.class);
            if (appLogService != null) {
                appLogService.onEvent(getApplicationContext(), "wap_stat", "wap_enter", gdLabel, 0L,
                        0L, extJo);
            }
        }

        // INVISIBLE rather than GONE keeps the right button's space, so the title layout does not
        // shift.
        if (hideMore) {
            mRightBtn.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected boolean useSwipe() {
        // Always false here, whatever the use_swipe extra says.
        return false;
    }

    @Override
    protected boolean useSwipeRight() {
        // Right swipe is on unless swipe_mode is 1.
        return swipeMode != 1;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The status bar fields are read before super.onCreate, so they are already set when
        // getImmersedStatusBarConfig and init consult them.
        requestDisableOptimizeViewHierarchy();

        statusBarHidden = getIntent().getBooleanExtra("hide_status_bar", false) &&
                Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M;
        statusBarBackground = getIntent().getStringExtra("status_bar_background");
        statusBarColor = getIntent().getStringExtra("status_bar_color");

        super.onCreate(savedInstanceState);
        // ADJUST_NOTHING keeps the window from resizing or panning when the soft keyboard opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
    }

    WebView getWebView() {
        BrowserFragment fragment = null;
        if (fragmentRef != null) {
            fragment = fragmentRef.get();
        }
        // Returns null when the reference is unset or cleared, or the fragment is inactive.
        // onBackPressed and the menu listener treat null as "no page".
        if (fragment != null && fragment.isActive()) {
            return fragment.getWebView();
        }
        return null;
    }
}
