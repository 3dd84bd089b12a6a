// Stands in for the youth banner view (com.youth.banner.Banner, with the obfuscated method names the app
// calls), which no registry here serves: a plain working pager of pictures, one page per item, each page
// made and filled by the image loader; with more than one page it turns to the next every 3 seconds until
// stopped.
package com.youth.banner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class Banner extends FrameLayout {

    private final ViewPager pager;
    private ImageLoader imageLoader;
    private final List<Object> images = new ArrayList<>();
    private final Runnable turnPage = new Runnable() {
        @Override
        public void run() {
            if (images.size() > 1) {
                pager.setCurrentItem((pager.getCurrentItem() + 1) % images.size());
                postDelayed(this, DELAY_MS);
            }
        }
    };
    private static final long DELAY_MS = 3000;

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public Banner setImageLoader(ImageLoader loader) {
        imageLoader = loader;
        return this;
    }

    /** Sets the items shown, one page each. */
    public Banner a(List<?> items) {
        images.clear();
        if (items != null) {
            images.addAll(items);
        }
        return this;
    }

    /** Stops turning the pages. */
    public void d() {
        removeCallbacks(turnPage);
    }

    @Override
    protected void onDetachedFromWindow() {
        d();
        super.onDetachedFromWindow();
    }

    /** Shows the pages of the items set and starts turning them. */
    public Banner a() {
        d();
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView view = imageLoader != null ? imageLoader.createImageView(getContext())
                        : new ImageView(getContext());
                view.setScaleType(ImageView.ScaleType.CENTER_CROP);
                if (imageLoader != null) {
                    imageLoader.displayImage(getContext(), images.get(position), view);
                }
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        if (images.size() > 1) {
            postDelayed(turnPage, DELAY_MS);
        }
        return this;
    }
}
