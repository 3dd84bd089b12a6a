/*
 * Receives the smart-refresh layout's callbacks for the profile fragment. The six overrides taking
 * a d or e part with motion values or a boolean call syncVideoPosition(false), the same call
 * ScrollLoadListener makes on each list scroll. The three callbacks taking an h layout and the two
 * taking a part with two ints do nothing.
 */
package com.ss.android.article.lite.zhenzhen.mine;

import com.scwang.smartrefresh.layout.a.d;
import com.scwang.smartrefresh.layout.a.e;
import com.scwang.smartrefresh.layout.a.h;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.f.b;

class UserProfileRefreshListener implements b {
    final ZZUserProfileActivityFragment fragment;

    UserProfileRefreshListener(ZZUserProfileActivityFragment zZUserProfileActivityFragment) {
        this.fragment = zZUserProfileActivityFragment;
    }

    @Override
    public void a(h layout) {
    }

    @Override
    public void a_(h layout) {
    }

    @Override
    public void a(h layout, RefreshState refreshState, RefreshState refreshState2) {
    }

    @Override
    public void a(d part, float f, int i, int i2, int i3) {
        // Called with the fragment's video sync flag false, as every syncing callback here is.
        this.fragment.syncVideoPosition(false);
    }

    @Override
    public void a(d part, int i, int i2) {
    }

    @Override
    public void b(d part, float f, int i, int i2, int i3) {
        this.fragment.syncVideoPosition(false);
    }

    @Override
    public void a(d part, boolean flag) {
        this.fragment.syncVideoPosition(false);
    }

    @Override
    public void a(e part, float f, int i, int i2, int i3) {
        this.fragment.syncVideoPosition(false);
    }

    @Override
    public void a(e part, int i, int i2) {
    }

    @Override
    public void b(e part, float f, int i, int i2, int i3) {
        this.fragment.syncVideoPosition(false);
    }

    @Override
    public void a(e part, boolean flag) {
        this.fragment.syncVideoPosition(false);
    }
}
