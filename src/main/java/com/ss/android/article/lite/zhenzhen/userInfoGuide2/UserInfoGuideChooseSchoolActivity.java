/*
 * Lets the user pick a school, a department and an enrollment year on the pages of a ViewFlipper.
 * Each choice edits one SchoolnfoBean, and onPause writes it back as the first school entry of the
 * temporary UserInfo. The intent's input_type sets the mode: 0 walks the pages in turn and Back
 * steps to the previous page, 1 edits only the school, and 2 and 3 open directly on the department
 * or year page and finish after one choice. School suggestions and departments come from
 * asynchronous calls whose callbacks hold this activity, and each new request cancels the one
 * before it. A location update re-runs an empty school search while the school box is empty.
 */
package com.ss.android.article.lite.zhenzhen.userInfoGuide2;

import android.os.Bundle;
import android.support.v7.app.AppCompatDelegate;
import android.support.v7.widget.AppCompatImageView;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnEditorAction;
import butterknife.OnFocusChange;
import butterknife.OnTextChanged;

import com.bytedance.retrofit2.Call;
import com.ss.android.article.base.ui.SwipeBackLayout;
import com.ss.android.article.lite.zhenzhen.base.BaseActivity;
import com.ss.android.article.lite.zhenzhen.base.ViewHolder;
import com.ss.android.article.lite.zhenzhen.base.ViewHolderAdapter;
import com.ss.android.article.lite.zhenzhen.data.DepartmentBean;
import com.ss.android.article.lite.zhenzhen.data.Items;
import com.ss.android.article.lite.zhenzhen.data.SchoolBean;
import com.ss.android.article.lite.zhenzhen.data.SchoolnfoBean;
import com.ss.android.article.lite.zhenzhen.data.UserInfo;
import com.ss.android.article.lite.zhenzhen.data.ZhenZhenAPiService;
import com.ss.android.article.lite.zhenzhen.data.ZhenzhenResponse;
import com.ss.android.article.lite.zhenzhen.mine.SchoolBeanAdapter;
import com.ss.android.article.lite.zhenzhen.util.UserInfoManager;
import com.ss.android.common.event.EventTracker;
import com.ss.android.messagebus.MessageBus;
import com.ss.android.messagebus.Subscriber;
import com.ss.android.newmedia.LocationUpdatedEvent;
import com.ss.android.quanquan.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfoGuideChooseSchoolActivity extends BaseActivity {
  @BindView(R.id.mr)
  ViewFlipper mViewFlipper;

  @BindView(R.id.a_z)
  AppCompatImageView mBtnCloseSchool;

  @BindView(R.id.ng)
  EditText mSchoolInputEdt;

  @BindView(R.id.nq)
  TextView mNearbyHintView;

  @BindView(R.id.nr)
  ListView mSearchHintListView;

  @BindView(com.ss.android.im.R.id.empty_view)
  TextView mEmptyView;

  @BindView(R.id.np)
  LinearLayout mSearchHintListContainer;

  @BindView(R.id.a_t)
  AppCompatImageView mBtnCloseDepartment;

  @BindView(R.id.a_u)
  TextView mBtnSkipDepartment;

  @BindView(R.id.oa)
  ListView mDepartmentList;

  @BindView(R.id.a_w)
  AppCompatImageView mBtnCloseEnrollYear;

  @BindView(R.id.a_x)
  TextView mBtnSkipEnrollYear;

  @BindView(R.id.a_y)
  ListView mEnrollYearList;

  @BindView(com.ss.android.im.R.id.swipe_back_layout)
  SwipeBackLayout mSwipeBackLayout;

  @BindView(R.id.nh)
  LinearLayout mSchoolInputContainer;

  @BindView(R.id.a_s)
  LinearLayout mDepartmentInputContainer;

  @BindView(R.id.a_v)
  LinearLayout mEnrollYearInputContainer;

  /**
   * This is read once, when the activity object is constructed. onCreate takes schoolInfo from its
   * first school entry, and onPause writes schoolInfo back and saves it.
   */
  private UserInfo userInfo = UserInfoManager.getInstance().getTempUserInfo();

  /**
   * Holds the school, department and year being edited. onSchoolChosen, onCollegeChosen and
   * submitEnrollYear all write here rather than into userInfo.
   */
  SchoolnfoBean schoolInfo;
  private Animation nextInAnimation;
  private Animation nextOutAnimation;
  private Animation prevInAnimation;
  private Animation prevOutAnimation;

  /**
   * These lists are passed to the adapters' setItems in the setup methods. enrollYears is filled
   * only before its adapter is built for the first time.
   */
  List<SchoolBean> schoolList = new ArrayList<>();
  List<Integer> enrollYears = new ArrayList<>();
  List<DepartmentBean> departments = new ArrayList<>();

  SchoolBeanAdapter schoolAdapter;
  private ViewHolderAdapter<Integer, ItemViewHolder> enrollYearAdapter;
  ViewHolderAdapter<DepartmentBean, ItemViewHolder> departmentAdapter;

  /**
   * This is 0 when the intent carries no input_type extra. onCreate uses it to choose the first
   * page, and the choice handlers use it to decide whether to advance or finish.
   */
  private int inputType;

  /**
   * Holds the latest school search. searchSchool3 cancels it before issuing the next one.
   */
  private Call<ZhenzhenResponse<Items<SchoolBean>>> searchCall;

  private Call<ZhenzhenResponse<Items<DepartmentBean>>> departmentCall;

  @Override protected int getLayout() {
    return R.layout.bb;
  }

  @Override protected boolean showSelfPermissionDialog() {
    return false;
  }

  @Override protected int getStatusBarStyle() {
    return 0;
  }

  /**
   * The binding names this method for the department and year close buttons. Going through
   * onBackPressed lets the guided flow step back one page instead of closing.
   */
  @OnClick void clickCloseBtn(View view) {
    onBackPressed();
  }

  /**
   * Closes the activity directly, bypassing the back-step logic and the click_back event in
   * onBackPressed.
   */
  @OnClick void clickCloseSchool(View view) {
    finish();
  }

  /**
   * On the year page, skipping ends the activity. From the department page, the year list is
   * prepared before advancing.
   */
  @OnClick void clickSkipBtn(View view) {
    if (mViewFlipper.getCurrentView() == mEnrollYearInputContainer) {
      finish();
    } else {
      if (mViewFlipper.getCurrentView() == mDepartmentInputContainer) {
        setupEnrollYearList();
      }
      showNextPage();
    }
  }

  /**
   * In the guided flow (inputType 0), Back from any page other than the school page steps to the
   * previous page. In every other case it logs click_back with the current page's name as position
   * and closes through the default handling. If the current page matches none of the three
   * containers, the position stays empty.
   */
  @Override public void onBackPressed() {
    if (inputType == 0 && mViewFlipper.getCurrentView() != mSchoolInputContainer) {
      showPreviousPage();
    } else {
      JSONObject json = new JSONObject();
      try {
        String pagename = "";
        if (mViewFlipper.getCurrentView() == mSchoolInputContainer) {
          pagename = "edit_school_page";
        } else if (mViewFlipper.getCurrentView() == mDepartmentInputContainer) {
          pagename = "edit_college_page";
        } else if (mViewFlipper.getCurrentView() == mEnrollYearInputContainer) {
          pagename = "edit_schooltime_page";
        }

        json.put("position", pagename);
      } catch (JSONException e) {
        e.printStackTrace();
      }

      EventTracker.onEvent("click_back", json);

      super.onBackPressed();
    }
  }

  /**
   * Sets the forward slide animations before every flip, because onCreate clears them in modes 2
   * and 3 and showPreviousPage installs the reverse pair.
   */
  private void showNextPage() {
    if (mViewFlipper != null) {
      mViewFlipper.setInAnimation(nextInAnimation);
      mViewFlipper.setOutAnimation(nextOutAnimation);
      mViewFlipper.showNext();
    }
  }

  /**
   * Mirror of showNextPage that uses the reverse slide animations.
   */
  private void showPreviousPage() {
    if (mViewFlipper != null) {
      mViewFlipper.setInAnimation(prevInAnimation);
      mViewFlipper.setOutAnimation(prevOutAnimation);
      mViewFlipper.showPrevious();
    }
  }

  /**
   * All four slide animations are loaded before anything can flip pages.
   */
  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);

    nextInAnimation = AnimationUtils.loadAnimation(this, com.ss.android.im.R.anim.slide_in_right);
    nextOutAnimation = AnimationUtils.loadAnimation(this, com.ss.android.im.R.anim.slide_out_left);

    prevInAnimation = AnimationUtils.loadAnimation(this, com.ss.android.im.R.anim.slide_in_left);
    prevOutAnimation = AnimationUtils.loadAnimation(this, com.ss.android.im.R.anim.slide_out_right);

    // Any value other than 0 to 3 matches no case in the switch below. The flipper then stays on
    // its first child and no list adapter is built.
    inputType = getIntent().getIntExtra("input_type", 0);

    // Registering here lets onLocationUpdated receive LocationUpdatedEvent; onDestroy unregisters.
    MessageBus.getInstance().register(this);

    // With no saved school, editing starts from an empty SchoolnfoBean; otherwise it starts from
    // cloneObject of the first entry. onPause puts the result back into that same slot.
    if (userInfo.getSchool_list().size() == 0) {
      schoolInfo = new SchoolnfoBean();
    } else {
      schoolInfo = SchoolnfoBean.cloneObject(userInfo.getSchool_list().get(0));
    }
    mSwipeBackLayout.setSwipeBackDelegate(new SwipeTouchFilter(this));
    // Cases 0 and 1 open on the school page with the saved name filled in and the cursor at its
    // end. Case 0 also sets different close icons on the two later pages.
    switch (inputType) {
      case 0:
        mBtnCloseDepartment.setImageResource(R.drawable.a3q);
        mBtnCloseEnrollYear.setImageResource(R.drawable.a3q);
        // falls through to the school input setup
      case 1:
        mSchoolInputEdt.setText(schoolInfo.getSchool());
        mSchoolInputEdt.setSelection(mSchoolInputEdt.getText().length());
        setupSchoolList();
        break;
      // The animations are cleared before setDisplayedChild so the initial jump to the year page
      // does not slide.
      case 3:
        mViewFlipper.setInAnimation(null);
        mViewFlipper.setOutAnimation(null);
        mViewFlipper.setDisplayedChild(2);
        setupEnrollYearList();
        mBtnCloseEnrollYear.setImageResource(R.drawable.jc);
        mBtnSkipEnrollYear.setVisibility(View.GONE);
        break;
      // Works like case 3, but opens on child 1 and immediately requests the departments for the
      // current school id.
      case 2:
        mViewFlipper.setInAnimation(null);
        mViewFlipper.setOutAnimation(null);
        mViewFlipper.setDisplayedChild(1);
        setupDepartmentList();
        loadDepartments();
        mBtnCloseDepartment.setImageResource(R.drawable.jc);
        mBtnSkipDepartment.setVisibility(View.GONE);
        break;
    }
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    MessageBus.getInstance().unregister(this);
  }

  /**
   * Refreshes suggestions only when the school page is showing and the box is empty, so this
   * method never replaces a typed keyword's results.
   */
  @Subscriber public void onLocationUpdated(LocationUpdatedEvent event) {
    if (mViewFlipper.getCurrentView() == mSchoolInputContainer && mSchoolInputEdt != null && mSchoolInputEdt.getText().length() == 0) {

      if (searchCall != null && !searchCall.isExecuted()) {
        searchCall.cancel();
      }
      searchSchool3("");
    }
  }

  /**
   * Gaining focus reopens the suggestion list and re-runs the search for the text already in the
   * box; losing focus hides the list.
   */
  @OnFocusChange void onFocusChanged(View view) {
    if (view.isFocused()) {
      mSearchHintListContainer.setVisibility(View.VISIBLE);
      onKeywordInput(mSchoolInputEdt.getText());
    } else {
      mSearchHintListContainer.setVisibility(View.GONE);
    }
  }

  /**
   * Every text change starts a new search. Typing "ab" sends one request for "a" and then one for
   * "ab", and the second request cancels the first through searchSchool3.
   */
  @OnTextChanged void onKeywordInput(Editable editable) {
    mSearchHintListContainer.setVisibility(View.VISIBLE);
    searchSchool3(editable.toString());
  }

  /**
   * Returning false leaves the search action unconsumed, so the editor's default handling still
   * runs after the search is reissued.
   */
  @OnEditorAction boolean onInputSearchKeyword(EditText view, int actionId, KeyEvent event) {
    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
      onKeywordInput(view.getText());
    }
    return false;
  }

  /**
   * The callback receives this activity and the keyword that the request was made for.
   */
  private void searchSchool3(final String keyword) {
    if (searchCall != null) {
      searchCall.cancel();
    }

    searchCall = ZhenZhenAPiService.getZhenzhenApi().searchSchool(keyword, 30, 0);

    searchCall.enqueue(new SchoolSearchCallback2(this, keyword));
  }

  /**
   * Called only from onCreate in modes 0 and 1, so the school adapter and its item listener exist
   * only in those modes.
   */
  private void setupSchoolList() {
    schoolAdapter = new SchoolHintAdapter2(this, this);
    schoolAdapter.setItems(schoolList);
    mSearchHintListView.setOnItemClickListener(new SchoolItemClickListener2(this));
    mSearchHintListView.setAdapter(schoolAdapter);
  }

  /**
   * Built only once: later calls find the adapter already set and do nothing. getYear counts from
   * 1900, so if it returns n the list holds the twenty years from 1900 + n - 19 up to 1900 + n, in
   * ascending order.
   */
  private void setupEnrollYearList() {
    if (enrollYearAdapter == null) {
      // the last 20 years, ending with the current one
      List<Integer> years = new ArrayList<>();
      int currentYear = new Date().getYear() + 1900;
      for (int i = 0; i < 20; i++) {
        years.add(currentYear - 20 + 1 + i);
      }
      enrollYears.clear();
      enrollYears.addAll(years);

      enrollYearAdapter = new EnrollYearAdapter(this, this);
      enrollYearAdapter.setItems(enrollYears);
      mEnrollYearList.setOnItemClickListener(new EnrollYearItemClickListener(this));
      mEnrollYearList.setAdapter(enrollYearAdapter);
    }
  }

  /**
   * Cancels any department request still held, then asks for the departments of schoolInfo's
   * current school id. Calling it again after a school change therefore drops the earlier school's
   * request.
   */
  private void loadDepartments() {

    if (departmentCall != null) {
      departmentCall.cancel();
    }

    departmentCall =
        ZhenZhenAPiService.getZhenzhenApi().searchDepartment(schoolInfo.getSchool_id());

    departmentCall.enqueue(new DepartmentCallback2(this));
  }

  /**
   * Built only once. The data request is a separate step, made by loadDepartments.
   */
  private void setupDepartmentList() {
    if (departmentAdapter == null) {
      departmentAdapter = new DepartmentAdapter2(this, this);
      departmentAdapter.setItems(departments);
      mDepartmentList.setOnItemClickListener(new DepartmentItemClickListener(this));
      mDepartmentList.setAdapter(departmentAdapter);
    }
  }

  /**
   * Here the year is only stored in schoolInfo. It reaches UserInfoManager through onPause as the
   * activity finishes.
   */
  void submitEnrollYear(int year) {

    schoolInfo.setEnroll_year(year);
    EventTracker.onEvent("submit_school_time", (JSONObject) null);
    finish();
  }

  /**
   * A nonzero id is logged as an existing school and 0 as others. Choosing a different school id
   * clears the college, so a department picked for the previous school is not kept.
   */
  public void onSchoolChosen(long id, String school, int type) {
    if (schoolInfo == null) {
      return;
    }

    JSONObject json = new JSONObject();
    try {
      json.put("school_name_source", id != 0 ? "existed" : "others");
    } catch (JSONException e) {
      e.printStackTrace();
    }

    EventTracker.onEvent("submit_school_name", json);

    if (id != schoolInfo.getSchool_id()) {
      schoolInfo.setCollege("");
      schoolInfo.setCollege_id(0);
    }
    schoolInfo.setSchool(school);
    schoolInfo.setSchool_id(id);
    // map the chosen school type to an education stage
    int eduStage = 0;
    switch (type) {
      case 1:
        eduStage = 5;
        break;
      case 2:
        eduStage = 4;
        break;
      case 3:
        eduStage = 2;
        break;
    }
    schoolInfo.setEdu_stage(eduStage);

    // Only stages 5 and 6 lead to the department page. For example, type 1 maps to stage 5, so
    // departments are loaded and the department page is moved to index 1. Type 2 maps to stage 4,
    // so the year page is moved there instead. In both cases showNextPage then flips to the page
    // just after the school page.
    if (inputType == 0) {
      boolean needDepartmentInfo = false;
      switch (eduStage) {
        case 5:
        case 6:
          needDepartmentInfo = true;
          break;
        default:
          needDepartmentInfo = false;
      }

      if (needDepartmentInfo) {
        setupDepartmentList();
        loadDepartments();
        // keep the department page right after the school page
        ViewGroup parent = (ViewGroup) mDepartmentInputContainer.getParent();
        parent.removeView(mDepartmentInputContainer);
        parent.addView(mDepartmentInputContainer, 1);
      } else {
        setupEnrollYearList();
        // move the enroll year page right after the school page, skipping the department page
        ViewGroup parent = (ViewGroup) mEnrollYearInputContainer.getParent();
        // The reorder lasts until a school with departments is chosen, so Back from the year page
        // then returns straight to the school page.
        parent.removeView(mEnrollYearInputContainer);
        parent.addView(mEnrollYearInputContainer, 1);
      }

      showNextPage();
    } else {
      // Outside the guided flow a school choice ends the activity, and onPause saves it.
      this.finish();
    }
  }

  /**
   * Stores the chosen department. In the guided flow it advances with the year list prepared;
   * otherwise the activity finishes and onPause saves the choice.
   */
  public void onCollegeChosen(long id, String s) {
    if (schoolInfo == null) {
      return;
    }

    schoolInfo.setCollege_id(id);
    schoolInfo.setCollege(s);

    EventTracker.onEvent("submit_college", (JSONObject) null);

    if (inputType == 0) {
      setupEnrollYearList();
      showNextPage();
    } else {
      this.finish();
    }
  }

  /**
   * Runs on every pause, not only on finish, so the temporary user info is saved even if the user
   * leaves partway through. The first school slot is appended when the list is empty and replaced
   * otherwise.
   */
  @Override protected void onPause() {
    super.onPause();
    if (userInfo.getSchool_list().size() == 0) {
      userInfo.getSchool_list().add(schoolInfo);
    } else {
      userInfo.getSchool_list().set(0, schoolInfo);
    }
    UserInfoManager.getInstance().saveTempUserInfo(userInfo);
  }

  /**
   * Row holder type used by both the year and the department adapters. The title's background
   * drawable is removed when the holder is created.
   */
  public static class ItemViewHolder extends ViewHolder {
    public TextView titleView;
    public ImageView checkBox;

    public ItemViewHolder(View itemView) {
      super(itemView);
      titleView = (TextView) itemView.findViewById(R.id.a9d);
      checkBox = (ImageView) itemView.findViewById(com.tt.appbrand.R.id.checkbox);
      titleView.setBackgroundDrawable(null);
    }
  }
}
