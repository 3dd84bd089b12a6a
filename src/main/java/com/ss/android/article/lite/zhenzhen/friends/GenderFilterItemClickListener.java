/*
 * Applies a pick from the gender drop-down. It highlights the row, sets the tab text, closes the
 * menu, stores the position itself as sexFilter and reloads the list from an empty first page.
 */
package com.ss.android.article.lite.zhenzhen.friends;

import android.view.View;
import android.widget.AdapterView;

import com.ss.android.common.event.EventTracker;

import org.json.JSONObject;

class GenderFilterItemClickListener implements AdapterView.OnItemClickListener {
    final FriendsListSchoolFragment fragment;

    GenderFilterItemClickListener(FriendsListSchoolFragment friendsListSchoolFragment) {
        this.fragment = friendsListSchoolFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View v, int position, long id) {
        EventTracker.onEvent("gender_choose", (JSONObject) null);
        this.fragment.sexAdapter.setSelectedPosition(position);
        // Position 0 shows the default title filterTitles[2]; other positions show sexOptions at
        // the same index, so that array must line up with the menu rows.
        this.fragment.mDropDownMenu.setTabText(position == 0 ? this.fragment.filterTitles[2] : this.fragment.sexOptions[position]);
        this.fragment.mDropDownMenu.closeMenu();
        // The row index is the filter value, so 0 means no gender filter;
        // SchoolAddFriendClickListener reports select_gender as 1 only when sex is above 0.
        this.fragment.sexFilter = position;
        this.fragment.page = 0;
        this.fragment.firstLoad = true;
        this.fragment.users.clear();
        this.fragment.loadUsers();
    }
}
