/*
 * Turns profile data into display text: a zodiac sign from a birth date, education labels and
 * school summaries from a SchoolnfoBean, relationship status labels, and a province-to-areas map
 * parsed from the bundled location.json asset. Every method is static and reads resources or
 * assets through AppContextHolder's application context, so that context must exist before these
 * calls. The location and relationship maps are built once into static fields, and callers get a
 * new outer map each time, although the area lists inside the location map are shared. The three
 * school summary builders follow one pattern: school name, then a two-digit enrollment year with
 * 级, then college or class.
 */
package com.ss.android.article.lite.zhenzhen.util;

import android.content.res.Resources;
import android.text.TextUtils;

import com.ss.android.article.lite.zhenzhen.data.SchoolnfoBean;
import com.ss.android.common.app.AppContextHolder;
import com.ss.android.userinfo.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * @brief user信息的统一处理
 */
public class UserInfoUtils implements Serializable {
    /**
     * Lazily filled by getLocationList and left non-null even if parsing throws, so a failed or
     * partial parse is kept and never retried.
     */
    private static LinkedHashMap<String, List<String>> sLocationMap;
    /**
     * Filled on first call to getRelationStatusList; its keys are the same ids getRelationStatus
     * understands, plus -1.
     */
    public static LinkedHashMap<Integer, String> sRelationStatusMap;

    public static final int GENDER_MALE = 1;
    public static final int GENDER_FEMALE = 2;
    /**
     * isGraduated treats any negative stage as graduated, so this value and EDUCATION_GRADUATED
     * both pass that test.
     */
    public static final int EDUCATION_UNKNOWN = -1;

    public static final int EDUCATION_GRADUATED = -2;
    /**
     * 小学
     */
    public static final int EDUCATION_PRIMARY_SCHOOL = 1;
    /**
     * 初中
     */
    public static final int EDUCATION_MIDDLE_SCHOOL = 2;
    /**
     * 中专
     */
    public static final int EDUCATION_TECH_SECOND_SCHOOL = 3;
    /**
     * 高中
     */
    public static final int EDUCATION_HIGH_SCHOOL = 4;
    /**
     * 大学
     */
    public static final int EDUCATION_UNDERGRADUATE = 5;
    /**
     * 研究生
     */
    public static final int EDUCATION_GRADUATE_STUDENT = 6;

    /**
     * Entry i is the sign that begins in month i (0 = January) on day constellationEdgeDay[i].
     */
    final public static String[] constellationArr = new String[]{"水瓶座", "双鱼座", "牡羊座", "金牛座", "双子座", "巨蟹座", "狮子座",
            "处女座", "天秤座", "天蝎座", "射手座", "魔羯座"};
    final public static int[] constellationEdgeDay = {20, 19, 21, 21, 21, 22, 23, 23, 23, 23, 22, 22};

    /**
     * Uses Date's zero-based getMonth and day-of-month getDate. For 15 January, month 0 and 15 <
     * 20 give -1, which wraps to index 11. For 19 February, 19 is not below 19, so the result is
     * index 1.
     */
    public static String date2Constellation(Date time) {
        int month = time.getMonth();
        int day = time.getDate();
        if (day < constellationEdgeDay[month]) {
            month = month - 1;
        }
        if (month >= 0) {
            return constellationArr[month];
        } else {
            return constellationArr[11];
        }
    }

    /**
     * Unlisted stages give an empty string, including EDUCATION_UNKNOWN,
     * EDUCATION_TECH_SECOND_SCHOOL and unexpected values.
     */
    public static String getEducation(SchoolnfoBean school) {
        String education = "";
        switch (UserInfoUtils.getEducationType(school)) {
            case EDUCATION_GRADUATED:
                education = getString(R.string.user_info_graduated);
                break;
            case EDUCATION_PRIMARY_SCHOOL:
                education = getString(R.string.user_info_primary);
                break;
            case EDUCATION_MIDDLE_SCHOOL:
                education = getString(R.string.user_info_middle);
                break;
            case EDUCATION_HIGH_SCHOOL:
                education = getString(R.string.user_info_high);
                break;
            case EDUCATION_UNDERGRADUATE:
                education = getString(R.string.user_info_undergraduate);
                break;
            case EDUCATION_GRADUATE_STUDENT:
                education = getString(R.string.user_info_master);
                break;
        }

        return education;
    }

    /**
     * A null school returns "" before type is read; university stages show the college, school
     * stages show the class, and any other type shows only name and year.
     */
    public static String getEducationText (int type, SchoolnfoBean school) {
        if (school == null) {
            return "";
        }
        switch (type) {
            case EDUCATION_UNDERGRADUATE:
            case EDUCATION_GRADUATE_STUDENT:
                return getEducationTextWithoutClass(school);
            case EDUCATION_HIGH_SCHOOL:
            case EDUCATION_MIDDLE_SCHOOL:
            case EDUCATION_PRIMARY_SCHOOL:
                return getEducationTextWithoutDepartment(school);
            default:
                return getSchoolGradle(school);
        }
    }

    /**
     * Example: school "A", enroll year 2016, college "B" gives "A 16级 B". Missing parts are
     * skipped, so the text may end with a space.
     */
    private static String getEducationTextWithoutClass(SchoolnfoBean school) {
        StringBuilder builder = new StringBuilder();
        if (!TextUtils.isEmpty(school.getSchool())) {
            builder.append(school.getSchool());
            builder.append(" ");
        }
        if (school.getEnroll_year() > 0) {
            //若入学年份=2016，则text为16级
            int year = school.getEnroll_year() % 100;
            // Keeps two digits, so 2005 becomes "05级 ". A zero or negative year is left out by the
            // check above.
            builder.append((year < 10 ? "0" : "")).append(year).append("级 ");
        }
        if (!TextUtils.isEmpty(school.getCollege())) {
            builder.append(school.getCollege());
        }
        return builder.toString();
    }

    private static String getEducationTextWithoutDepartment(SchoolnfoBean school) {
        StringBuilder builder = new StringBuilder();
        if (!TextUtils.isEmpty(school.getSchool())) {
            builder.append(school.getSchool());
            builder.append(" ");
        }
        if (school.getEnroll_year() > 0) {
            //若入学年份=2016，则text为16级
            int year = school.getEnroll_year() % 100;
            builder.append((year < 10 ? "0" : "")).append(year).append("级 ");
        }
        // Class numbers of zero or less are omitted.
        if (school.getClass_num() > 0) {
            builder.append(school.getClass_num()).append("班");
        }
        return builder.toString();
    }

    /**
     * Returns the raw edu_stage unchecked, so values outside the constants pass through.
     */
    public static int getEducationType(SchoolnfoBean bean) {
        if (bean == null) return EDUCATION_UNKNOWN;
        return bean.getEdu_stage();
    }

    /**
     * Shows the full year, e.g. 2016 gives "2016级"; unlike the helpers above, it has no null or
     * zero check.
     */
    public static String getGrade(SchoolnfoBean bean) {
        return bean.getEnroll_year() + "级";
    }

    private static int[] getIntegerArrays(int resourceId) {
        Resources res = AppContextHolder.getAppContext().getResources();
        return res.getIntArray(resourceId);
    }

    public static LinkedHashMap<String, List<String>> getLocationList() {
        // The asset is read on every call, even when the cached map is used.
        String json = getLocationString();
        LinkedHashMap<String, List<String>> ret;
        if (sLocationMap != null) {
            ret = new LinkedHashMap<>(sLocationMap);
        } else {
            sLocationMap = new LinkedHashMap<>();
            try {
                JSONArray jsonArray = new JSONArray(json);
                {
                    // Each array element needs a "province" string and an "areas" array. A missing
                    // areas array makes length() throw, which ends the loop and keeps the
                    // provinces already added.
                    for (int i = 0; i < jsonArray.length(); ++i) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        String province = jsonObject.optString("province", "");
                        List<String> areas = new ArrayList<>();
                        JSONArray areasJson = jsonObject.optJSONArray("areas");
                        for (int j = 0; j < areasJson.length(); ++j) {
                            areas.add(areasJson.optString(j));
                        }
                        LocationEntry data = new LocationEntry();
                        data.province = province;
                        data.areas = areas;
                        // A repeated province replaces the earlier list but keeps its first
                        // position in the LinkedHashMap.
                        sLocationMap.put(province, areas);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            ret = new LinkedHashMap<>(sLocationMap);
        }
        return ret;
    }

    /**
     * Joins lines with no separator, which JSON tolerates. On an IOException it returns "", and
     * the JSONArray constructor then throws inside getLocationList's catch.
     */
    private static String getLocationString() {
        String ret = "";
        InputStream is = null;
        BufferedReader reader = null;
        try {
            is = AppContextHolder.getAppContext().getAssets().open("location.json");
            reader = new BufferedReader(new InputStreamReader(is));
            String line;
            StringBuilder res = new StringBuilder();
            while ((line = reader.readLine()) != null) {
                res.append(line);
            }

            ret = res.toString();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // The stream and the reader are closed separately, each in its own try, so a failure
            // closing one still lets the other close.
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return ret;
    }

    public static String getRelationStatus(int id) {
        String str;
        switch (id) {
            case 11:
                str = "单身";
                break;
            case 12:
                str = "求勾搭";
                break;
            case 13:
                str = "失恋";
                break;
            case 14:
                str = "丧偶";
                break;
            case 21:
                str = "暧昧期";
                break;
            case 22:
                str = "恋爱中";
                break;
            case 23:
                str = "结婚了";
                break;
            // Unknown ids fall back to the same label that getRelationStatusList assigns to -1.
            default:
                str = "不可描述";
                break;
        }
        return str;
    }

    /**
     * Insertion order fixes the order in which statuses are listed, with the -1 entry last.
     */
    public static LinkedHashMap<Integer, String> getRelationStatusList() {
        if (sRelationStatusMap == null) {
            LinkedHashMap<Integer, String> map = new LinkedHashMap<>();
            map.put(11, "单身");
            map.put(12, "求勾搭");
            map.put(13, "失恋");
            map.put(14, "丧偶");
            map.put(21, "暧昧期");
            map.put(22, "恋爱中");
            map.put(23, "结婚了");
            map.put(-1, "不可描述");
            sRelationStatusMap = map;
        }

        // Returns a copy so that callers can change their map without touching the cached one.
        return new LinkedHashMap<>(sRelationStatusMap);
    }

    /**
     * Used for stages without a college or class, such as the graduated and unknown ones: name and
     * two-digit year only.
     */
    private static String getSchoolGradle(SchoolnfoBean school) {
        StringBuilder builder = new StringBuilder();
        if (!TextUtils.isEmpty(school.getSchool())) {
            builder.append(school.getSchool());
            builder.append(" ");
        }
        if (school.getEnroll_year() > 0) {
            //若入学年份=2016，则text为16级
            int year = school.getEnroll_year() % 100;
            builder.append((year < 10 ? "0" : "")).append(year).append("级 ");
        }
        return builder.toString();
    }

    private static String getString(int resourceId) {
        return AppContextHolder.getAppContext().getResources().getString(resourceId);
    }

    private static String[] getStringArrays(int resourceId) {
        return AppContextHolder.getAppContext().getResources().getStringArray(resourceId);
    }

    /**
     * Also true for a null bean, because getEducationType maps null to -1.
     */
    public static boolean isGraduated(SchoolnfoBean bean) {
        return getEducationType(bean) < 0;
    }

    /**
     * Pairs a province with its areas; getLocationList builds one per province, but the map stores
     * only the list.
     */
    public static class LocationEntry {
        public String province;
        public List<String> areas;
    }
}
