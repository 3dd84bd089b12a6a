/*
 * Applies a pick from the enrollment-year drop-down. It highlights the row, sets the tab text,
 * closes the menu, turns the choice into enrollYearFilter and reloads the list from an empty first
 * page.
 */
package com.ss.android.article.lite.zhenzhen.friends;

import android.view.View;
import android.widget.AdapterView;

import com.ss.android.common.event.EventTracker;

import org.json.JSONObject;

class SchoolTimeFilterItemClickListener implements AdapterView.OnItemClickListener {
    final FriendsListSchoolFragment fragment;

    SchoolTimeFilterItemClickListener(FriendsListSchoolFragment friendsListSchoolFragment) {
        this.fragment = friendsListSchoolFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View v, int position, long id) {
        EventTracker.onEvent("school_time_choose", (JSONObject) null);
        this.fragment.yearAdapter.setSelectedPosition(position);
        this.fragment.mDropDownMenu.setTabText(position == 0 ? this.fragment.filterTitles[1] : this.fragment.years.get(position));
        this.fragment.mDropDownMenu.closeMenu();
        // Position 0 means no year filter and stores 0; other rows parse the year text, so "2015"
        // gives 2015, and a non-numeric entry would throw NumberFormatException.
        if (position == 0) {
            this.fragment.enrollYearFilter = 0;
        } else {
            this.fragment.enrollYearFilter = Integer.valueOf(this.fragment.years.get(position));
        }
        this.fragment.page = 0;
        // Resetting firstLoad lets SchoolScrollTouchListener page again after an earlier empty
        // page stopped it.
        this.fragment.firstLoad = true;
        this.fragment.users.clear();
        this.fragment.loadUsers();
    }
}
