package com.ss.android.image;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * An image view that loads its picture from an address in the background (Fresco's drawee view).
 */
public class AsyncImageView extends SimpleDraweeView {

    public AsyncImageView(Context context) {
        super(context);
    }

    public AsyncImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AsyncImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public AsyncImageView(Context context, GenericDraweeHierarchy hierarchy) {
        super(context, hierarchy);
    }

    /** How the loaded picture fits the view. */
    public void setActualImageScaleType(com.facebook.drawee.drawable.ScalingUtils.ScaleType scaleType) {
        getHierarchy().setActualImageScaleType(scaleType);
    }

    /** Shows the picture at the address; none for an empty one. */
    public void setUrl(String url) {
        setImageURI(TextUtils.isEmpty(url) ? null : Uri.parse(url));
    }

    /** Shows the picture, from its local file when it has one. */
    public void setImage(Image image) {
        if (image == null) {
            setUrl(null);
        } else {
            setUrl(!TextUtils.isEmpty(image.local_uri) ? image.local_uri : image.url);
        }
    }
}
