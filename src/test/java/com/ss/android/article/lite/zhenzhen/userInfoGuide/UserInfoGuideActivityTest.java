/*
 * Tests UserInfoGuideActivity, which adds step views to its guide container and starts at the
 * first thing the profile lacks. Each test signs in through Net.signInApp and fills parts of the
 * UserInfo from UserInfoManager before building the activity. It then drives the main looper's
 * clock so that delayed work and animations run. The cases are a school search and pick, a full
 * profile submit through to the main screen, the timing of the class step's entrance, and a picker
 * tapped with no data.
 */
package com.ss.android.article.lite.zhenzhen.userInfoGuide;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ss.android.article.lite.zhenzhen.ZhenzhenMainActivity2;
import com.ss.android.article.lite.zhenzhen.data.SchoolnfoBean;
import com.ss.android.article.lite.zhenzhen.data.UserInfo;
import com.ss.android.article.lite.zhenzhen.util.UserInfoManager;
import com.ss.android.quanquan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;
import java.util.ArrayList;

import server.Net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The older guide (UserInfoGuideActivity): it asks only what the user has not told yet, step by step. */
@RunWith(RobolectricTestRunner.class)
public class UserInfoGuideActivityTest {

    @Test
    public void schoolFoundOnTheServerIsTakenAndTheGuideMovesOn() {
        Net.signInApp("13800000031", "李雷");
        // name, sex and age are known: the guide starts with the school
        UserInfo me = UserInfoManager.getInstance().getUserInfo();
        // These values are set before buildActivity, because the guide picks its first step when
        // it is built.
        me.setSex(1);
        me.setAge(20);
        UserInfoGuideActivity guide = Robolectric.buildActivity(UserInfoGuideActivity.class).setup().get();
        ViewGroup steps = guide.findViewById(R.id.guide_container);
        assertEquals(1, steps.getChildCount());

        ((EditText) guide.findViewById(R.id.nt)).setText("北湖");
        Net.settle();
        assertEquals("北湖", Net.last("/zhenzhen/school/search/").param("prefix"));
        ListView hints = guide.findViewById(R.id.nr);
        // The fake server has two schools matching this prefix.
        assertEquals(2, hints.getAdapter().getCount());

        shadowOf(hints).performItemClick(0);
        // Two seconds of main-looper time let the delayed work after a pick run. That work fills
        // the school name and adds the next step.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("北湖大学", ((TextView) guide.findViewById(R.id.a_3)).getText().toString());
        // The picked school's id, 101, is written into the user's first school entry.
        assertEquals(101, me.getSchool_list().get(0).getSchool_id());
        // the grade step follows
        assertEquals(2, steps.getChildCount());
    }

    @Test
    public void profileIsSubmittedThenTheGuideEndsOnTheMainScreen() {
        Net.signInApp("13800000032", "韩梅梅");
        // all but the avatar is known: a graduate who left school in 2015
        UserInfo me = UserInfoManager.getInstance().getUserInfo();
        me.setSex(2);
        me.setAge(30);
        onlySchool(me, -2, 2015);
        // Permissions are granted before the activity starts, so the permission step can complete
        // within the test.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_CONTACTS,
                Manifest.permission.READ_CONTACTS, Manifest.permission.ACCESS_COARSE_LOCATION);
        UserInfoGuideActivity guide = Robolectric.buildActivity(UserInfoGuideActivity.class).setup().get();

        guide.findViewById(R.id.a_a).performClick(); // no avatar
        shadowOf(Looper.getMainLooper()).idle();
        guide.findViewById(R.id.confirm_btn).performClick();
        Net.settle();
        // The submit carries the name from sign-in, and the sex and enroll year set above, all as
        // string parameters.
        assertEquals("韩梅梅", Net.last("/zhenzhen/user/profile_submit/").param("name"));
        assertEquals("2", Net.last("/zhenzhen/user/profile_submit/").param("sex"));
        assertEquals("2015", Net.last("/zhenzhen/user/profile_submit/").param("enroll_year"));

        // Four seconds and a settle let the work after the submit finish before the permission
        // step is tapped. The last five seconds carry the guide on to the main screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        Net.settle();
        guide.findViewById(R.id.ua).performClick(); // the permission step
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));

        Intent next = shadowOf(guide).getNextStartedActivity();
        assertEquals(ZhenzhenMainActivity2.class.getName(), next.getComponent().getClassName());
        assertTrue(guide.isFinishing());
    }

    @Test
    public void classInputRisesOnlyAfterTheStepHasSlidIn() {
        Net.signInApp("13800000033", "王芳");
        // a high-school student with name, sex, age and grade known: the guide starts with the class
        UserInfo me = UserInfoManager.getInstance().getUserInfo();
        me.setSex(2);
        me.setAge(16);
        onlySchool(me, 4, 2022).setSchool_id(101);
        // a frame comes each time the clock is moved on, so the animation can be seen midway
        ShadowChoreographer.setPaused(true);
        UserInfoGuideActivity guide = Robolectric.buildActivity(UserInfoGuideActivity.class).setup().get();
        View input = guide.findViewById(R.id.a_7);

        // the step slides in from 600 ms on; its input stays hidden until then
        for (int i = 0; i < 5; i++) {
            // Five 100 ms steps reach 500 ms, still before the 600 ms start, so the input must be
            // fully transparent.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertEquals(0f, input.getAlpha(), 0f);
        // Thirty more steps reach 3.5 s, well past the slide, when the input must be opaque and
        // back at its resting offset.
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertEquals(1f, input.getAlpha(), 0f);
        assertEquals(0f, input.getTranslationY(), 0f);
    }

    @Test
    public void tapOnAPickerWithNothingToPickLeavesItEmpty() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout parent = new FrameLayout(host);
        // The picker has no data list set, so a tap must leave the current index at 0 and the list
        // empty.
        EasyPickerView picker = new EasyPickerView(host);
        parent.addView(picker);

        // A down and an up at the same point, 50 ms apart, make a tap.
        picker.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 5, 0));
        picker.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 10, 5, 0));

        assertEquals(0, picker.getCurIndex());
        assertTrue(picker.getDataList().isEmpty());
    }

    /**
     * Replaces the user's school list with a single new entry and returns it, so a caller can set
     * further fields such as the school id.
     */
    private static SchoolnfoBean onlySchool(UserInfo me, int eduStage, int enrollYear) {
        SchoolnfoBean school = new SchoolnfoBean();
        school.setEdu_stage(eduStage);
        school.setEnroll_year(enrollYear);
        me.setSchool_list(new ArrayList<>());
        me.getSchool_list().add(school);
        return school;
    }
}
