/*
 * Places an emoji board behind a toggle button as one panel of a PanelSwitcher. attach stores the
 * switcher, binds the board to the input view and installs the button's click listener; after that
 * the switcher and KeyboardPanel drive showWithHeight, setHeight and hide. The icon's selected
 * flag doubles as the panel's selected state. The label view, which may be null, switches between
 * the selected and default strings.
 */
package com.ss.android.article.base.utils.keyboard;

import android.content.Context;
import android.support.graphics.drawable.VectorDrawableCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ss.android.article.base.res.DrawableIds;
import com.ss.android.emoji.binding.EmojiBinder;
import com.ss.android.emoji.view.EmojiBoard;
import com.ss.android.emoji.view.EmojiInputView;

public class EmojiPanelView implements PanelView {

    private Context context;
    private EmojiInputView inputContainer;
    /**
     * Package-visible so EmojiClickListener can test whether the board is shown.
     */
    EmojiBoard board;
    private View toggleButton;
    private ImageView iconView;
    private TextView labelView;
    /**
     * Null until attach runs; EmojiClickListener reads it on every click.
     */
    PanelSwitcher panelSwitcher;
    private String selectedLabel;
    private String defaultLabel;

    private static final String TAG = EmojiPanelView.class.getSimpleName();

    public EmojiPanelView(Context context, EmojiInputView inputContainer, EmojiBoard board,
                          View toggleButton, ImageView iconView, TextView labelView) {
        this(context, inputContainer, board, toggleButton, iconView, labelView, "", "");
    }

    public EmojiPanelView(Context context, EmojiInputView inputContainer, EmojiBoard board,
                          View toggleButton, ImageView iconView, TextView labelView, String selectedString, String defaultString) {
        this.context = context;
        this.inputContainer = inputContainer;
        this.board = board;
        this.toggleButton = toggleButton;
        this.iconView = iconView;
        this.labelView = labelView;
        this.selectedLabel = selectedString;
        this.defaultLabel = defaultString;
    }

    /**
     * Called from attach. It starts the board hidden, wires EmojiBinder between the input view and
     * the board under this class's simple name, and then installs the toggle listener.
     */
    private void bindClickListener() {
        board.setVisibility(View.GONE);
        EmojiBinder.create(context, TAG)
                .setEditText(this.inputContainer)
                .setBoard(this.board);

        this.toggleButton.setOnClickListener(new EmojiClickListener(this));
    }

    @Override
    public int getVisibility() {
        return this.board.getVisibility();
    }

    @Override
    public void showWithHeight(int height) {
        if (null != labelView) {
            labelView.setText(selectedLabel);
        }
        this.iconView.setSelected(true);
        // The selected icon is rebuilt from its vector resource on each show, using the context's
        // theme.
        VectorDrawableCompat drawable = VectorDrawableCompat.create(context.getResources(), DrawableIds.ICON_PANEL_SELECTED, context.getTheme());
        this.iconView.setImageDrawable(drawable);
        // The height is in pixels and comes from KeyboardPanel: either measured, read from the
        // stored preference, or the 275 dp default.
        this.board.setHeight(height);
        this.board.setVisibility(View.VISIBLE);
    }

    @Override
    public void attach(PanelSwitcher switcher) {
        this.panelSwitcher = switcher;
        bindClickListener();
    }

    @Override
    public void setHeight(int height) {
        this.board.setHeight(height);
    }

    @Override
    public boolean isSelected() {
        // KeyboardPanel reads this to decide whether a panel is open.
        return this.iconView.isSelected();
    }

    @Override
    public void hide() {
        if (null != labelView) {
            labelView.setText(defaultLabel);
        }
        this.board.setVisibility(View.GONE);
        this.iconView.setSelected(false);
        VectorDrawableCompat drawable = VectorDrawableCompat.create(context.getResources(), DrawableIds.ICON_PANEL_NORMAL, context.getTheme());
        this.iconView.setImageDrawable(drawable);
        // Focus returns to the input view once the board is gone.
        this.inputContainer.requestFocus();
    }

}
