/*
 * Supplies the pages of the friends pager, one per school in the list passed in. Page 0 is the
 * recommend fragment. Every later page is a school fragment that gets its school's id through the
 * "school_id" argument.
 */
package com.ss.android.article.lite.zhenzhen.friends;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.ss.android.article.lite.zhenzhen.data.SchoolBean;

import java.util.ArrayList;

/**
 * 我的好友分页滑动适配器
 */
public class FriendsSchoolPagerAdapter extends FragmentPagerAdapter {
    private ArrayList<SchoolBean> schools = null;

    public FriendsSchoolPagerAdapter(FragmentManager fm, ArrayList<SchoolBean> schools) {
        super(fm);
        this.schools = schools;
    }

    @Override
    public int getCount() {
        // A null school list yields zero pages.
        return schools == null ? 0 : schools.size();
    }

    @Override
    public Fragment getItem(int position) {
        Fragment ff;
        if (position == 0) {
            // 推荐
            ff = new FriendsListRecommendFragment();
        } else {
            // 校友
            ff = new FriendsListSchoolFragment();
            Bundle ab = new Bundle();
            // For example, position 2 passes schools.get(2).school_id, so list entries must line
            // up with page positions, entry 0 included.
            ab.putLong("school_id", schools.get(position).school_id);
            ff.setArguments(ab);
        }
        return ff;
    }


    @Override
    public CharSequence getPageTitle(int position) {
        // Positions past the end of the list get no title.
        return position < schools.size() ? schools.get(position).school_name : null;
    }
}
