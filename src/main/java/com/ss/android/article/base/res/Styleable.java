/*
 * Re-exports the generated styleable arrays and attribute indexes of five custom views. Each view
 * passes its int[] to obtainStyledAttributes, then reads values from the returned TypedArray at
 * the int fields that share the array's prefix. An index is valid only with its own array. Pairing
 * DiggLayout_text_size with the DrawableButton array, for example, would read some other
 * attribute.
 */
package com.ss.android.article.base.res;

import com.ss.android.article.base.R;

/**
 * The attributes of the app's own views (res/values/shared_attrs.xml), by the names the views read them by.
 */
public final class Styleable {

    /**
     * The private constructor stops the holder from being instantiated, so only its static fields
     * are used.
     */
    private Styleable() {
    }

    /**
     * The ten indexes after this array point into it: four drawable sides, the text and its colour
     * and size, the padding, and the minimum sizes.
     */
    public static final int[] DrawableButton = R.styleable.DrawableButton;
    public static final int DrawableButton_drawableLeft = R.styleable.DrawableButton_drawableLeft;
    public static final int DrawableButton_drawableRight = R.styleable.DrawableButton_drawableRight;
    public static final int DrawableButton_drawableTop = R.styleable.DrawableButton_drawableTop;
    public static final int DrawableButton_drawableBottom = R.styleable.DrawableButton_drawableBottom;
    public static final int DrawableButton_text = R.styleable.DrawableButton_text;
    public static final int DrawableButton_drawablePadding = R.styleable.DrawableButton_drawablePadding;
    public static final int DrawableButton_textColor = R.styleable.DrawableButton_textColor;
    public static final int DrawableButton_textSize = R.styleable.DrawableButton_textSize;
    public static final int DrawableButton_minWidth = R.styleable.DrawableButton_minWidth;
    public static final int DrawableButton_minHeight = R.styleable.DrawableButton_minHeight;

    /**
     * Only pressed_alpha and image_src are read through this array.
     */
    public static final int[] ClickableImageView = R.styleable.ClickableImageView;
    public static final int ClickableImageView_pressed_alpha = R.styleable.ClickableImageView_pressed_alpha;
    public static final int ClickableImageView_image_src = R.styleable.ClickableImageView_image_src;

    /**
     * The drag direction and whether dragging is allowed at all.
     */
    public static final int[] DragableRelativeLayout = R.styleable.DragableRelativeLayout;
    public static final int DragableRelativeLayout_dragDirection = R.styleable.DragableRelativeLayout_dragDirection;
    public static final int DragableRelativeLayout_dragable = R.styleable.DragableRelativeLayout_dragable;

    /**
     * DiggLayout's nine attributes cover size, icon and text placement, minimum sizes, background,
     * layout mode, text size and padding.
     */
    public static final int[] DiggLayout = R.styleable.DiggLayout;
    public static final int DiggLayout_size_mode = R.styleable.DiggLayout_size_mode;
    public static final int DiggLayout_icon_gravity = R.styleable.DiggLayout_icon_gravity;
    public static final int DiggLayout_text_vertical_align = R.styleable.DiggLayout_text_vertical_align;
    public static final int DiggLayout_min_width = R.styleable.DiggLayout_min_width;
    public static final int DiggLayout_min_height = R.styleable.DiggLayout_min_height;
    public static final int DiggLayout_background_res = R.styleable.DiggLayout_background_res;
    public static final int DiggLayout_layout_mode = R.styleable.DiggLayout_layout_mode;
    public static final int DiggLayout_text_size = R.styleable.DiggLayout_text_size;
    public static final int DiggLayout_drawable_padding = R.styleable.DiggLayout_drawable_padding;

    /**
     * CircularImageView has one attribute. Its border colour is ColorIds.circular_image_border,
     * not an attribute.
     */
    public static final int[] CircularImageView = R.styleable.CircularImageView;
    public static final int CircularImageView_border_width = R.styleable.CircularImageView_border_width;
}
