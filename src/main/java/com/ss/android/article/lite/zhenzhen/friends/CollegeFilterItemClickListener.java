/*
 * Reacts to a pick in the college drop-down of FriendsListSchoolFragment. It highlights the row,
 * retitles the tab, closes the menu, stores the chosen college id as the filter and restarts the
 * user list from an empty first page.
 */
package com.ss.android.article.lite.zhenzhen.friends;

import android.view.View;
import android.widget.AdapterView;

import com.ss.android.common.event.EventTracker;

import org.json.JSONObject;

class CollegeFilterItemClickListener implements AdapterView.OnItemClickListener {
    final FriendsListSchoolFragment fragment;

    CollegeFilterItemClickListener(FriendsListSchoolFragment friendsListSchoolFragment) {
        this.fragment = friendsListSchoolFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View v, int position, long id) {
        EventTracker.onEvent("college_choose", (JSONObject) null);
        this.fragment.departmentAdapter.setSelectedPosition(position);
        // Position 0 keeps the tab's default title from filterTitles[0]; other positions show that
        // department's college name.
        this.fragment.mDropDownMenu.setTabText(position == 0 ? this.fragment.filterTitles[0] : this.fragment.departments.get(position).getCollege_name());
        this.fragment.mDropDownMenu.closeMenu();
        // Position 0 also reads its id from departments, so the list must already hold an entry at
        // index 0 before server results are appended.
        this.fragment.departmentFilter = this.fragment.departments.get(position).getCollege_id();
        this.fragment.page = 0;
        this.fragment.firstLoad = true;
        // Clearing users before loadUsers lets SchoolUserListCallback treat the reply as a first
        // page and show or hide the blank layout.
        this.fragment.users.clear();
        this.fragment.loadUsers();
    }
}
