/*
 * Tests the pickers for one education entry and the rule that a school is required before saving.
 * `stage` builds each picker's intent with a `SchoolnfoBean` under the "edu_stage" key, and each
 * picker returns the changed bean under the same key in its result intent. The school picker
 * searches the server as text is typed; the department picker loads the departments of the bean's
 * school as soon as it opens.
 */
package com.ss.android.article.lite.zhenzhen.mine;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.ss.android.article.lite.zhenzhen.data.SchoolnfoBean;
import com.ss.android.quanquan.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.Net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Editing one education entry: its school, its department, and saving it. */
@RunWith(RobolectricTestRunner.class)
public class EducationEditTest {

    @Before
    public void setUp() {
        MineTestSupport.signedIn("13800000021", "小明");
    }

    /**
     * Both pickers read the entry from "edu_stage" and return it under that key, so a test reads
     * the result with the same key.
     */
    private static Intent stage(Class<? extends Activity> screen, SchoolnfoBean school) {
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("edu_stage", school);
    }

    @Test
    public void searchedSchoolIsPickedAndHandedBack() {
        EditSchoolActivity activity = Robolectric.buildActivity(EditSchoolActivity.class,
                stage(EditSchoolActivity.class, new SchoolnfoBean(5))).setup().get();
        ((EditText) activity.findViewById(R.id.nt)).setText("北湖");
        // Typing "北湖" sends a school search with that text as `prefix`, and the server answers
        // with two schools.
        Net.settle();
        ListView list = activity.findViewById(R.id.nr);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("北湖", Net.last("/zhenzhen/school/search/").param("prefix"));

        // Picking the first result finishes the picker with `RESULT_OK`; the returned bean carries
        // the school name "北湖大学" and id 101.
        shadowOf(list).performItemClick(0);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        SchoolnfoBean picked = (SchoolnfoBean) shadowOf(activity).getResultIntent().getSerializableExtra("edu_stage");
        assertEquals("北湖大学", picked.getSchool());
        assertEquals(101L, picked.getSchool_id());
    }

    @Test
    public void blankSearchClearsTheList() {
        EditSchoolActivity activity = Robolectric.buildActivity(EditSchoolActivity.class,
                stage(EditSchoolActivity.class, new SchoolnfoBean(5))).setup().get();
        EditText box = activity.findViewById(R.id.nt);
        box.setText("南山");
        Net.settle();
        // A query of only spaces must empty the list, even though "南山" had filled it before.
        box.setText("  ");
        Net.settle();
        assertEquals(0, ((ListView) activity.findViewById(R.id.nr)).getAdapter().getCount());
    }

    @Test
    public void departmentsOfTheSchoolAreListedAndThePickedOneHandedBack() {
        SchoolnfoBean school = new SchoolnfoBean(5);
        // The school id 103 decides which departments are loaded: three of them, with "电子学院" at
        // index 1.
        school.setSchool_id(103);
        EditDepartmentActivity activity = Robolectric.buildActivity(EditDepartmentActivity.class,
                stage(EditDepartmentActivity.class, school)).setup().get();
        Net.settle();
        ListView list = activity.findViewById(R.id.nr);
        assertEquals(3, list.getAdapter().getCount());

        shadowOf(list).performItemClick(1);
        SchoolnfoBean picked = (SchoolnfoBean) shadowOf(activity).getResultIntent().getSerializableExtra("edu_stage");
        assertEquals("电子学院", picked.getCollege());
    }

    @Test
    public void anEntryWithoutSchoolIsNotSaved() {
        EducationListActivity activity = Robolectric.buildActivity(EducationListActivity.class).setup().get();
        // The first child of `R.id.ne` is taken to be an `EducationItemView` for an entry with no
        // school.
        EducationItemView first = (EducationItemView) ((android.view.ViewGroup) activity.findViewById(R.id.ne)).getChildAt(0);
        first.editMode(first);
        // Submitting without a school shows the "学校为必填信息" toast and sends no add request.
        first.editSubmit(first);
        assertEquals("学校为必填信息", ShadowToast.getTextOfLatestToast());
        assertNull(Net.last("/zhenzhen/user/school/add/"));
    }
}
