/*
 * Places a native text area over a page. act parses the arguments into an InputUpdateMode, takes a
 * new component id, builds a TextArea in the render's current activity and applies the optional
 * value, hint, font size and colors. It adds the view through the render's native view manager at
 * the parsed left, top, width and height. It then sends an "ok" JSON result with the inputId to
 * the page through invokeHandler and returns the same string. act creates and attaches a view, so
 * it belongs on the main thread. Any exception is logged and "" is returned.
 */
package com.tt.appbrand.webbridge.sync;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.widget.EditText;

import com.tt.appbrand.AppbrandApplicationImpl;
import com.tt.appbrand.WebViewManager;
import com.tt.appbrand.component.nativeview.InputComponent;
import com.tt.appbrand.component.nativeview.InputUpdateMode;
import com.tt.appbrand.util.StringUtil;
import com.tt.appbrand.util.ToolUtils;
import com.tt.appbrand.webbridge.ComponentIDCreator;
import com.tt.appbrand.webbridge.WebEventHandler;
import com.tt.appbrandhost.AppBrandLogger;

import org.json.JSONObject;

/**
 * "insertTextArea": puts a native text area over the page at the style's place and answers the
 * page with its inputId.
 */
public class WebInsertTextAreaHandler extends WebEventHandler {
    private static final String TAG = "WebInsertTextAreaHandler";

    public WebInsertTextAreaHandler(WebViewManager.IRender render, String args, int callBackId) {
        super(render, args, callBackId);
    }

    /**
     * Adapts EditText to InputComponent: the value is the text and the cursor is the selection
     * start.
     */
    static class TextArea extends EditText implements InputComponent {
        TextArea(Context context) {
            super(context);
        }

        @Override
        public String getValue() {
            return getText().toString();
        }

        @Override
        public int getCursor() {
            // TextView gives -1 when there is no selection.
            return getSelectionStart();
        }

        @Override
        public void setValue(String value) {
            setText(value);
        }
    }

    @Override
    public String act() {
        try {
            InputUpdateMode mode = InputUpdateMode.pares(mArgs);
            int inputId = ComponentIDCreator.create();
            TextArea textArea = new TextArea(mRender.getCurrentActivity());
            if (mode.hasValue) {
                textArea.setValue(mode.value);
            }
            if (mode.hasPlaceHolder) {
                textArea.setHint(mode.placeholder);
            }
            // A size of 0 or below keeps the default; the unit is dip, so 16 means 16dp.
            if (mode.fontSize > 0) {
                textArea.setTextSize(TypedValue.COMPLEX_UNIT_DIP, mode.fontSize);
            }
            if (!TextUtils.isEmpty(mode.textColor)) {
                // Color.parseColor throws on a string it cannot read; the catch below then ends
                // the whole insert with no view added and no answer sent.
                textArea.setTextColor(Color.parseColor(ToolUtils.toAndroidStyleColor(mode.textColor)));
            }
            if (!TextUtils.isEmpty(mode.backgroundColor)) {
                textArea.setBackgroundColor(Color.parseColor(ToolUtils.toAndroidStyleColor(mode.backgroundColor)));
            }
            // The view is added before the reply, so the inputId the page receives already names a
            // view that is on screen.
            mRender.getNativeViewManager().addView(inputId, textArea, mode.left, mode.top, mode.width, mode.height);
            JSONObject result = new JSONObject();
            result.put("errMsg", buildErrorMsg("insertTextArea", "ok"));
            result.put("inputId", inputId);
            // Pushes the answer to the page by its callback id, besides returning it.
            AppbrandApplicationImpl.getInst().getWebViewManager().invokeHandler(mRender.getWebViewId(), mCallBackId, result.toString());
            return result.toString();
        } catch (Exception e) {
            // On any failure the page gets no callback and the caller gets "".
            AppBrandLogger.e(TAG, "", e);
        }
        return StringUtil.empty();
    }
}
