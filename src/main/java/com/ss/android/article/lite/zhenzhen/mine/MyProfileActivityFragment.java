/*
 * Shows the shared UserInfo held by UserInfoManager and lets the user edit the name, signature,
 * avatar, gender, relationship status, birthday, hometown and school rows. Picker edits write
 * straight into that shared UserInfo object. A picker counts as open while its wheel view's tag
 * holds the TextView being edited, and the confirm, exit and back handlers clear that tag. A name
 * change enqueues a checkName request, while signature text is stored as it is typed. onPause
 * notifies listeners and uploads the object, and avatar upload results come back through the
 * MessageHandler into handleMsg.
 */
package com.ss.android.article.lite.zhenzhen.mine;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnEditorAction;
import butterknife.OnTextChanged;

import com.bytedance.common.utility.DimensionUtils;
import com.bytedance.common.utility.StringUtils;
import com.bytedance.common.utility.collection.MessageHandler;
import com.bytedance.common.utility.collection.WeakHandler;
import com.squareup.picasso.Picasso;
import com.ss.android.account.avatar.AvatarPicker;
import com.ss.android.account.model.ImageModel;
import com.ss.android.article.common.NightModeAsyncImageView;
import com.ss.android.article.lite.zhenzhen.base.BaseFragment;
import com.ss.android.article.lite.zhenzhen.data.SchoolnfoBean;
import com.ss.android.article.lite.zhenzhen.data.UserInfo;
import com.ss.android.article.lite.zhenzhen.data.ZhenZhenAPiService;
import com.ss.android.article.lite.zhenzhen.mine.widget.ZZEditText;
import com.ss.android.article.lite.zhenzhen.userInfoGuide.EasyPickerView;
import com.ss.android.article.lite.zhenzhen.util.AppNavigator;
import com.ss.android.article.lite.zhenzhen.util.DialogUtils;
import com.ss.android.article.lite.zhenzhen.util.UserInfoCallback;
import com.ss.android.article.lite.zhenzhen.util.UserInfoManager;
import com.ss.android.article.lite.zhenzhen.util.UserInfoUtils;
import com.ss.android.quanquan.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Implements three callbacks: WeakHandler.IHandler receives avatar upload messages in handleMsg,
 * AvatarPicker.AvatarCallback is handed to the picker, and UserInfoCallback lets UserInfoManager
 * call onUserInfoLoaded after a fetch.
 */
public class MyProfileActivityFragment extends BaseFragment implements WeakHandler.IHandler, AvatarPicker.AvatarCallback, UserInfoCallback {
    /**
     * Created lazily by getAccountHelper, so code should go through that accessor rather than read
     * this field, which may still be null.
     */
    private AvatarPicker accountHelper;
    /**
     * Passed to the AvatarPicker, and it routes the picker's messages back to handleMsg on this
     * fragment.
     */
    final MessageHandler weakHandler = new MessageHandler(this);
    /**
     * Created on the first checkUserName call and reused by later checks, so the cancel listener
     * is only attached once.
     */
    DialogUtils.ZZLoadingDialog loadingDialog;
    // 性别、感情状态选择
    @BindView(R.id.a55)
    EasyPickerView epvH;

    // 出生日期：年
    @BindView(R.id.a6i)
    EasyPickerView birthdayEpv1;

    // 出生日期：月
    @BindView(R.id.a6j)
    EasyPickerView birthdayEpv2;

    // 出生日期：日
    @BindView(R.id.a6k)
    EasyPickerView birthdayEpv3;

    /**
     * Province wheel; its tag also serves as the open flag for the hometown picker, and its scroll
     * changes go to a HometownProvincePickerListener.
     */
    @BindView(R.id.a6r)
    EasyPickerView hometownEpv1;
    /**
     * City wheel; its list is the city list of whichever province is selected.
     */
    @BindView(R.id.a6s)
    EasyPickerView hometownEpv2;

    @BindView(R.id.l3)
    ImageView mBackBtn;
    /**
     * Signature editor; being enabled means edit mode, and onSignatureChanged ignores text changes
     * while it is disabled.
     */
    @BindView(R.id.a5x)
    ZZEditText mSignature;

    /**
     * Name editor; being enabled means edit mode, and commitUserName turns it off again.
     */
    @BindView(R.id.a5u)
    EditText mUserName;

    @BindView(R.id.a62)
    ImageView mAgeIcon;

    @BindView(R.id.a63)
    TextView mAge;

    @BindView(R.id.a6_)
    TextView mRelationStatus;

    @BindView(R.id.a60)
    TextView mGender;

    @BindView(R.id.a67)
    TextView mHometown;

    /**
     * The picker's image selection results arrive through onActivityResult, which forwards them to
     * the picker; the upload outcome arrives in handleMsg.
     */
    @OnClick
    void onClickAvatar(View view) {
        getAccountHelper().showPickerDialog();
    }

    /**
     * Set in onAttach from the host activity and consumed once in onViewCreated; 1 to 5 choose
     * signature, birthday, education list, hometown or relationship editing.
     */
    private int pendingAction = 0;



    /**
     * Returns early when commitEdits started a name check, or when the birthday picker is already
     * open, so the wheels are not refilled mid-edit.
     */
    @OnClick
    void editAge(View view) {
        if (commitEdits()) {
            return;
        }

        if (birthdayEpv1.getTag() == mAge) {
            return;
        }

        birthdayEpv1.setTag(mAge);


        // The birthdate is stored in seconds and multiplied by 1000 to get milliseconds; an unset
        // value of 0 becomes the epoch, and the year clamp below keeps the wheel index in range.
        Date d = new Date((long)(UserInfoManager.getInstance().getUserInfo().getBirthdate() * 1000));


        // These Date getters count years from 1900 and months from 0, and getDate is 1-based, so
        // the minus 1 makes a 0-based wheel index; for example 1995-03-15 gives year 1995, month
        // 2, day 14.
        int year = d.getYear() + 1900;
        int month = d.getMonth();
        int day = d.getDate() - 1;


        final List<String> data1 = new ArrayList<>();
        // There are 41 year entries, from 1970 to 2010 inclusive, and a year's wheel index is year
        // minus 1970.
        for (int i = 1970; i <= 2010; i++) {
            data1.add(i + "年");
        }
        birthdayEpv1.setDataList(data1);

        final List<String> data2 = new ArrayList<>();
        for (int i = 1; i <= 12; i++) {
            data2.add(i + "月");
        }
        birthdayEpv2.setDataList(data2);

        final List<String> data3 = new ArrayList<>();
        // The day count uses the stored year before clamping and the 0-based month, so February
        // gets 28 or 29 entries.
        for (int i = 1; i <= getDaysInMonth(year, month); i++) {
            data3.add(i + "日");
        }
        birthdayEpv3.setDataList(data3);

        // The clamp keeps the index between 0 and 40; for example a stored year of 2015 selects
        // 2010, at index 40.
        if (year > 2010) {
            year = 2010;
        } else if (year < 1970) {
            year = 1970;
        }



        birthdayEpv1.setCurIndex(year - 1970);
        birthdayEpv2.setCurIndex(month);
        birthdayEpv3.setCurIndex(day);


        birthdayWheelPickerContainer.setVisibility(View.VISIBLE);

    }


    /**
     * Same early returns as editAge, here keyed on the hometown province wheel's tag.
     */
    @OnClick
    void editHometown(View view) {
        if (commitEdits()) {
            return;
        }
        if (hometownEpv1.getTag() == mHometown) {
            return;
        }

        hometownEpv1.setTag(mHometown);


        // The hometown is stored as province and city separated by a space, the same format
        // confirmHometownEpv writes.
        String curStr = UserInfoManager.getInstance().getUserInfo().getHometown();
        if (curStr == null) {
            curStr = "";
        } else {
            curStr = curStr.trim();
        }

        String prov = "";
        String name = "";
        //按空格拆分出省份和城市
        if (curStr.indexOf(" ") > 0) {
            // The split only happens when a space appears after the first character; "A B" gives
            // prov "A" and name "B", and the text after a second space is dropped.
            prov = curStr.split(" ")[0];
            name = curStr.split(" ")[1];
        }


        List<String> data1 = new ArrayList<String>();
        List<String> data2 = new ArrayList<String>();


        // Maps each province to its city list, and the map's iteration order sets the order on the
        // province wheel.
        LinkedHashMap<String, List<String>> infoList = UserInfoUtils.getLocationList();
        data1 = new ArrayList<String>(infoList.keySet());

        int index1 = 0;
        int index2 = 0;

        // When the province is not found, both indices stay 0 and data2 stays empty, so the
        // fallback below fills it.
        if (infoList.get(prov) != null) {
            index1 = data1.indexOf(prov);
            if (index1 < 0) {
                index1 = 0;
            } else {
                List<String> list2 = infoList.get(prov);
                data2 = new ArrayList<>(list2);

                // An unknown city falls back to index 0, the first city of the matched province.
                index2 = list2.indexOf(name);

                if (index2 < 0) {
                    index2 = 0;
                }
            }
        }
        if (data2.size() == 0) {
            // The fallback uses the first province's cities, which matches index1 of 0; calling
            // next() needs the location map to have at least one entry.
            data2 = new ArrayList<>(infoList.entrySet().iterator().next().getValue());
        }

        hometownEpv1.setDataList(data1);
        hometownEpv2.setDataList(data2);

        hometownEpv1.setCurIndex(index1);
        hometownEpv2.setCurIndex(index2);

        hometownWheelPickerContainer.setVisibility(View.VISIBLE);


    }

    /**
     * Labels come from the map's values and codes from its keySet, so a wheel index maps to a code
     * only because both views iterate in the same order.
     */
    @OnClick
    void editRelationStatus(View view) {

        if (commitEdits()) {
            return;
        }

        if (epvH.getTag() == mRelationStatus) {
            return;
        }

        epvH.setTag(mRelationStatus);

        List<String> dataList = new ArrayList<>(UserInfoUtils.getRelationStatusList().values());
        epvH.setDataList(dataList);

        int status = UserInfoManager.getInstance().getUserInfo().getLove_status();

        List<Integer> keys = new ArrayList<Integer>(UserInfoUtils.getRelationStatusList().keySet());

        // The boxed status is compared by value with the keys; a status not in the map, such as 0
        // for unset, selects the first entry.
        int selectedIndex = keys.indexOf((Integer) status);

        if (selectedIndex >= 0) {
            epvH.setCurIndex(selectedIndex);
        } else {
            epvH.setCurIndex(0);
        }
        wheelPickerContainer.setVisibility(View.VISIBLE);

    }

    /**
     * epvH is shared with the relationship editor, and its tag tells confirmEpv which field is
     * open; sex codes 1 and 2 become indices 0 and 1, and any other code defaults to index 0.
     */
    @OnClick
    void editGender(View view) {
        if (commitEdits()) {
            return;
        }

        if (epvH.getTag() == mGender) {
            return;
        }

        epvH.setTag(mGender);
        final List<String> data = new ArrayList<>();
        int gender = UserInfoManager.getInstance().getUserInfo().getSex();

        data.add("男");
        data.add("女");
        epvH.setDataList(data);
        if (gender > 2 || gender < 1) {
            gender = 1;
        }


        epvH.setCurIndex(gender - 1);
        wheelPickerContainer.setVisibility(View.VISIBLE);
    }

    /**
     * These three lists are parallel: index i gives a school row, its clickable label and its
     * value text, and addSchoolItem appends to all three together.
     */
    List<TextView> schoolClickViews;
    List<TextView> schoolValueViews;
    List<View> schoolItemViews;


    @BindView(R.id.a65)
    LinearLayout mSchoolListContainer;

    @BindView(R.id.a52)
    View wheelPickerContainer;

    @BindView(R.id.a6c)
    View birthdayWheelPickerContainer;

    @BindView(R.id.a6l)
    View hometownWheelPickerContainer;

    @BindView(R.id.mv)
    NightModeAsyncImageView mAvatar;

    @BindView(R.id.a5v)
    TextView mEditName;

    @BindView(R.id.a64)
    TextView mEditAge;

    @BindView(R.id.a61)
    TextView mEditGender;

    /**
     * Chooses the field by epvH's tag; a click with neither tag set does nothing, and the gender
     * index 0 or 1 is stored as sex 1 or 2.
     */
    @OnClick
    void confirmEpv(View view) {
        if (epvH.getTag() == mGender) {
            epvH.setTag(null);
            int gender = epvH.getCurIndex() + 1;
            UserInfoManager.getInstance().getUserInfo().setSex(gender);
            String genderStr = gender == 2 ? "女" : "男";
            mGender.setText(genderStr);
            wheelPickerContainer.setVisibility(View.GONE);
        } else if (epvH.getTag() == mRelationStatus) {
            epvH.setTag(null);

            int index = epvH.getCurIndex();
            List<Integer> dataList = new ArrayList<>(UserInfoUtils.getRelationStatusList().keySet());
            int loveStatus = 0;

            // An out-of-range index leaves loveStatus at 0, which bindRelationStatus shows as the
            // unfilled placeholder.
            if (index < dataList.size() && index >= 0) {
                loveStatus = dataList.get(index);

            }

            UserInfoManager.getInstance().getUserInfo().setLove_status(loveStatus);
            bindRelationStatus(UserInfoManager.getInstance().getUserInfo());

            wheelPickerContainer.setVisibility(View.GONE);
        }

    }

    /**
     * Indices 25, 2 and 14 give 1995-03-15; the deprecated Date constructor builds local midnight,
     * which is stored in seconds together with the derived constellation.
     */
    @OnClick
    void confirmBirthEpv(View view) {
        if (birthdayEpv1.getTag() == mAge) {
            birthdayEpv1.setTag(null);

            int year = 1970 + birthdayEpv1.getCurIndex();
            int month = birthdayEpv2.getCurIndex();
            int day = 1 + birthdayEpv3.getCurIndex();
            Date date = new Date(year - 1900, month, day);
            String age = formatDate(date);
            String constellation = UserInfoUtils.date2Constellation(date);



            UserInfoManager.getInstance().getUserInfo().setBirthdate((date.getTime() / 1000));
            UserInfoManager.getInstance().getUserInfo().setConstellation(constellation);


            mAge.setText(age + " " + constellation);

            birthdayWheelPickerContainer.setVisibility(View.GONE);


        }
    }

    @OnClick
    void confirmHometownEpv(View view) {
        if (hometownEpv1.getTag() == mHometown) {
            hometownEpv1.setTag(null);

            int index1 = hometownEpv1.getCurIndex();
            int index2 = hometownEpv2.getCurIndex();
            String loc1 = "";
            String loc2 = "";
            // The bounds checks leave an empty part when a wheel index is outside its list, so the
            // stored value can be " " or start or end with the space.
            if (index1 >= 0 && index1 < hometownEpv1.getDataList().size()) {
                loc1 = hometownEpv1.getDataList().get(index1);
            }

            if (index2 >= 0 && index2 < hometownEpv2.getDataList().size()) {
                loc2 = hometownEpv2.getDataList().get(index2);
            }
            UserInfoManager.getInstance().getUserInfo().setHometown(loc1 + " " + loc2);

            bindHometown(UserInfoManager.getInstance().getUserInfo());

            hometownWheelPickerContainer.setVisibility(View.GONE);


        }
    }

    /**
     * On IME Done the field is disabled; blank input shows a toast and consumes the action, and
     * otherwise a name check is started. Other actions return false.
     */
    @OnEditorAction
    boolean onInputUserName(EditText view, int onEditorActionId, KeyEvent keyEvent) {
        if (onEditorActionId == EditorInfo.IME_ACTION_DONE) {

            view.setEnabled(false);


            String userName = view.getText().toString().trim();
            if (StringUtils.isEmpty(userName)) {
                Toast.makeText(getContext(), R.string.jl, Toast.LENGTH_SHORT)
                        .show();
                return true;
            } else {


                checkUserName(userName);
            }

        }
        return false;
    }

    /**
     * Writing only while enabled stops bindSignature's placeholder text, set while the field is
     * disabled, from overwriting the stored desc.
     */
    @OnTextChanged
    void onSignatureChanged(CharSequence content) {
        if (!mSignature.isEnabled()) {
            return;
        }
        UserInfoManager.getInstance().getUserInfo().setDesc(content.toString());
    }

    /**
     * On Done the trimmed text is stored and edit mode ends; the action is never consumed, because
     * the method returns false.
     */
    @OnEditorAction
    boolean onInputSignature(EditText view, int onEditorActionId, KeyEvent keyEvent) {
        if (onEditorActionId == EditorInfo.IME_ACTION_DONE) {

            view.setEnabled(false);

            String signature = view.getText().toString().trim();

            UserInfoManager.getInstance().getUserInfo().setDesc(signature);

        }
        return false;
    }

    @OnClick
    void exitHometownEpv(View view) {
        hideHometownPicker();
    }

    @OnClick
    void exitBirthdayEpv(View view) {
        hideBirthdayPicker();
    }

    @OnClick
    void exitEpv(View view) {
        hideGenderPicker();
    }

    /**
     * Closes any signature edit first, so only one text field is editable at a time, then shows
     * the keyboard with the cursor at the end.
     */
    @OnClick
    void editUserName(View view) {
        if (mUserName.isEnabled()) {
            return;
        }

        commitSignature();
        mUserName.setEnabled(true);

        mUserName.requestFocus();

        InputMethodManager imm = (InputMethodManager) mUserName.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(mUserName, 0);

        int textLength = mUserName.getText().length();
        if (textLength > 0) {
            mUserName.setSelection(mUserName.getText().length());
        }
    }




    @Override
    protected int getLayout() {
        return R.layout.gj;
    }

    /**
     * Month lengths for a non-leap year, indexed by a 0-based month.
     */
    private static final int[] daysInMonth = {31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31};

    /**
     * The month is 0-based and any year divisible by 4 counts as a leap year, which agrees with
     * the Gregorian rule over 1970 to 2010; for example (2000, 1) gives 29, (1999, 1) gives 28 and
     * (1999, 3) gives 30.
     */
    public static int getDaysInMonth(int year, int month) {
        return month == 1 ?
                (((year % 4) == 0) ? 29 : 28) :
                daysInMonth[month];
    }

    // 年份或月份变化后重新生成日期列表
    final void updateDayList(int year, int month) {
        birthdayEpv3.getCurIndex();
        // Rebuilds the day wheel for the given year and 0-based month, with the same labels
        // editAge builds.
        final List<String> dayList = new ArrayList<>();
        for (int i = 1; i <= getDaysInMonth(year, month); i++) {
            dayList.add(i + "日");
        }
        birthdayEpv3.setDataList(dayList);
    }

    /**
     * Uses a new formatter on each call, with the default time zone, so the text matches the
     * local-time Date built in confirmBirthEpv.
     */
    public static String formatDate(Date date) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        String dateString = formatter.format(date);
        return dateString;

    }

    /**
     * Binds the cached info first, registers as a listener and then fetches, so onUserInfoLoaded
     * can rebind once fresher data arrives; case 3 opens the education list screen instead of a
     * picker.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mBackBtn.setOnClickListener(new BackClickListener(this));
        bindUserInfo(UserInfoManager.getInstance().getUserInfo());
        UserInfoManager.getInstance().addListener(this);
        UserInfoManager.getInstance().fetchUserInfo(false);

        birthdayEpv1.setOnScrollChangedListener(new BirthYearPickerListener(this));
        birthdayEpv2.setOnScrollChangedListener(new BirthMonthPickerListener(this));
        hometownEpv1.setOnScrollChangedListener(new HometownProvincePickerListener(this));
        mSignature.setOnKeyListener(new SignatureKeyListener(this));
        switch (pendingAction) {
            case 1:
                editSignature(null);
                break;
            case 2:
                editAge(null);
                break;
            case 3:
                AppNavigator.getInstance().openEducationList(getActivity());
                break;
            case 4:
                editHometown(null);
                break;
            case 5:
                editRelationStatus(null);
                break;
            default:
                break;
        }
        // Resetting keeps a later view recreation from running the same action again.
        pendingAction = 0;
    }

    private void bindUserInfo(UserInfo userInfo) {
        mAvatar.setUrl(userInfo.getAvatar_url());
        mUserName.setText(userInfo.getUsername());
        bindSignature(userInfo);
        bindBirthday(userInfo);
        bindSchool(userInfo);
        bindGender(userInfo);
        bindHometown(userInfo);
        bindRelationStatus(userInfo);
    }

    /**
     * Non-http URIs are removed from Picasso's cache, because a new local image may reuse the same
     * key; setting null first makes the view load the new URI.
     */
    private void updateAvatar(Uri uri) {
        if (uri != null) {
            // Picasso加载不同的图片，如果Key相同，不会重新加载，这里需要先清除一下cache
            if (uri.getScheme() == null || !uri.getScheme().startsWith("http")) {

                Picasso.with(getContext()).invalidate(uri);

            }
            mAvatar.setImageURI((Uri) null);
            mAvatar.setImageURI(uri);
        } else {
            mAvatar.setImageURI((Uri) null);
        }
    }

    /**
     * The request carries newName to UsernameUpdateCallback, and the loading dialog stays up until
     * that callback or a cancel takes it down.
     */
    private void checkUserName(final String newName) {
        if (loadingDialog == null) {
            loadingDialog = DialogUtils.createLoadingDialog(getContext());
            loadingDialog.setOnCancelListener(new EditDialogCancelListener(this));
        }
        loadingDialog.show();
        ZhenZhenAPiService.getZhenzhenApi().checkName(newName).enqueue(new UsernameUpdateCallback(this, newName));

    }

    /**
     * An empty hometown shows a placeholder in the ssxinzi3 color; a filled one uses ssxinzi1.
     */
    private void bindHometown(UserInfo userInfo) {
        if (TextUtils.isEmpty(userInfo.getHometown())) {
            mHometown.setText("填写家乡");
            mHometown.setTextColor(getResources().getColor(com.tt.appbrand.R.color.ssxinzi3));
        } else {
            mHometown.setText(userInfo.getHometown());
            mHometown.setTextColor(getResources().getColor(com.tt.appbrand.R.color.ssxinzi1));
        }
    }

    private void bindRelationStatus(UserInfo userInfo) {
        // A love_status of 0 means unset.
        if (userInfo.getLove_status() == 0) {
            mRelationStatus.setText("填写感情状态");
            mRelationStatus.setTextColor(getResources().getColor(com.tt.appbrand.R.color.ssxinzi3));
        } else {
            mRelationStatus.setText(UserInfoUtils.getRelationStatus(userInfo.getLove_status()));
            mRelationStatus.setTextColor(getResources().getColor(com.tt.appbrand.R.color.ssxinzi1));
        }
    }

    private void bindBirthday(UserInfo userInfo) {

        // A birthdate of 0 or less is treated as unset; otherwise seconds are turned into
        // milliseconds for display.
        if (userInfo.getBirthdate() > 0) {
            String d = formatDate(new Date((long) userInfo.getBirthdate() * 1000L));
            mAge.setText(d + " " + userInfo.getConstellation());
            mRelationStatus.setTextColor(getResources().getColor(com.tt.appbrand.R.color.ssxinzi1));
        } else {
            mAge.setText("填写生日/星座");
            mRelationStatus.setTextColor(getResources().getColor(com.tt.appbrand.R.color.ssxinzi3));
        }
    }

    private void bindGender(UserInfo userInfo) {
        // Only 1 and 2 are known sex codes; every other value shows the placeholder.
        switch (userInfo.getSex()) {
            case 1: {
                mGender.setText("男");
                mRelationStatus.setTextColor(getResources().getColor(com.tt.appbrand.R.color.ssxinzi1));
                break;
            }
            case 2: {
                mGender.setText("女");
                mRelationStatus.setTextColor(getResources().getColor(com.tt.appbrand.R.color.ssxinzi1));
                break;
            }
            default:
                mGender.setText("填写性别");
                mRelationStatus.setTextColor(getResources().getColor(com.tt.appbrand.R.color.ssxinzi3));
        }
    }

    /**
     * Grows the rows to one more than school_list holds, fills rows in order with the non-empty
     * entries, and hides every row after the last filled one.
     */
    private void bindSchool(UserInfo userInfo) {
        if (schoolItemViews == null) {
            schoolItemViews = new ArrayList<>();
            schoolClickViews = new ArrayList<>();
            schoolValueViews = new ArrayList<>();
            addSchoolItem();
        }
        int i = 0;
        if (userInfo.isSchoolInfoEmpty()) {
            schoolValueViews.get(0).setText("填写学校");
            schoolValueViews.get(0).setTextColor(getResources().getColor(com.tt.appbrand.R.color.ssxinzi3));
            i = 1;
        } else {
            // 增加学校填写栏位
            for (int ii = schoolItemViews.size(); ii <= userInfo.getSchool_list().size(); ii++) {
                addSchoolItem();
            }
            for (SchoolnfoBean schoolnfo : userInfo.getSchool_list()) {
                if (schoolnfo.isEmpty()) {
                    continue;
                }
                String d = UserInfoUtils.getEducationText(schoolnfo.edu_stage, schoolnfo);
                schoolValueViews.get(i).setText(d);
                schoolValueViews.get(i).setTextColor(getResources().getColor(com.tt.appbrand.R.color.ssxinzi1));
                schoolItemViews.get(i).setVisibility(View.VISIBLE);
                i++;
            }
        }

        //剩余未使用的view，清空并隐藏
        for (int ii = i; ii < schoolItemViews.size(); ii++) {
            schoolValueViews.get(ii).setText("");
            schoolItemViews.get(ii).setVisibility(View.GONE);
            schoolClickViews.get(ii).setTag(null);

        }

    }

    /**
     * The row is inflated without attaching and then added explicitly, and it is appended to all
     * three lists, so they keep the same index.
     */
    private void addSchoolItem() {
        ViewGroup item = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.iw, mSchoolListContainer, false);
        schoolItemViews.add(item);
        mSchoolListContainer.addView(item);
        TextView schoolClickView = (TextView) item.findViewById(R.id.nf);

        schoolClickViews.add(schoolClickView);
        TextView schoolValueView = (TextView) item.findViewById(R.id.aav);

        schoolValueViews.add(schoolValueView);


        schoolClickView.setOnClickListener(new LoginClickListener(this));
    }

    /**
     * The placeholder is shown only while not editing, so entering edit mode with no signature
     * starts from an empty field.
     */
    private void bindSignature(UserInfo userInfo) {
        if (TextUtils.isEmpty(userInfo.getDesc())) {
            if (!mSignature.isEnabled()) {
                mSignature.setText("填写签名");
                mSignature.setTextColor(getResources().getColor(com.tt.appbrand.R.color.ssxinzi3));
            } else {
                mSignature.setText("");
                mSignature.setTextColor(getResources().getColor(com.tt.appbrand.R.color.ssxinzi1));
            }
        } else {
            mSignature.setText(userInfo.getDesc());
            mSignature.setTextColor(getResources().getColor(com.tt.appbrand.R.color.ssxinzi1));
        }

    }

    /**
     * 编辑签名
     */
    @OnClick
    void editSignature(View view) {
        // Returns if already editing; otherwise it ends any name edit first, which may start a
        // name check.
        if (mSignature.isEnabled()) {
            return;
        }

        commitUserName();
        mSignature.setEnabled(true);
        // Rebinding after enabling swaps the placeholder for an empty or stored text.
        bindSignature(UserInfoManager.getInstance().getUserInfo());

        mSignature.requestFocus();

        InputMethodManager imm = (InputMethodManager) mSignature.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(mSignature, 0);

        int textLength = mSignature.getText().length();
        if (textLength > 0) {
            mSignature.setSelection(mSignature.getText().length());
        }
    }


    /**
     * Pushes local edits to the other listeners and uploads them every time the fragment pauses.
     */
    @Override
    public void onPause() {
        super.onPause();
        UserInfoManager.getInstance().notifyListeners();
        UserInfoManager.getInstance().uploadUserInfo();
    }

    /**
     * Rebinds the school rows on every resume, so changes made to school_list while the fragment
     * was paused are shown.
     */
    @Override
    public void onResume() {
        super.onResume();
        bindSchool(UserInfoManager.getInstance().getUserInfo());
    }

    /**
     * Pairs with the addListener call in onViewCreated.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        UserInfoManager.getInstance().removeListener(this);
    }

    /**
     * Closes one picker per press, in the order gender or status, birthday, hometown; it then ends
     * a name edit, which consumes the press only if a check started, then a signature edit, and
     * otherwise falls through to the default.
     */
    @Override
    public boolean onBackPressed() {
        if (hideGenderPicker()) {
            return true;
        }
        if (hideBirthdayPicker()) {
            return true;
        }
        if (hideHometownPicker()) {
            return true;
        }
        if (commitUserName()) {
            return true;
        }
        if (commitSignature()) {
            return true;
        }
        return super.onBackPressed();
    }

    /**
     * A non-null tag means this picker is open.
     */
    private boolean hideHometownPicker() {
        if (hometownEpv1.getTag() != null) {
            hometownEpv1.setTag(null);
            hometownWheelPickerContainer.setVisibility(View.GONE);
            return true;
        }
        return false;
    }

    private boolean hideGenderPicker() {
        if (epvH.getTag() != null) {
            epvH.setTag(null);
            wheelPickerContainer.setVisibility(View.GONE);
            return true;
        }
        return false;
    }

    private boolean hideBirthdayPicker() {
        if (birthdayEpv1.getTag() != null) {
            birthdayEpv1.setTag(null);
            birthdayWheelPickerContainer.setVisibility(View.GONE);
            return true;
        }
        return false;
    }


    /**
     * A blank name restores the stored one; a changed name starts a check and returns true; an
     * unchanged or blank name returns false. Edit mode ends in each case.
     */
    private boolean commitUserName() {
        boolean ret = false;
        if (mUserName.isEnabled()) {
            String userName = mUserName.getText().toString().trim();
            if (userName.length() == 0) {
                mUserName.setText(UserInfoManager.getInstance().getUserInfo().getUsername());
            } else if (!userName.equals(UserInfoManager.getInstance().getUserInfo().getUsername())) {
                checkUserName(userName);
                ret = true;
            }
            mUserName.setEnabled(false);
            mUserName.clearFocus();

        }
        return ret;
    }

    /**
     * Returns true whenever edit mode was active; the text is already stored by
     * onSignatureChanged, so only the display is rebound.
     */
    private boolean commitSignature() {
        boolean ret = false;
        if (mSignature.isEnabled()) {
            mSignature.setEnabled(false);
            mSignature.clearFocus();
            bindSignature(UserInfoManager.getInstance().getUserInfo());
            ret = true;
        }
        return ret;
    }

    /**
     * The signature is always closed first, but the result reflects only whether a name check
     * started, which callers use to stop opening a picker.
     */
    final boolean commitEdits() {
        commitSignature();
        return commitUserName();
    }

    @Override
    public void handleMsg(Message msg) {
        // Messages can arrive after the view is gone, and this guard drops them.
        if (!isViewValid()) {
            return;
        }
        switch (msg.what) {
            // 头像上传成功
            case 1023: {
                if (msg.obj instanceof ImageModel) {
                    ImageModel imageModel = (ImageModel) msg.obj;
                    // Shows the local image at once, then stores the remote URL and uploads it to
                    // the server.
                    updateAvatar(imageModel.getLocalUri());
                    UserInfoManager.getInstance().getUserInfo().setAvatar_url(imageModel.getUrlStr());
                    UserInfoManager.getInstance().notifyListeners();
                    UserInfoManager.getInstance().uploadUserInfo();
                }
                break;
            }
            // 头像上传失败
            case 1024: {
                DimensionUtils.displayToastWithIcon(getContext(), com.ss.android.im.R.drawable.close_popup_textpage,
                        com.ss.android.im.R.string.account_avatar_upload_fail);
                break;
            }
            default:
                break;
        }
    }

    /**
     * The picker is built on first use with the activity, this fragment as callback and the shared
     * handler.
     */
    public AvatarPicker getAccountHelper() {
        if (accountHelper == null) {
            accountHelper = new AvatarPicker(getActivity(), this, weakHandler, this);
        }
        return accountHelper;
    }

    @Override
    public void onUploadStart() {

    }

    @Override
    public void onUserInfoLoaded(UserInfo userInfo) {
        if (!isViewValid()) {
            return;
        }
        bindUserInfo(userInfo);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every result to the picker, which handles the image selection requests it
        // started.
        getAccountHelper().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Only a MyProfileActivity host supplies a pending action; under any other host it stays 0
        // and nothing opens.
        if (context instanceof MyProfileActivity) {
            pendingAction = ((MyProfileActivity) context).getAttrValue();
        }
    }
}
