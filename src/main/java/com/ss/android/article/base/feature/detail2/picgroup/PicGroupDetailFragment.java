/*
 * Builds a scroll view around a vertical list; once the activity exists, it adds one async image
 * view per image of the host's article, each as wide as the screen and as tall as keeps the
 * image's aspect. After the images are added, it tells the detail activity, if there is one, that
 * the picture page is shown. The avatar callback opens the author's profile only for a positive
 * user id.
 */
package com.ss.android.article.base.feature.detail2.picgroup;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.ss.android.article.base.app.AppContext;
import com.ss.android.article.base.feature.detail2.DetailContentFragment;
import com.ss.android.article.base.feature.detail2.widget.DetailTitleBar;
import com.ss.android.article.base.feature.model.Article;
import com.ss.android.image.AsyncImageView;
import com.ss.android.image.model.ImageInfo;

/**
 * The picture group page of the detail screen: the group's pictures one under another on the dark
 * page; the author's avatar in the title bar opens the author's profile.
 */
public class PicGroupDetailFragment extends DetailContentFragment implements DetailTitleBar.OnUserAvatarClickListener {
    private LinearLayout list;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ScrollView scroll = new ScrollView(inflater.getContext());
        list = new LinearLayout(inflater.getContext());
        list.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(list);
        return scroll;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Article article = getArticle();
        // With no article or no image list, the list stays empty and onPictureDetailShown is never
        // called.
        if (article == null || article.imageInfoList == null) {
            return;
        }
        for (ImageInfo image : article.imageInfoList) {
            AsyncImageView view = new AsyncImageView(getActivity());
            view.setUrl(image.getUrl());
            // Example: a 1080-pixel-wide screen and a 600 by 400 image give 1080 * 400 / 600 = 720
            // pixels; a width of zero or less falls back to wrap content, which also avoids
            // dividing by zero.
            int height = image.mWidth > 0 ? (int) (getResources().getDisplayMetrics().widthPixels
                    * (float) image.mHeight / image.mWidth) : LinearLayout.LayoutParams.WRAP_CONTENT;
            list.addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height));
        }
        if (getDetailActivity() != null) {
            getDetailActivity().onPictureDetailShown();
        }
    }

    @Override
    public void onUserAvatarClick(View view) {
        Article article = getArticle();
        if (article != null && article.getUserId() > 0) {
            AppContext.getInstance().openUserProfile(getActivity(), article.getUserId(), "", "", "photo_detail", true);
        }
    }
}
