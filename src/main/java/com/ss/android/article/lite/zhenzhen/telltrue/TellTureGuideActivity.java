/*
 * Steps through guide image URLs taken from the intent, one per tap of next, and closes after the
 * last one. The close button is handled by TellTureGuideCloseClick.
 */
package com.ss.android.article.lite.zhenzhen.telltrue;

import android.os.Bundle;

import com.ss.android.article.common.NightModeAsyncImageView;
import com.ss.android.article.lite.zhenzhen.base.BaseActivity;
import com.ss.android.quanquan.R;

import java.util.ArrayList;

/**
 * Shows the how-to-play pictures one after another; next past the last one, or close, ends it.
 */
public class TellTureGuideActivity extends BaseActivity {
    /**
     * Intent extra that holds the list of image URLs.
     */
    public static final String URL_KEY = "guide_urls";

    private ArrayList<String> urls;
    /**
     * Starts at -1 so that the first showNextUrl call, in onCreate, shows entry 0.
     */
    private int index = -1;
    private NightModeAsyncImageView mImgGuide;

    @Override
    protected int getLayout() {
        return R.layout.activity_tell_true_guide;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        urls = getIntent().getStringArrayListExtra(URL_KEY);
        // A missing extra becomes an empty list, so the first showNextUrl finishes the screen at
        // once.
        if (urls == null) {
            urls = new ArrayList<>();
        }
        mImgGuide = (NightModeAsyncImageView) findViewById(R.id.img_guide);
        findViewById(R.id.btn_guide_next).setOnClickListener(new TellTureGuideNextClick(this));
        findViewById(R.id.btn_guide_close).setOnClickListener(new TellTureGuideCloseClick(this));
        showNextUrl();
    }

    final void showNextUrl() {
        index++;
        // With two URLs, onCreate shows index 0 and the first next shows 1. The second next makes
        // index 2 and finishes.
        if (index >= urls.size()) {
            finish();
            return;
        }
        mImgGuide.setUrl(urls.get(index));
    }
}
