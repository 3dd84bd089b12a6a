/*
 * Drives the new-user guide in Robolectric against the in-process test server. Each test signs a
 * user in on both the server and AccountManager2, then starts from an empty draft UserInfo in
 * UserInfoManager. It fills in or picks values on the step-one and choose-school screens and lets
 * pending network work finish with Net.settle. It then checks the requests the server got, the
 * server's stored user, toasts and the next activity. The draft is shared state: draftSchool
 * writes the same entry the choose-school test shows that screen writing, so the step-one tests
 * can submit without opening that screen.
 */
package com.ss.android.article.lite.zhenzhen.userInfoGuide2;

import android.content.Intent;
import android.os.Looper;
import android.os.Message;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ViewFlipper;

import com.ss.android.account.AccountManager2;
import com.ss.android.account.model.LoginResponse;
import com.ss.android.article.lite.zhenzhen.ZhenzhenMainActivity2;
import com.ss.android.article.lite.zhenzhen.data.SchoolBean;
import com.ss.android.article.lite.zhenzhen.data.SchoolnfoBean;
import com.ss.android.article.lite.zhenzhen.data.UserInfo;
import com.ss.android.article.lite.zhenzhen.util.UserInfoManager;
import com.ss.android.quanquan.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import server.ApiServer;
import server.Net;
import server.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The new-user guide: name, gender and school are submitted, then the main screen opens. */
@RunWith(RobolectricTestRunner.class)
public class UserInfoGuideTest {

    /**
     * The server's record of the signed-in user; the tests read its stored name, sex and school_id
     * to see what a submit left on the server.
     */
    private State.User user;

    @Before
    public void setUp() {
        Net.start();
        // The user starts with an empty name on the server, which failedSubmitStaysOnTheGuide
        // relies on when it expects the name still to be empty.
        user = Net.signIn("13800000004", "");
        AccountManager2.getInstance().initSettings(RuntimeEnvironment.getApplication());
        LoginResponse.UserData data = new LoginResponse.UserData();
        data.userId = user.uid;
        // Hands AccountManager2 a login-result message carrying the server user's id, so the app
        // side and the server agree on who is signed in.
        AccountManager2.getInstance().onLoginResult(Message.obtain(null, 1001, data));
        // A new empty draft for each test, so a school added in one test never reaches the next;
        // draftSchool adds straight to its school list, so that list must already exist on a new
        // UserInfo.
        UserInfoManager.getInstance().saveTempUserInfo(new UserInfo());
    }

    /** The school as the choose-school screen leaves it in the draft. */
    private static void draftSchool() {
        SchoolnfoBean school = new SchoolnfoBean();
        school.setSchool_id(101);
        school.setSchool("北湖大学");
        school.setEdu_stage(6);
        // Adds to the draft's list in place; id 101 and this name match the first hint in
        // chosenSchoolGoesIntoTheDraft, so both paths leave the same entry.
        UserInfoManager.getInstance().getTempUserInfo().getSchool_list().add(school);
    }

    private static UserInfoGuideStep1Activity openStep1() {
        // setup() runs create, start and resume, so the screen is laid out and has sent its
        // opening requests before settle lets their answers arrive.
        UserInfoGuideStep1Activity step1 = Robolectric.buildActivity(UserInfoGuideStep1Activity.class).setup().get();
        Net.settle();
        return step1;
    }

    /** A user's tap; the main looper runs before the next one, as frames pass between taps on a phone. */
    private static void tap(android.view.View view) {
        view.performClick();
        // Without this, work posted by the first tap could still be queued when the confirm tap
        // runs.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void submittedProfileLeadsToTheMainScreen() {
        draftSchool();
        UserInfoGuideStep1Activity step1 = openStep1();
        ((EditText) step1.findViewById(R.id.mz)).setText("李雷");
        tap(step1.findViewById(R.id.nb));

        // Net.settle lets the requests started by confirm finish before the checks read the
        // server's state.
        tap(step1.findViewById(R.id.btn_confirm));
        Net.settle();

        // The name-check request shows what the guide asked; the user's fields below show what the
        // server kept.
        assertEquals("李雷", Net.last("/zhenzhen/user/check_name/").param("name"));
        assertEquals("李雷", user.name());
        assertEquals(1, user.num("sex"));
        // 101 is the id draftSchool put in the draft, so the submit sends the school from the
        // draft.
        assertEquals(101, user.num("school_id"));
        // On success the guide starts the main screen and finishes itself.
        Intent next = shadowOf(step1).getNextStartedActivity();
        assertEquals(ZhenzhenMainActivity2.class.getName(), next.getComponent().getClassName());
        assertTrue(step1.isFinishing());
    }

    @Test
    public void missingNameIsToldAndNothingIsSent() {
        draftSchool();
        UserInfoGuideStep1Activity step1 = openStep1();
        ((EditText) step1.findViewById(R.id.mz)).setText("");
        tap(step1.findViewById(R.id.nb));

        tap(step1.findViewById(R.id.btn_confirm));
        Net.settle();

        // An empty name stops the guide before any request: a toast is shown, no name check
        // reaches the server, and the guide stays open.
        assertEquals("姓名还未填写", ShadowToast.getTextOfLatestToast());
        assertNull(Net.last("/zhenzhen/user/check_name/"));
        assertFalse(step1.isFinishing());
    }

    @Test
    public void failedSubmitStaysOnTheGuide() {
        // Makes the server answer every profile_submit with HTTP 500.
        ApiServer.get().route("/zhenzhen/user/profile_submit/", r -> {
            throw new ApiServer.HttpError(500, "broken");
        });
        draftSchool();
        UserInfoGuideStep1Activity step1 = openStep1();
        ((EditText) step1.findViewById(R.id.mz)).setText("李雷");
        tap(step1.findViewById(R.id.nc));

        tap(step1.findViewById(R.id.btn_confirm));
        Net.settle();

        // The user was created with an empty name, so an empty name here shows the failed submit
        // stored nothing.
        assertEquals("", user.name());
        assertNull(shadowOf(step1).getNextStartedActivity());
        assertFalse(step1.isFinishing());
    }

    @Test
    public void chosenSchoolGoesIntoTheDraft() {
        // Opens the chooser with input_type 1 in its intent, unlike the last test, which opens it
        // with no extras.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserInfoGuideChooseSchoolActivity.class)
                .putExtra("input_type", 1);
        ActivityController<UserInfoGuideChooseSchoolActivity> controller =
                Robolectric.buildActivity(UserInfoGuideChooseSchoolActivity.class, intent).setup();
        UserInfoGuideChooseSchoolActivity choose = controller.get();
        ((EditText) choose.findViewById(R.id.ng)).setText("北湖");
        // Typing starts a search; settle lets the server's answer fill the hint list.
        Net.settle();
        ListView hints = choose.findViewById(R.id.nr);
        // the two schools the server found, then the app's own "other school" entry
        assertEquals(3, hints.getAdapter().getCount());
        assertEquals("其他学校", ((SchoolBean) hints.getAdapter().getItem(2)).school_name);

        // Picking the first hint writes it into the shared draft and closes the chooser.
        shadowOf(hints).performItemClick(0);
        // The pause step runs before the draft is read, so anything the chooser writes on the way
        // out is in place.
        controller.pause();

        SchoolnfoBean school = UserInfoManager.getInstance().getTempUserInfo().getSchool_list().get(0);
        assertEquals(101, school.getSchool_id());
        assertEquals("北湖大学", school.getSchool());
        assertTrue(choose.isFinishing());
    }

    @Test
    public void universityChosenAfterAMiddleSchoolAsksForTheDepartment() {
        UserInfoGuideChooseSchoolActivity choose =
                Robolectric.buildActivity(UserInfoGuideChooseSchoolActivity.class).setup().get();
        EditText box = choose.findViewById(R.id.ng);
        box.setText("西岭");
        Net.settle();
        shadowOf((ListView) choose.findViewById(R.id.nr)).performItemClick(0);
        // The same activity and search box are used after back, so this test relies on back
        // leaving the chooser open.
        choose.onBackPressed();
        box.setText("北湖");
        Net.settle();
        shadowOf((ListView) choose.findViewById(R.id.nr)).performItemClick(0);
        Net.settle();
        // Passes only if, after the second pick settles, the ViewFlipper's current child is the
        // activity's department input container.
        assertEquals(choose.mDepartmentInputContainer, ((ViewFlipper) choose.findViewById(R.id.mr)).getCurrentView());
    }
}
