/*
 * Builds the empty-state page from three small config holders: create makes a StatusView, copies
 * the title, the description (when non-empty) and the button option into it, hides it and, when
 * the root is a view group, adds it as a child filling the root. Each holder's of and create
 * factories do the same thing, and a null text or button holder leaves that part at the view's
 * default.
 */
package com.ss.android.article.base.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.ss.android.article.base.R;

/**
 * Makes the {@link StatusView} a list shows when it has nothing to show, and places it over the given
 * root view (as its child when the root is a view group).
 */
public class NoDataViewFactory {

    public enum ImgType {
        NOT_FOUND, NOT_NETWORK, NOT_LOCATION
    }

    public static class ImageConfig {
        final ImgType type;

        ImageConfig(ImgType type) {
            this.type = type;
        }

        public static ImageConfig of(ImgType type) {
            return new ImageConfig(type);
        }

        public static ImageConfig create(ImgType type) {
            return of(type);
        }
    }

    /**
     * A null or empty desc keeps the description line hidden; a null title sets empty text.
     */
    public static class TextConfig {
        final String title;
        final String desc;

        TextConfig(String title, String desc) {
            this.title = title;
            this.desc = desc;
        }

        public static TextConfig of(String title) {
            return new TextConfig(title, null);
        }

        public static TextConfig of(String title, String desc) {
            return new TextConfig(title, desc);
        }

        public static TextConfig create(String title) {
            return of(title);
        }

        public static TextConfig create(String title, String desc) {
            return of(title, desc);
        }
    }

    /**
     * A ButtonConfig with a null option, like a null ButtonConfig, leaves the button hidden.
     */
    public static class ButtonOption {
        final String text;
        final View.OnClickListener listener;

        public ButtonOption(String text, View.OnClickListener listener) {
            this.text = text;
            this.listener = listener;
        }
    }

    public static class ButtonConfig {
        final ButtonOption option;

        ButtonConfig(ButtonOption option) {
            this.option = option;
        }

        public static ButtonConfig of(ButtonOption option) {
            return new ButtonConfig(option);
        }

        public static ButtonConfig create(ButtonOption option) {
            return of(option);
        }
    }

    /**
     * The returned view is GONE and stays unattached when root is not a view group, so the caller
     * must then place it, and in either case must make it visible itself.
     */
    public static StatusView create(Context context, View root, ImageConfig image, TextConfig text,
                                    ButtonConfig button) {
        StatusView view = new StatusView(context);
        view.imageView.setImageResource(R.drawable.shared_status_image);
        if (text != null) {
            view.titleView.setText(text.title);
            if (!TextUtils.isEmpty(text.desc)) {
                view.descView.setText(text.desc);
                view.descView.setVisibility(View.VISIBLE);
            }
        }
        if (button != null && button.option != null) {
            view.setButton(button.option.text, button.option.listener);
        }
        // Hidden before it is added, so attaching it over the root does not cover the root's
        // content until a caller shows it.
        view.setVisibility(View.GONE);
        if (root instanceof ViewGroup) {
            ((ViewGroup) root).addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        return view;
    }

    public static StatusView createView(Context context, View root, ImageConfig image, TextConfig text,
                                        ButtonConfig button) {
        return create(context, root, image, text, button);
    }
}
