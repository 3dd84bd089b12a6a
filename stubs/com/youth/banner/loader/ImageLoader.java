// Stands in for com.youth.banner.loader.ImageLoader of the youth banner view library, which no
// registry here serves: the part of a banner that makes and fills the view of one page.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

import java.io.Serializable;

public abstract class ImageLoader implements Serializable {

    public abstract void displayImage(Context context, Object path, ImageView imageView);

    public ImageView createImageView(Context context) {
        return new ImageView(context);
    }
}
