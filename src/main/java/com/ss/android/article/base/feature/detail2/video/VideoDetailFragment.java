/*
 * Builds a vertical column of title, abstract and play text views in onCreateView and keeps them
 * in fields. onActivityCreated then fills them from the host's article and wires the play view's
 * click. The play view is hidden when neither address field of the article has text.
 */
package com.ss.android.article.base.feature.detail2.video;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ss.android.article.base.feature.detail2.DetailContentFragment;
import com.ss.android.article.base.feature.model.Article;
import com.ss.android.article.base.feature.video.MediaHelper;

/**
 * The video page of the detail screen: the video's title and abstract, and a play link. Video
 * players are not rebuilt in this app, so playing opens the video's address in the device's player
 * (MediaHelper).
 */
public class VideoDetailFragment extends DetailContentFragment {
    private TextView titleView;
    private TextView abstractView;
    private TextView playView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        titleView = new TextView(inflater.getContext());
        titleView.setTextSize(20);
        abstractView = new TextView(inflater.getContext());
        playView = new TextView(inflater.getContext());
        playView.setText(com.ss.android.res.AppResources.string.video_play);
        root.addView(titleView);
        root.addView(abstractView);
        root.addView(playView);
        return root;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        final Article article = getArticle();
        // With no article the views stay as built: empty texts, and a visible play label with no
        // click listener.
        if (article == null) {
            return;
        }
        titleView.setText(article.title);
        abstractView.setText(article.abstractText);
        // The video id wins when it is non-empty, otherwise the article's address is used; when
        // both are empty the address is empty and the play view is hidden.
        final String playUrl = !TextUtils.isEmpty(article.videoId) ? article.videoId : article.articleUrl;
        playView.setVisibility(TextUtils.isEmpty(playUrl) ? View.GONE : View.VISIBLE);
        // The listener is set even when the view is gone, since a gone view gets no clicks;
        // playUrl is final so the anonymous class can capture it.
        playView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MediaHelper.startActivity(getActivity(), playUrl, null, null, null, null);
            }
        });
    }
}
