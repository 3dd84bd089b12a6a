/*
 * Places a TextView behind a toggle button as one panel of a PanelSwitcher. It answers the same
 * show, hide and size calls as the emoji panel, but it does not swap icon drawables or move focus.
 * The icon's selected flag serves as the panel's selected state, and the label view may be null.
 */
package com.ss.android.article.base.utils.keyboard;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ss.android.emoji.view.EmojiInputView;

public class TextPanelView implements PanelView {
    private Context context;
    private EmojiInputView inputContainer;
    /**
     * Package-visible so TextClickListener can test whether the text view is shown.
     */
    TextView contentView;
    private View toggleButton;
    private ImageView iconView;
    private TextView labelView;
    PanelSwitcher panelSwitcher;
    private String selectedLabel;
    private String defaultLabel;

    private static final String TAG = TextPanelView.class.getSimpleName();

    public TextPanelView(Context context, EmojiInputView inputContainer, TextView contentView,
                         View toggleButton, ImageView iconView, TextView labelView) {
        this(context, inputContainer, contentView, toggleButton, iconView, labelView, "", "");
    }

    public TextPanelView(Context context, EmojiInputView inputContainer, TextView contentView,
                         View toggleButton, ImageView iconView, TextView labelView, String selectedString, String deFaultString) {
        this.context = context;
        this.inputContainer = inputContainer;
        this.contentView = contentView;
        this.toggleButton = toggleButton;
        this.iconView = iconView;
        this.labelView = labelView;
        this.selectedLabel = selectedString;
        this.defaultLabel = deFaultString;
    }

    /**
     * Called from attach: the text view starts hidden before the toggle listener is installed.
     */
    private void bindClickListener() {
        this.contentView.setVisibility(View.GONE);
        this.toggleButton.setOnClickListener(new TextClickListener(this));
    }

    @Override
    public int getVisibility() {
        return this.contentView.getVisibility();
    }

    @Override
    public void showWithHeight(int height) {
        if (null != labelView) {
            labelView.setText(selectedLabel);
        }
        this.iconView.setSelected(true);
        // TextView.setHeight fixes the view at exactly this many pixels.
        this.contentView.setHeight(height);
        this.contentView.setVisibility(View.VISIBLE);
    }

    @Override
    public void attach(PanelSwitcher switcher) {
        this.panelSwitcher = switcher;
        bindClickListener();
    }

    @Override
    public void setHeight(int height) {
        this.contentView.setHeight(height);
    }

    @Override
    public boolean isSelected() {
        // KeyboardPanel reads this to decide whether a panel is open.
        return this.iconView.isSelected();
    }

    /**
     * Restores the default label and clears the selected flag; focus is left where it is.
     */
    @Override
    public void hide() {
        if (null != labelView) {
            labelView.setText(defaultLabel);
        }
        this.contentView.setVisibility(View.GONE);
        this.iconView.setSelected(false);
    }
}
