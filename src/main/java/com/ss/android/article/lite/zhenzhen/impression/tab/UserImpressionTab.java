/*
 * A tab scoped to one user. Its list comes from a DiscoveryPresenter for that id, and its tab name
 * in logged events is the id as a string.
 */
package com.ss.android.article.lite.zhenzhen.impression.tab;

import android.content.Context;

public class UserImpressionTab extends ImpressionTab {
    private long userId;

    public UserImpressionTab(Context context, long userId) {
        super(context, userId);
        this.userId = userId;
    }

    @Override
    DongtaiListPresenter createListPresenter(Context context, long userId) {
        return new DiscoveryPresenter(context, userId);
    }

    @Override
    String getTabName() {
        return String.valueOf(userId);
    }
}
