/*
 * Parses a JSON update request for a native input into public fields that the caller reads.
 * Presence flags record whether the placeholder, value and style keys were sent, so an absent key
 * can be told from an empty one. Positive sizes and offsets go through
 * NativeDimenUtil.convertRxToPx, while zero or negative ones stay as read.
 */
package com.tt.appbrand.component.nativeview;

import com.tt.appbrand.util.NativeDimenUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设置样式等属性
 */
public class InputUpdateMode {
    public int inputId;

    public int fontSize;

    public int left;
    public int top;
    public int width;
    public int height;
    public int marginBottom;

    public String backgroundColor;
    public String textColor;

    private static final String KEY_PLACEHOLDER = "placeholder";
    public String placeholder;
    public boolean hasPlaceHolder;

    private static final String KEY_VALUE = "value";
    public String value;
    public boolean hasValue;

    public boolean hasStyle;

    /**
     * Throws JSONException only when the text is not a JSON object; missing or mistyped keys fall
     * back to 0 or empty strings through the opt getters.
     */
    public static InputUpdateMode pares(String json) throws JSONException {
        InputUpdateMode mode = new InputUpdateMode();
        JSONObject jsonObject = new JSONObject(json);
        mode.inputId = jsonObject.optInt("inputId");

        mode.hasPlaceHolder = jsonObject.has(KEY_PLACEHOLDER);
        if (mode.hasPlaceHolder) {
            mode.placeholder = jsonObject.optString(KEY_PLACEHOLDER);
        }

        mode.hasValue = jsonObject.has(KEY_VALUE);
        if (mode.hasValue) {
            mode.value = jsonObject.optString(KEY_VALUE);
        }

        // When style is absent or not an object, hasStyle stays false and every style field stays
        // 0 or null.
        JSONObject styleObject = jsonObject.optJSONObject("style");
        if (styleObject != null) {
            mode.hasStyle = true;
            mode.fontSize = styleObject.optInt("fontSize");
            mode.width = styleObject.optInt("width");
            if (mode.width > 0) {
                mode.width = NativeDimenUtil.convertRxToPx(mode.width);
            }

            // Height is read as a double, and the unrounded value is converted, so 10.5 is
            // converted as 10.5 rather than 10.
            mode.height = (int) styleObject.optDouble("height");
            if (mode.height > 0) {
                mode.height = NativeDimenUtil.convertRxToPx(styleObject.optDouble("height"));
            }

            mode.left = styleObject.optInt("left");
            if (mode.left > 0) {
                mode.left = NativeDimenUtil.convertRxToPx(mode.left);
            }

            mode.top = styleObject.optInt("top");
            if (mode.top > 0) {
                mode.top = NativeDimenUtil.convertRxToPx(mode.top);
            }
            mode.marginBottom = styleObject.optInt("marginBottom");
            if (mode.marginBottom > 0) {
                mode.marginBottom = NativeDimenUtil.convertRxToPx(mode.marginBottom);
            }

            mode.backgroundColor = styleObject.optString("backgroundColor");
            mode.textColor = styleObject.optString("color");
        }

        return mode;
    }

}
