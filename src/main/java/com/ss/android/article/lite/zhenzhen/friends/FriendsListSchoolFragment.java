/*
 * Shows the users of one school in a two-column grid under a drop-down menu with department, year
 * and sex filters. onCreate reads the school id, sets the filters and the page to 0, fills the
 * year options, and sends the department and first-page user requests. onViewCreated then builds
 * the grid with its footer and the three filter lists, and hands them to the menu. The users list
 * is the same instance given to the adapter. Package-visible fields such as page, the filters and
 * the adapters are shared with the listener and callback objects that this fragment passes itself
 * to.
 */
package com.ss.android.article.lite.zhenzhen.friends;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.bytedance.article.common.utils.JsonBuilder;
import com.bytedance.common.utility.DimensionUtils;
import com.ss.android.article.base.ui.BaseActionDialog;
import com.ss.android.article.lite.zhenzhen.DropDownMenu;
import com.ss.android.article.lite.zhenzhen.ListDropDownAdapter;
import com.ss.android.article.lite.zhenzhen.ZhenzhenMainActivity2;
import com.ss.android.article.lite.zhenzhen.base.BaseFragment;
import com.ss.android.article.lite.zhenzhen.data.DepartmentBean;
import com.ss.android.article.lite.zhenzhen.data.UserInfoFriendsTab;
import com.ss.android.article.lite.zhenzhen.data.ZhenZhenAPiService;
import com.ss.android.article.lite.zhenzhen.impression.HeaderFooterAdapter;
import com.ss.android.article.lite.zhenzhen.util.DialogUtils;
import com.ss.android.common.event.EventTracker;
import com.ss.android.quanquan.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FriendsListSchoolFragment extends BaseFragment {

    private Context context;

    private long schoolId;

    /**
     * The visibility last reported to setUserVisibleHint. It lets the school event be logged only
     * when the fragment changes to visible.
     */
    private boolean visible;

    @BindView(R.id.a59)
    DropDownMenu mDropDownMenu;
    @BindView(R.id.a5_)
    LinearLayout mLayoutBlank;
    @BindView(R.id.rl_root)
    RelativeLayout mRootView;
    @BindView(R.id.a9z)
    Button mAddFriendBtn;

    HeaderFooterAdapter impressionAdapter;
    RecyclerView recyclerView;
    View footerView;

    ArrayList<UserInfoFriendsTab> users;

    FriendsListSchoolAdapter adapter;

    DialogUtils.ZZLoadingDialog loadingDialog;

    boolean firstLoad;

    /**
     * The page index sent with each user query. Only page 0 shows the loading dialog.
     */
    int page;
    private int pageSize;

    /**
     * The three filters start at 0 in onCreate and go unchanged with every user query.
     */
    long departmentFilter;

    int enrollYearFilter;

    int sexFilter;

    private List<View> dropDownViews = new ArrayList<>();
    DepartmentAdapter departmentAdapter;
    ListDropDownAdapter yearAdapter;
    ListDropDownAdapter sexAdapter;

    ArrayList<DepartmentBean> departments;
    ArrayList<String> years;

    /**
     * Tab titles in the same order as the lists added to dropDownViews: department, year, sex.
     */
    String filterTitles[] = {"全部院系", "全部年级", "男/女"};
    String sexOptions[] = {"不限", "男", "女"};

    /**
     * Reads footerView, so it must run after the footer is inflated, which onViewCreated ensures.
     * The grid has two vertical staggered columns with 4dp transparent spacing. The row adapter is
     * wrapped in a HeaderFooterAdapter so the footer can follow the rows.
     */
    private void initRecyclerView() {
        recyclerView = new RecyclerView(context);
        recyclerView.setOnTouchListener(new SchoolScrollTouchListener(this));
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(2,
                StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        adapter = new FriendsListSchoolAdapter(getContext(), users, schoolId);
        impressionAdapter = new HeaderFooterAdapter(adapter);
        recyclerView.setAdapter(impressionAdapter);
        recyclerView.setFocusable(false);
        GridDividerItemDecoration decoration = new GridDividerItemDecoration(
                (int) DimensionUtils.dpToPx(getContext(), 4.0F), new ColorDrawable(Color.TRANSPARENT));
        recyclerView.addItemDecoration(decoration);
        // This button is looked up inside the footer, so it is the footer's own retry button, even
        // though the fragment's empty-state button has the same id.
        Button footerRetry = (Button) footerView.findViewById(R.id.a9z);
        footerRetry.setOnClickListener(new SchoolErrorRetryListener(this));
        impressionAdapter.setFooterView(footerView);
    }

    private void initDropDownMenu() {
        // Cleared first so that a second view creation starts from three new lists instead of
        // adding to the old ones.
        dropDownViews.clear();
        // The three lists are built and added in the order department, year, sex, which must match
        // filterTitles. Their adapters take the departments and years lists made in onCreate.
        ListView listView = new ListView(context);
        listView.setOnTouchListener(new FragmentTouchInterceptor(this));
        departmentAdapter = new DepartmentAdapter(context, departments);
        listView.setDividerHeight(0);
        listView.setFocusable(false);
        listView.setVerticalScrollBarEnabled(true);
        listView.setAdapter(departmentAdapter);

        ListView yearTimeListView = new ListView(context);
        yearTimeListView.setOnTouchListener(new FragmentTouchInterceptorSecond(this));
        yearTimeListView.setDividerHeight(0);
        yearTimeListView.setFocusable(false);
        yearTimeListView.setVerticalScrollBarEnabled(true);
        yearAdapter = new ListDropDownAdapter(context, years);
        yearTimeListView.setAdapter(yearAdapter);

        ListView sexListView = new ListView(context);
        sexListView.setOnTouchListener(new FragmentTouchInterceptorThird(this));
        sexListView.setDividerHeight(0);
        sexListView.setFocusable(false);
        sexListView.setVerticalScrollBarEnabled(true);
        sexAdapter = new ListDropDownAdapter(context, Arrays.asList(sexOptions));
        sexListView.setAdapter(sexAdapter);

        // init dropdown views
        dropDownViews.add(listView);
        dropDownViews.add(yearTimeListView);
        dropDownViews.add(sexListView);

        listView.setOnItemClickListener(new CollegeFilterItemClickListener(this));

        yearTimeListView.setOnItemClickListener(new SchoolTimeFilterItemClickListener(this));

        sexListView.setOnItemClickListener(new GenderFilterItemClickListener(this));

        mDropDownMenu.setDropDownMenu(Arrays.asList(filterTitles), dropDownViews, recyclerView);

        // The bottom tab mask listener is set only when the host activity is
        // ZhenzhenMainActivity2.
        if (getActivity() instanceof ZhenzhenMainActivity2) {
            mDropDownMenu.setOnBottomTabMaskListener((ZhenzhenMainActivity2)getActivity());
        }
    }

    private void loadDepartments() {
        // An entry for all departments is added to the list before the request is sent.
        departments.add(new DepartmentBean("全部学院", schoolId, 0));
        ZhenZhenAPiService.getZhenzhenApi().searchDepartment(schoolId)
                .enqueue(new SchoolDepartmentCallback(this));
    }

    /**
     * Sends the current school id, filters, page and page size (60) as one query. The result goes
     * to a SchoolUserListCallback.
     */
    final void loadUsers() {
        if (page == 0) {
            showLoadingDialog2();
        }
        ZhenZhenAPiService.getZhenzhenApi().getSchoolUsers(schoolId, 0,
                departmentFilter, enrollYearFilter, sexFilter, page, pageSize)
                .enqueue(new SchoolUserListCallback(this));
    }

    final void showActionDialog() {
        BaseActionDialog actionDialog = new BaseActionDialog(getActivity(),
                new SchoolShareListener(this), 0, "",
                BaseActionDialog.DisplayMode.ZZ_SHARE, null);
        actionDialog.show();
    }

    /**
     * The dialog and its cancel listener are created only once, then the same dialog is shown on
     * each later call.
     */
    private void showLoadingDialog2() {
        if (loadingDialog == null) {
            loadingDialog = DialogUtils.createLoadingDialog(getActivity());
            loadingDialog.setOnCancelListener(new SchoolDialogCancelListener(this));
        }
        loadingDialog.show();
    }

    @Override
    protected int getLayout() {
        return R.layout.gd;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getContext();
        // Falls back to school id 0 if the key is missing. The arguments themselves must be set,
        // since getArguments() would otherwise return null here.
        schoolId = getArguments().getLong("school_id", 0L);
        departmentFilter = 0;
        enrollYearFilter = 0;
        sexFilter = 0;
        page = 0;
        pageSize = 60;
        firstLoad = true;
        departments = new ArrayList<>();
        years = new ArrayList<>();
        users = new ArrayList<>();
        // Year from 2000 to 2017
        years.add("全部年级");
        // Counts down, so after the "all years" entry at index 0 the newest year comes first.
        // Index 1 is "2017" and the last of the 19 entries is "2000".
        for (int i = 2017; i >= 2000; i--) {
            years.add(String.valueOf(i));
        }
        // Both requests are sent from onCreate, before the fragment's view exists.
        loadDepartments();
        loadUsers();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Inflated with mRootView only for its layout params and not attached. The footer must
        // exist before initRecyclerView reads it.
        footerView = LayoutInflater.from(getContext()).inflate(R.layout.jx, mRootView, false);
        mAddFriendBtn.setOnClickListener(new SchoolEmptyRetryListener(this));
        initRecyclerView();
        // Each new view gets its own menu around the new recycler view.
        initDropDownMenu();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only a change in visibility counts. A repeated true does not log "click_school" a second
        // time.
        if (visible != isVisibleToUser) {
            visible = isVisibleToUser;
            if (visible) {
                EventTracker.onEvent("click_school", new JsonBuilder()
                        .put("school_id", this.schoolId).build());
            }
        }
    }

}
