package com.ss.android.article.lite.zhenzhen.userInfoGuide;

import android.content.Context;

import com.ss.android.article.lite.zhenzhen.mine.SchoolBeanAdapter;

/** Search hints of the school step: name, city and place, and how many users are there. */
class SchoolAdapter extends SchoolBeanAdapter {
    final InteractorSchool interactor;

    SchoolAdapter(InteractorSchool interactor, Context context) {
        super(context);
        this.interactor = interactor;
    }
}
