/*
 * Chooses the pull-to-refresh loading layout from the animationStyle attribute with the same
 * mapping as PullRefreshLayoutFactory; initAppVerify installs this one.
 */
package com.ss.android.article.base.app;

import android.content.Context;
import android.content.res.TypedArray;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.ss.android.article.base.R;
import com.ss.android.article.base.ui.AdHeaderView;
import com.ss.android.article.base.ui.ArticleLoadingLayout;

/**
 * pull refresh layout init listener
 */
class PullRefreshLayoutFactoryCopy implements PullToRefreshBase.a {
    final AppBaseApplication application;
    PullRefreshLayoutFactoryCopy(AppBaseApplication application){
        this.application = application;
    }

    @Override
    public com.handmark.pulltorefresh.library.a.d createLoadingLayout(Context context, PullToRefreshBase.Mode mode,
            PullToRefreshBase.Orientation scrollDirection, TypedArray attrs) {
        int style = 0;
        // Missing attributes and an unset animationStyle both fall back to style 2.
        if (attrs != null) {
            style = attrs.getInteger(R.styleable.PullToRefresh_animationStyle, 2);
        } else {
            style = 2;
        }
        // 0 and 1 use the library's rotate and flip layouts, 3 the ad header, and 2 or any
        // unlisted value ArticleLoadingLayout; for example, style 5 gives ArticleLoadingLayout.
        switch (style) {
            case 0:
                return PullToRefreshBase.AnimationStyle.ROTATE.createLoadingLayout(context, mode, scrollDirection, attrs);
            case 1:
                return PullToRefreshBase.AnimationStyle.FLIP.createLoadingLayout(context, mode, scrollDirection, attrs);
            case 3:
                return new AdHeaderView(context, mode, scrollDirection, attrs);
            case 2:
            default:
                return new ArticleLoadingLayout(context, mode, scrollDirection,
                        attrs);
        }
    }
}
