/*
 * Search header layout that wires its child views once inflation finishes. The back, clear and
 * search buttons share one click listener, and the input gets a text watcher and an editor-action
 * listener. The click and editor-action helpers read actionListener and searchInput straight from
 * this bar, which is why those fields are package-visible. Those helpers skip their callbacks
 * until setTitleBarActionListener has been called.
 */
package com.ss.android.publish.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ss.android.article.base.feature.search.SSAutoCompleteTextView;
import com.ss.android.publish.PublishResources;

public class SearchTitleBar extends RelativeLayout {

    private ImageView backButton;
    ImageView clearButton;
    TextView searchButton;
    /**
     * Null until onFinishInflate runs, so getEditTextView returns null for a bar built in code
     * without inflation.
     */
    SSAutoCompleteTextView searchInput;

    private View.OnClickListener clickListener = new SearchTitleBarClickListener(this);

    TitleBarActionListener actionListener;

    public interface TitleBarActionListener {
        void onLeftClick();
        void onClear();
        void onSearch(String keyword);
    }

    public SearchTitleBar(Context context) {
        super(context);
    }

    public SearchTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SearchTitleBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public SSAutoCompleteTextView getEditTextView() {
        return searchInput;
    }


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // The layout must contain views with these ids and types; a missing id yields null, and
        // the setOnClickListener calls below then throw.
        backButton = (ImageView)findViewById(PublishResources.id.search_back);
        clearButton = (ImageView)findViewById(PublishResources.id.search_clear);
        searchButton = (TextView)findViewById(PublishResources.id.search_button);
        searchInput = (SSAutoCompleteTextView)findViewById(PublishResources.id.search_input);

        backButton.setOnClickListener(clickListener);
        clearButton.setOnClickListener(clickListener);
        searchButton.setOnClickListener(clickListener);
        searchInput.addTextChangedListener(new SearchTextWatcher(this));
        searchInput.setOnEditorActionListener(new SearchEditorActionListener(this));
    }

    public void setTitleBarActionListener(TitleBarActionListener titleBarActionListener) {
        // Replaces any earlier listener; passing null turns the callbacks off.
        actionListener = titleBarActionListener;
    }

}
