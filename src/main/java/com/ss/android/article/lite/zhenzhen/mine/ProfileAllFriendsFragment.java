/*
 * Shows a list of users in a ListView and refreshes it when friends are delivered through
 * OnFriendsLoadedListener. The fragment owns one list and hands it to the adapter; onFriendsLoaded
 * replaces that list's contents and notifies the adapter, so onCreateView must have created the
 * adapter first.
 */
package com.ss.android.article.lite.zhenzhen.mine;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.BindView;

import com.ss.android.article.lite.zhenzhen.base.BaseFragment;
import com.ss.android.article.lite.zhenzhen.data.User;
import com.ss.android.quanquan.R;

import java.util.ArrayList;
import java.util.List;

public class ProfileAllFriendsFragment extends BaseFragment implements ProfileFriendListActivity.OnFriendsLoadedListener {
    @BindView(com.ss.android.im.R.id.listview)
    ListView mListview;
    /**
     * Passed to the adapter through setItems and only changed in place, never reassigned.
     */
    private List<User> friends = new ArrayList<>();
    private ProfileFriendsAdapter adapter;
    @Override
    protected int getLayout() {
        return R.layout.gl;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        adapter = new ProfileFriendsAdapter(getContext());
        adapter.setItems(friends);
        mListview.setAdapter(adapter);
        return view;
    }

    @Override
    public void onFriendsLoaded(List<User> friends) {
        // Clear then addAll copies the argument's elements; an empty argument leaves the list
        // empty.
        this.friends.clear();
        this.friends.addAll(friends);
        adapter.notifyDataSetChanged();
    }
}
