/*
 * Handles taps on the add-friend button of one search result row and picks which request to send
 * from the user's current relation_status.
 */
package com.ss.android.article.lite.zhenzhen.friends;

import android.view.View;

import com.ss.android.article.lite.zhenzhen.data.SearchSchoolUserBean;

class AddFriendClickListener2 implements View.OnClickListener {
    final SearchUserAdapter      adapter;
    final int                 position;
    final SearchUserAdapter.ViewHolder holder;
    
    AddFriendClickListener2(final SearchUserAdapter searchuserAdapter, final int position, final SearchUserAdapter.ViewHolder holder) {
        this.adapter = searchuserAdapter;
        this.position = position;
        this.holder = holder;
    }
    
    @Override
    public void onClick(final View view) {
        // The bean is looked up in adapter.users by the captured position at click time, so status
        // changes made by earlier callbacks are seen. Status 2 logs and sends an accept, 0 logs
        // and sends an add, and any other value does nothing. Each event is logged before its
        // request goes out.
        final SearchSchoolUserBean.UsersBean usersBean = (SearchSchoolUserBean.UsersBean)this.adapter.users.get(this.position);
        if (usersBean.relation_status == 2) {
            this.adapter.logRelationEvent("accept_invitation", usersBean);
            this.adapter.acceptInvitation(this.holder, usersBean);
        }
        else if (usersBean.relation_status == 0) {
            this.adapter.logRelationEvent("add_friend", usersBean);
            this.adapter.addFriend(this.holder, usersBean);
        }
    }
}
