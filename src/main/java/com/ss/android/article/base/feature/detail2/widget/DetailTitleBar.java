/*
 * Inflates the bar's layout into itself, finds its children, and wires back, more, share and the
 * avatar to two callbacks the screen sets later; until a callback is set, those clicks do nothing.
 * Two pieces of state decide what shows: style, where only 3 hides share, more and the media
 * account, and infoTitleVisible, which keeps the media account hidden while the info title shows.
 * reset returns the bar to style 0 for a new article, and release dismisses any popup still held
 * in popupRef.
 */
package com.ss.android.article.base.feature.detail2.widget;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ss.android.res.R;

import java.lang.ref.WeakReference;

/**
 * The detail screen's top bar: back, the media account (name and avatar) or an info title, a picture
 * group's title, search, share and more. Style 1 is a native picture group, 2 a wap picture group, 3 a
 * deleted article.
 */
public class DetailTitleBar extends LinearLayout {

    /** What the detail screen does on the bar's clicks. */
    public interface ChildViewClickCallback {
        void onPageCloseClicked();

        void onMoreClicked();

        void onAddressEditClicked(View view);
    }

    /** The clicks of the bar's browser style (home, reply, back, web back, refresh, close). */
    public interface TitleBarCallback {
        void onHomeClick();

        void onReplyClick();

        void onActionBackClick();

        void onBackClick();

        void onBackWebClick();

        void onAddressEditClicked(View view);

        void onRefreshClick();

        void onCloseClick();
    }

    public interface OnUserAvatarClickListener {
        void onUserAvatarClick(View view);
    }

    public interface ShareBar {
        void share();
    }

    public interface MoreMenu {
        void show(View anchor);
    }

    TitleBarCallback titleBarCallback;
    ShareBar shareBar;
    MoreMenu moreMenu;
    /**
     * Held weakly, so the popup can be collected once nothing else refers to it; release dismisses
     * it only if it is still present.
     */
    WeakReference<PopupWindow> popupRef;
    View titleImage;
    TextView titleView;
    boolean imageLoaded;

    private ChildViewClickCallback childViewClickCallback;
    private OnUserAvatarClickListener userAvatarClickListener;
    private final ImageView backView;
    private final View pgcLayout;
    private final SimpleDraweeView pgcAvatar;
    private final TextView pgcName;
    private final ImageView searchView;
    private final ImageView shareView;
    private final ImageView moreView;
    /**
     * Only 3 has any effect in setTitleBarStyle; other values are just stored.
     */
    private int style;
    /**
     * Set only by setInfoTitleBarVisibility and read by showPgcLayout; setPictureTitleText shows
     * the same title view without changing it.
     */
    private boolean infoTitleVisible;

    public DetailTitleBar(Context context) {
        this(context, null);
    }

    public DetailTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        inflate(context, R.layout.detail_title_bar, this);
        backView = (ImageView) findViewById(R.id.action_back);
        pgcLayout = findViewById(R.id.title_pgc_layout);
        pgcAvatar = (SimpleDraweeView) findViewById(R.id.title_pgc_avatar);
        pgcName = (TextView) findViewById(R.id.title_pgc_name);
        titleView = (TextView) findViewById(R.id.title_info_text);
        titleImage = findViewById(R.id.title_image);
        searchView = (ImageView) findViewById(R.id.title_search);
        shareView = (ImageView) findViewById(R.id.shareBtn);
        moreView = (ImageView) findViewById(R.id.moreBtn);
        // Each listener reads its callback at click time, so callbacks may be set or replaced
        // after construction.
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (childViewClickCallback != null) {
                    childViewClickCallback.onPageCloseClicked();
                }
            }
        });
        moreView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (childViewClickCallback != null) {
                    childViewClickCallback.onMoreClicked();
                }
            }
        });
        // The share button goes to the same onMoreClicked callback as the more button.
        shareView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (childViewClickCallback != null) {
                    childViewClickCallback.onMoreClicked();
                }
            }
        });
        pgcAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (userAvatarClickListener != null) {
                    userAvatarClickListener.onUserAvatarClick(v);
                }
            }
        });
    }

    public void setOnChildViewClickCallback(ChildViewClickCallback callback) {
        this.childViewClickCallback = callback;
    }

    public void setOnUserAvatarClickListener(OnUserAvatarClickListener listener) {
        this.userAvatarClickListener = listener;
    }

    /**
     * Style 3 only hides views; moving from 3 to another style does not show them again.
     */
    public void setTitleBarStyle(int style) {
        this.style = style;
        if (style == 3) {
            shareView.setVisibility(GONE);
            moreView.setVisibility(GONE);
            pgcLayout.setVisibility(GONE);
        }
    }

    /** The article is gone: only the back button stays. */
    public void onItemDeleted() {
        // Besides what style 3 hides, the title view is hidden too; the search icon's visibility
        // is left as it was.
        setTitleBarStyle(3);
        titleView.setVisibility(GONE);
    }

    public void setPgcName(String name) {
        pgcName.setText(name);
    }

    public void setPgcAvatar(Uri avatar) {
        pgcAvatar.setImageURI(avatar);
    }

    public void setUserAvatar(String url) {
        // A null or empty address clears the avatar by passing a null URI.
        pgcAvatar.setImageURI(TextUtils.isEmpty(url) ? null : Uri.parse(url));
    }

    public void setPgcClickListener(View.OnClickListener listener) {
        pgcLayout.setOnClickListener(listener);
    }

    public void setPgcLayoutVisibility(int visibility) {
        pgcLayout.setVisibility(visibility);
    }

    /**
     * Also detaches the media account's click listener, so a new article starts with no click
     * target there.
     */
    public void resetPgcLayout() {
        pgcLayout.setVisibility(GONE);
        pgcName.setText(null);
        pgcLayout.setOnClickListener(null);
    }

    public void showPgcLayout() {
        // The media account shows only while the style is not 3 and the info title is not shown in
        // its place.
        if (style != 3 && !infoTitleVisible) {
            pgcLayout.setVisibility(VISIBLE);
        }
    }

    public void showPgcInfo() {
        showPgcLayout();
    }

    public void setInfoTitle(String title) {
        titleView.setText(title);
    }

    public void setInfoTitleBarVisibility(boolean visible) {
        infoTitleVisible = visible;
        titleView.setVisibility(visible ? VISIBLE : GONE);
        // Hiding the info title does not bring the media account back; that takes a call to
        // showPgcLayout.
        if (visible) {
            pgcLayout.setVisibility(GONE);
        }
    }

    public void showInfo() {
        // The info title shows exactly when it holds text, for example after setInfoTitle with a
        // non-empty string.
        setInfoTitleBarVisibility(!TextUtils.isEmpty(titleView.getText()));
    }

    /** A picture group's title: shown in the info title's place. */
    public void setPictureTitleText(String title) {
        titleView.setText(title);
        titleView.setVisibility(TextUtils.isEmpty(title) ? GONE : VISIBLE);
    }

    public void setSearchIconVisibility(int visibility) {
        searchView.setVisibility(visibility);
    }

    public void setSearchClickListener(View.OnClickListener listener) {
        searchView.setOnClickListener(listener);
    }

    public void setMoreBtnVisibility(boolean visible) {
        moreView.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setShareEnabled(boolean enabled) {
        shareView.setEnabled(enabled);
        // Disabling also removes the button from the bar instead of leaving it disabled in place.
        shareView.setVisibility(enabled ? VISIBLE : GONE);
    }

    /** Back to the bar of a new article: no info title, the media account hidden until shown. */
    public void reset() {
        // setTitleBarStyle(0) shows nothing, so share and more are made visible explicitly below.
        setInfoTitleBarVisibility(false);
        resetPgcLayout();
        setTitleBarStyle(0);
        shareView.setVisibility(VISIBLE);
        moreView.setVisibility(VISIBLE);
    }

    public void refresh() {
        // Reapplies the stored style: for style 3 it hides share, more and the media account again
        // if something showed them; for other styles it changes nothing.
        setTitleBarStyle(style);
    }

    public void resume() {
        refresh();
    }

    public void release() {
        // Dismisses only a popup that is still reachable, then clears the reference so a second
        // call does nothing.
        if (popupRef != null && popupRef.get() != null) {
            popupRef.get().dismiss();
            popupRef.clear();
        }
    }
}
