/*
 * Loads banner images and sets up click handling for both the game banner and the chat banner.
 * createImageView inflates a NightModeAsyncImageView. displayImage sets its URL and a click
 * listener that depend on the item's type.
 */
package com.ss.android.article.lite.zhenzhen.game;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;

import com.ss.android.article.common.NightModeAsyncImageView;
import com.ss.android.article.lite.zhenzhen.data.ComponentBean;
import com.ss.android.article.lite.zhenzhen.data.GameInfoBean;
import com.ss.android.quanquan.R;
import com.youth.banner.loader.ImageLoader;

public class MyImageLoader extends ImageLoader {
    private static final long serialVersionUID = 6659054955019162846L;

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // Only a NightModeAsyncImageView can take a URL here. Other views and other item types get
        // no image and no listener.
        if (imageView instanceof NightModeAsyncImageView) {
            if (path instanceof GameInfoBean.GameBannerBean) {
                ((NightModeAsyncImageView) imageView).setUrl(((GameInfoBean.GameBannerBean) path).img_url);
                imageView.setOnClickListener(new GameBannerClickListener(this, context, path));
            } else if (path instanceof ComponentBean.ChatBean.BannerListBeanX) {
                ((NightModeAsyncImageView) imageView).setUrl(((ComponentBean.ChatBean.BannerListBeanX) path).getImg_url());
                imageView.setOnClickListener(new ChatBannerClickListener(this, context, path));
            }
        }
    }

    @Override
    public ImageView createImageView(Context context) {
        // Inflated without a parent. The cast requires the root of this layout to be a
        // NightModeAsyncImageView, which the check in displayImage then relies on.
        return (NightModeAsyncImageView) LayoutInflater.from(context).inflate(R.layout.cr, null);
    }
}
