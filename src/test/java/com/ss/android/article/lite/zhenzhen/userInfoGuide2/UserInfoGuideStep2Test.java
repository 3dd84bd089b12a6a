/*
 * Drives UserInfoGuideStep2Activity against the fake server after setUp signs in a user with no
 * school. Typing into the focused school field sends a prefix search and fills the hint list.
 * Picking a hint fills the field. Further taps choose the year and confirm, and the controller is
 * paused before the saved school entry is read from UserInfoManager. Other tests cover choosing a
 * college for a university, a server failure shown as the empty view's text, and back closing an
 * open year picker before the screen finishes.
 */
package com.ss.android.article.lite.zhenzhen.userInfoGuide2;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ss.android.article.lite.zhenzhen.data.SchoolnfoBean;
import com.ss.android.article.lite.zhenzhen.util.UserInfoManager;
import com.ss.android.quanquan.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Calendar;

import server.ApiServer;
import server.Net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The school step of the guide: search a school, pick it and the enroll year, confirm into the profile. */
@RunWith(RobolectricTestRunner.class)
public class UserInfoGuideStep2Test {

    @Before
    public void setUp() {
        // a new user without a school, with the app's user info loaded from the server
        Net.signInApp("13800000005", "韩梅梅");
    }

    /**
     * Clicks, then idles the main looper, so any work the click posts has run before the next step
     * or assertion.
     */
    private static void tap(android.view.View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void searchedSchoolAndYearAreSavedOnConfirm() {
        ActivityController<UserInfoGuideStep2Activity> controller =
                Robolectric.buildActivity(UserInfoGuideStep2Activity.class).setup();
        UserInfoGuideStep2Activity step2 = controller.get();
        EditText school = step2.findViewById(R.id.ng);
        // Every test gives the field focus before setting text, and the search request is expected
        // to follow the typing.
        school.requestFocus();
        school.setText("北湖");
        Net.settle();

        assertEquals("北湖", Net.last("/zhenzhen/school/search/").param("prefix"));
        ListView hints = step2.findViewById(R.id.nr);
        assertEquals(2, hints.getAdapter().getCount());
        shadowOf(hints).performItemClick(0);
        Net.settle();
        assertEquals("北湖大学", school.getText().toString());

        tap(step2.findViewById(R.id.nl));
        // These taps choose the enroll year, which the assertions below expect to be the current
        // calendar year.
        tap(step2.findViewById(R.id.o2));
        tap(step2.findViewById(com.ss.android.im.R.id.btn_confirm));
        // The activity is paused before the saved school entry is read.
        controller.pause();

        SchoolnfoBean saved = UserInfoManager.getInstance().getUserInfo().getSchool_list().get(0);
        assertEquals(101, saved.getSchool_id());
        assertEquals("北湖大学", saved.getSchool());
        assertEquals(Calendar.getInstance().get(Calendar.YEAR), saved.getEnroll_year());
        assertTrue(step2.isFinishing());
    }

    @Test
    public void collegeIsChosenForAUniversity() {
        ActivityController<UserInfoGuideStep2Activity> controller =
                Robolectric.buildActivity(UserInfoGuideStep2Activity.class).setup();
        UserInfoGuideStep2Activity step2 = controller.get();
        EditText school = step2.findViewById(R.id.ng);
        school.requestFocus();
        school.setText("北湖");
        Net.settle();
        shadowOf((ListView) step2.findViewById(R.id.nr)).performItemClick(0);
        Net.settle();
        // After a university is picked, the college part of the form is visible.
        assertEquals(View.VISIBLE, step2.findViewById(R.id.nn).getVisibility());

        tap(step2.findViewById(R.id.no));
        Net.settle();
        // The college list is requested with the picked school's id.
        assertEquals("101", Net.last("/zhenzhen/school/colleges/").param("school_id"));
        ListView colleges = step2.findViewById(R.id.oa);
        assertEquals(4, colleges.getAdapter().getCount());
        // The third of four colleges is picked, and the following tap takes it. The name then
        // shows in the view that was tapped to open the list.
        shadowOf(colleges).performItemClick(2);
        tap(step2.findViewById(R.id.o8));
        assertEquals("计算机学院", ((TextView) step2.findViewById(R.id.no)).getText().toString());
        tap(step2.findViewById(com.ss.android.im.R.id.btn_confirm));
        controller.pause();

        SchoolnfoBean saved = UserInfoManager.getInstance().getUserInfo().getSchool_list().get(0);
        // The saved entry holds edu stage 5 together with the chosen college name.
        assertEquals(5, saved.getEdu_stage());
        assertEquals("计算机学院", saved.getCollege());
    }

    @Test
    public void failedSchoolSearchShowsTheServerMessage() {
        // The search replies with API error code 3 and a message. That message becomes the empty
        // view's text, and the hint list is hidden.
        ApiServer.get().route("/zhenzhen/school/search/", r -> ApiServer.fail(3, "学校库维护中"));
        UserInfoGuideStep2Activity step2 = Robolectric.buildActivity(UserInfoGuideStep2Activity.class).setup().get();
        EditText school = step2.findViewById(R.id.ng);
        school.requestFocus();
        school.setText("北湖");
        Net.settle();

        TextView empty = step2.findViewById(com.ss.android.im.R.id.empty_view);
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals("学校库维护中", empty.getText().toString());
        assertEquals(View.GONE, step2.findViewById(R.id.nr).getVisibility());
        // no school yet: confirming is not offered
        assertFalse(step2.findViewById(com.ss.android.im.R.id.btn_confirm).isEnabled());
    }

    @Test
    public void backClosesTheYearPickerFirstThenLeaves() {
        // Back on an untouched screen finishes it at once. With the year picker open, the first
        // back only hides the picker, and the second finishes.
        UserInfoGuideStep2Activity untouched = Robolectric.buildActivity(UserInfoGuideStep2Activity.class).setup().get();
        untouched.onBackPressed();
        assertTrue(untouched.isFinishing());

        UserInfoGuideStep2Activity step2 = Robolectric.buildActivity(UserInfoGuideStep2Activity.class).setup().get();
        tap(step2.findViewById(R.id.nl));
        assertEquals(View.VISIBLE, step2.findViewById(R.id.nx).getVisibility());

        step2.onBackPressed();
        assertEquals(View.GONE, step2.findViewById(R.id.nx).getVisibility());
        assertFalse(step2.isFinishing());

        step2.onBackPressed();
        assertTrue(step2.isFinishing());
    }
}
