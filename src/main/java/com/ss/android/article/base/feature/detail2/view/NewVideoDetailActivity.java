package com.ss.android.article.base.feature.detail2.view;

/**
 * The detail screen of a video article: the same screen, which shows the video page for a video
 * (NewDetailActivity.start opens it for video articles).
 */
public class NewVideoDetailActivity extends NewDetailActivity {
}
