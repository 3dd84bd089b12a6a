/*
 * Runs the search bar as a fragment: it inflates a layout, binds an autocomplete input to a
 * SuggestionAdapter, and sends search, clear, cancel and clear-history actions through small
 * listener classes that call back into its package-visible members. onCreateView only finds the
 * views. onActivityCreated must run afterwards: it reads the argument Bundle, picks the normal or
 * "lite_sub_entr" bar, attaches the listeners and applies the initial keyword or hint. A search
 * goes through performSearch, which logs events, hides the keyboard and saves history. Subclasses
 * hook in through onSearchStart, onHistoryCleared and getHistoryType. Closing goes to a SearchHost
 * activity when one is present and otherwise finishes the activity.
 */
package com.ss.android.article.base.feature.search;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bytedance.common.utility.StringUtils;
import com.bytedance.common.utility.collection.MessageHandler;
import com.ss.android.article.base.app.AppContext;
import com.ss.android.article.base.feature.app.constant.UrlConfig;
import com.ss.android.article.base.feature.app.browser.BrowserFragmentImpl;
import com.ss.android.article.base.feature.app.db.FeedCountManager;
import com.ss.android.article.common.AppConfig2;
import com.ss.android.common.app.BaseFragment;
import com.ss.android.common.dialog.AlertDialogs;
import com.ss.android.common.event.EventLogger;
import com.ss.android.newmedia.util.ApkInstallUtils;
import com.ss.android.resource.AppResources;
import com.ss.android.newmedia.transition.BrowserFragment;
import com.ss.android.newmedia.transition.DialogDismissAdapter;
import com.ss.android.newmedia.transition.DialogStateListener;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseSearchFragment extends BaseFragment
    implements MessageHandler.Callback, SuggestionAdapter.SuggestionListener
{
    protected AppContext appConfig;
    protected String from;
    protected ImageView clearButton;
    protected TextView cancelButton;
    private ImageView iconView;
    protected InputMethodManager inputMethodManager;
    /**
     * Mirrored into the input view by setLoading, so use setLoading rather than assigning this
     * directly.
     */
    protected boolean loading;
    protected android.content.Context context;
    /**
     * Bound to the main looper with this fragment as callback; handleMsg does nothing, so it is
     * used here only to post the delayed keyboard runnable.
     */
    protected MessageHandler handler;
    protected long groupId;
    protected long itemId;
    protected int aggrType;
    private TextView liteCancelView;
    private RelativeLayout liteContainer;
    protected boolean needEnterReport;
    /**
     * An initial keyword from the arguments; when set, it fills the input and becomes
     * currentQuery.
     */
    protected String keyword;
    protected String searchHint;
    protected String homepageSuggest;
    protected String initFrom;
    protected String initCategory;
    protected int enterSearchFrom;
    protected boolean newArch;
    private TextView liteTitleView;
    protected SSAutoCompleteTextView searchInput;
    protected String sourceFrom;
    /**
     * The query that buildSearchUrl and getQuery read; in this class only applyInitialKeyword sets
     * it.
     */
    protected String currentQuery;
    protected ImageView searchIcon;
    protected TextView searchText;
    protected SuggestionAdapter suggestAdapter;
    protected DialogStateListener dismissListener;
    protected View rootContainer;
    protected View titleContainer;

    public BaseSearchFragment()
    {
        loading = false;
        handler = new MessageHandler(Looper.getMainLooper(), this);
        needEnterReport = true;
        keyword = null;
        searchHint = null;
        from = null;
        homepageSuggest = null;
        initFrom = null;
        initCategory = null;
        enterSearchFrom = 0;
        newArch = false;
    }

    /**
     * Moves the inflated view's own layout params onto the new frame and makes the view fill the
     * frame, so the frame takes the view's place in the parent with the same size.
     */
    ViewGroup wrapInFrame(View view)
    {
        FrameLayout frame = new FrameLayout(view.getContext());
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (layoutParams != null)
            frame.setLayoutParams(layoutParams);
        view.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        frame.addView(view);
        return frame;
    }

    /**
     * Returns null when currentQuery is empty or UTF-8 encoding fails; otherwise it formats the
     * URL with from and the encoded query, then appends the common parameters.
     */
    protected String buildSearchUrl()
    {
        String searchUrl = null;
        if (!StringUtils.isEmpty(this.currentQuery))
            try
            {
                StringBuilder urlBuilder = new StringBuilder(String.format(UrlConfig.SEARCH_URL, from, URLEncoder.encode(this.currentQuery, "UTF-8")));
                ApkInstallUtils.appendCommonParams(urlBuilder);
                // indexOf gives -1 when no '#' exists. With a fragment such as "...#a=1" the
                // day-mode flag becomes "&tt_daymode=…"; otherwise a new fragment "#tt_daymode=…"
                // is started. A '#' at index 0 also takes the second branch.
                int pos = urlBuilder.indexOf("#");
                if (pos > 0)
                    urlBuilder.append("&");
                else
                    urlBuilder.append("#");
                boolean dayMode = AppContext.getInstance().isDayMode();
                // Day mode writes '0' and night mode writes '1'.
                urlBuilder.append("tt_daymode=").append(dayMode ? '0' : '1');
                searchUrl = urlBuilder.toString();
            }
            catch (UnsupportedEncodingException e)
            {
                e.printStackTrace();
            }
        return searchUrl;
    }

    void searchKeyword(String query)
    {
        performSearch(query, true);
    }

    protected void reportSearchEvent(String event, JSONObject extras) {
        // Returns only when both the event and the extras are missing; an empty event with extras
        // is still logged.
        if ((StringUtils.isEmpty(event)) && (extras == null)) {
            return;
        }
        FragmentActivity activity = getActivity();
        android.content.Context context = activity;
        EventLogger.onEvent(context, "search_tab", event, 0, 0, extras);
    }

    /**
     * An empty query falls back to the trimmed input text. If that is still empty, the recommended
     * word is searched only when it is the hint currently shown; otherwise the search closes if
     * closeIfEmpty is set. A non-empty argument is used as given, untrimmed.
     */
    protected void performSearch(String query, boolean closeIfEmpty)
    {
        this.searchInput.dismissDropDown();
        if (StringUtils.isEmpty(query))
            query = this.searchInput.getText().toString().trim();
        if (query.length() <= 0)
        {
            if ((isRecommendEnabled()) && homepageSuggest != null && (homepageSuggest.equals(this.searchInput.getHint().toString())))
            {
                this.searchInput.setText(homepageSuggest);
                this.searchInput.setSelection(homepageSuggest.length());
                reportClickEvent("tuijianci_search");
                // This re-enters performSearch with a non-empty query, so the recursion stops
                // after one level.
                searchKeyword(homepageSuggest);
            }
            else if (closeIfEmpty)
            {
                closeSearch();
            }
        } else {
            onSearchStart();
            reportClickEvent("input_keyword_search");
            if ("detail".equals(this.from))
                EventLogger.onEvent(this.context, "search", "click_search_detail_icon");
            // Only logs extra events; the search path continues the same way whatever these config
            // values are.
            if (3 == AppConfig2.getFirstConfig())
            {
                boolean isBd = (AppConfig2.getSecondConfig() == 1);
                if (isBd)
                    EventLogger.onEvent(getActivity(), "search_tab", "top_bar_bd_search");
                else
                    EventLogger.onEvent(getActivity(), "search_tab", "top_bar_tt_search");
            }
            this.inputMethodManager.hideSoftInputFromWindow(this.searchInput.getWindowToken(), 0);
            // History is saved here, on the non-empty path only; saveHistory also ignores empty
            // strings.
            saveHistory(query);
        }
    }

    protected void setLoading(boolean isLoading)
    {
        this.loading = isLoading;
        if (this.searchInput != null)
            this.searchInput.setIsLoading(isLoading);
    }

    protected int getSearchHintRes()
    {
        // Despite its name, the value is used as the layout that onCreateView inflates.
        return AppResources.LayoutRes2.FRAGMENT_LAYOUT;
    }

    public void saveHistory(String query)
    {
        if (!StringUtils.isEmpty(query))
            FeedCountManager.getInstance(this.context).addSearchHistory(getHistoryType(), query, System.currentTimeMillis());
    }

    /**
     * 0 is the default history bucket. It is passed to SuggestionAdapter and FeedCountManager, and
     * the clear-history listeners log different events for 0 and 2.
     */
    protected int getHistoryType()
    {
        return 0;
    }

    protected void reportClickEvent(String event)
    {
        String tag = "search_tab";
        // Any from value other than "content" or "tag", including null, logs under "search_tab".
        if ("content".equals(this.from))
            tag = "article_keyword_search";
        else if ("tag".equals(this.from))
            tag = "article_tag_seach";
        EventLogger.onEvent(getActivity(), tag, event);
    }

    protected void closeSearch()
    {
        FragmentActivity activity = getActivity();
        // The keyboard is hidden before the host exits or the activity finishes, so it does not
        // stay open over the next screen.
        this.inputMethodManager.hideSoftInputFromWindow(this.searchInput.getWindowToken(), 0);
        if (activity instanceof SearchHost)
            ((SearchHost)activity).exitSearch();
        else
            getActivity().finish();
    }

    @Override
    public void onSuggestionClick(String suggestion)
    {
        if (!StringUtils.isEmpty(suggestion))
        {
            // The text typed before the suggestion replaced it; its length goes into the event
            // name, so "abc" gives "inputsug_3".
            String rawQuery = this.searchInput.getText().toString();
            JSONObject extras = new JSONObject();
            try
            {
                extras.put("raw_query", rawQuery);
                extras.put("click_query", suggestion);
            }
            catch (JSONException localJSONException)
            {
                localJSONException.printStackTrace();
            }
            reportSearchEvent("inputsug_" + (rawQuery == null ? "0" : String.valueOf(rawQuery.length())), extras);
            // Searching before setText means performSearch gets the suggestion directly rather
            // than reading the input.
            searchKeyword(suggestion);
            this.searchInput.setText(suggestion);
            int len = TextUtils.isEmpty(suggestion) ? 0 : suggestion.length();
            this.searchInput.setSelection(len);
            // setText can start filtering again, so the drop-down is closed once more at the end.
            this.searchInput.dismissDropDown();
        }
    }

    protected void updateClearButton()
    {
        // Enables the search icon and text only when the trimmed input is non-empty, so whitespace
        // alone counts as empty.
        int len = this.searchInput.getText().toString().trim().length();
        boolean enable = len > 0;
        this.searchIcon.setEnabled(enable);
        this.searchText.setEnabled(enable);
    }

    @Override
    public void onEvent(String event)
    {
        reportClickEvent(event);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        this.appConfig = AppContext.getInstance();
        View view = inflater.inflate(getSearchHintRes(), container, false);
        // findViewById below searches inside the wrapping frame, so ids in the inflated layout are
        // still found. Views missing from the layout stay null.
        view = wrapInFrame(view);
        this.rootContainer = view.findViewById(AppResources.IdRes.ROOT_CONTAINER);
        this.titleContainer = view.findViewById(AppResources.IdRes.TITLE_CONTAINER);
        this.cancelButton = (TextView)view.findViewById(AppResources.IdRes.CANCEL_BUTTON);
        this.searchInput = ((SSAutoCompleteTextView)view.findViewById(AppResources.IdRes.SEARCH_INPUT));
        this.clearButton = ((ImageView)view.findViewById(AppResources.IdRes.CLEAR_BUTTON));
        this.searchIcon = ((ImageView)view.findViewById(AppResources.IdRes.SEARCH_ICON));
        this.searchText = ((TextView)view.findViewById(AppResources.IdRes.SEARCH_TEXT));
        this.iconView = ((ImageView)view.findViewById(AppResources.IdRes.ICON_VIEW));
        this.liteTitleView = ((TextView) view.findViewById(AppResources.IdRes.LITE_TITLE));
        this.liteCancelView = ((TextView) view.findViewById(AppResources.IdRes.LITE_CANCEL));
        this.liteContainer = ((RelativeLayout) view.findViewById(AppResources.IdRes.LITE_CONTAINER));

        return view;
    }

    protected void applyInitialKeyword()
    {
        // A keyword wins over a hint; the hint is applied only when no keyword exists.
        if (!StringUtils.isEmpty(keyword))
        {
            if ("lite_sub_entr".equals(from))
                liteTitleView.setText(keyword);
            searchInput.setText(keyword);
            currentQuery = keyword;
        }
        else if (!StringUtils.isEmpty(searchHint))
        {
            searchInput.setHint(searchHint);
        }
    }

    protected void clearInput()
    {
        reportClickEvent("clear_input");
        searchInput.setText("");
        // The keyboard is shown again so the user can type at once after clearing.
        inputMethodManager.showSoftInput(searchInput, 0);
    }

    protected void onSearchStart()
    {
    }

    public void handleMsg(Message msg)
    {
    }

    /**
     * Needs onCreateView to have run first, because it uses the view fields. Keyword and from are
     * reset, so with no arguments the bar opens empty.
     */
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        this.context = getActivity();
        this.loading = false;
        this.keyword = null;
        this.from = null;
        this.groupId = 0;
        Bundle extras = getArguments();
        if (extras != null)
        {
            this.keyword = extras.getString("keyword");
            this.searchHint = extras.getString("searchhint");
            this.from = extras.getString("from");
            this.homepageSuggest = extras.getString("homepage_search_suggest");
            this.initFrom = extras.getString("init_from", "");
            this.initCategory = extras.getString("init_category", "");
            this.sourceFrom = this.from;
            this.groupId = extras.getLong("group_id");
            this.itemId = extras.getLong("item_id");
            this.aggrType = extras.getInt("aggr_type");
            this.newArch = extras.getBoolean("new_arch", false);
            this.enterSearchFrom = extras.getInt("enter_search_from", 0);
        }
        android.content.Context context = getActivity();
        if ("lite_sub_entr".equals(from)) {
            liteContainer.setVisibility(View.VISIBLE);
            titleContainer.setVisibility(View.GONE);
            searchText.setVisibility(View.GONE);
            cancelButton.setVisibility(View.GONE);
            // From here on cancelButton points at the lite view, so the CancelClickListener
            // attached below goes to it instead of the hidden normal button.
            cancelButton = liteCancelView;
        }
        setLoading(false);
        this.needEnterReport = true;

        this.inputMethodManager = (InputMethodManager)context.getSystemService("input_method");
        this.suggestAdapter = new SuggestionAdapter(this.context, getHistoryType(), this);
        this.searchInput.setAdapter(suggestAdapter);
        // A threshold of 1 starts suggestions after a single typed character.
        this.searchInput.setThreshold(1);

        this.searchInput.addTextChangedListener(new SearchTextWatcher(this));
        this.searchInput.setOnEditorActionListener(new EditorActionListener(this));
        this.searchInput.setOnClickListener(new SearchClickListener(this));

        this.searchInput.setDropDownVerticalOffset(getResources().getDimensionPixelSize(AppResources.DimenRes.DROP_DOWN_OFFSET));

        int screenWidth = getActivity().getWindowManager().getDefaultDisplay().getWidth();
        // getWidth on the default display gives the full screen width, so the suggestion list
        // spans the screen rather than just the input.
        this.searchInput.setDropDownWidth(screenWidth);
        applyInitialKeyword();

        boolean enableRecommend = isRecommendEnabled();

        // This runs after applyInitialKeyword, so the recommended word replaces any hint from
        // "searchhint".
        if ((enableRecommend) && (!TextUtils.isEmpty(homepageSuggest)))
            this.searchInput.setHint(homepageSuggest);
        if(StringUtils.isEmpty(keyword)) {
            searchInput.setFocusable(true);
            searchInput.setFocusableInTouchMode(true);
            searchInput.requestFocus();
            // Focus and the delayed keyboard happen only when there is no keyword. With a keyword,
            // the input is filled and the keyboard stays hidden.
            handler.postDelayed(new ShowKeyboardRunnable(this), 400L);
        }

        this.searchIcon.setOnClickListener(new SearchIconClickListener(this));
        this.searchText.setOnClickListener(new SearchTextClickListener(this));
        this.clearButton.setOnClickListener(new ClearInputClickListener(this));
        this.cancelButton.setOnClickListener(new CancelClickListener(this));
        Drawable searchIcon = this.context.getResources().getDrawable(AppResources.DrawableRes2.SEARCH_ICON);
        if (searchIcon != null) {
            // Drawable alpha ranges from 0 to 255, so 0x66 (102) draws the icon at about 40%
            // opacity.
            searchIcon.setAlpha(0x66);
        }
        this.searchIcon.setImageDrawable(searchIcon);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClearHistory()
    {
        if (this.searchInput != null)
            this.searchInput.setDropDownAlwaysVisiable(true);
        AlertDialogs.DialogBuilder builder = this.appConfig.createDialogBuilder(getActivity());
        builder.setTitle(AppResources.StringRes2.TITLE);
        builder.setMessage(AppResources.StringRes2.MESSAGE);
        builder.setNegativeButton(AppResources.StringRes2.CANCEL, new ClearHistoryCancelListener(this));
        builder.setPositiveButton(AppResources.StringRes2.CONFIRM, new ClearHistoryClickListener(this));

        AlertDialogs dialog = builder.create();
        // The listener is kept in a field as well as set on the dialog.
        this.dismissListener = new SearchDialogListener(this);
        dialog.setOnDismissListener(new DialogDismissAdapter(this.dismissListener));
        dialog.show();
    }

    protected void onHistoryCleared()
    {
    }

    @Override
    public void onHistoryEmpty()
    {
    }

    public void onDestroy()
    {
        super.onDestroy();
    }

    public void onResume()
    {
        super.onResume();
        // needEnterReport is set true again in onActivityCreated, so "enter" is logged on the
        // first resume after each activity creation, not on every resume.
        if (this.needEnterReport) {
            reportClickEvent("enter");
            this.needEnterReport = false;
        }
    }

    protected void dismissDropDown(){
        this.searchInput.dismissDropDown();
    }
    protected BrowserFragment createWebHandler()
    {
        return new BrowserFragmentImpl();
    }

    public String getQuery() {
        // Returns "" rather than null, so callers such as the stay-time report always get a
        // string.
        if (!StringUtils.isEmpty(this.currentQuery)) {
            return this.currentQuery;
        }
        return "";
    }

    protected boolean isRecommendEnabled()
    {
        // Both settings must hold: a recommend count of exactly 1, and web search enabled.
        return (AppContext.getInstance().getSettings().getSearchRecommendNum() == 1) && (AppContext.getInstance().getSettings().isWebSearchEnable()) ;
    }
}
