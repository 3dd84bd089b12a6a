/*
 * Manages editable key/value rows in a LinearLayout and converts them to and from a JSONObject.
 * addRow attaches text watchers and a remove listener that share the row's ParamEntry, so edits
 * and deletions change entries directly, and toJson reads from entries. Value text is typed by
 * parseValue: quoted numbers stay strings, bare numbers and true/false become numbers and
 * booleans. fillFromJson quotes numeric strings so they keep their string type on the way back.
 */
package com.ss.android.module.verify_applog;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

import com.ss.android.module.verify.res.LayoutIds;
import com.ss.android.module.verify.res.ViewIds;

public class ParamEditor {
    /**
     * Matches a number wrapped in double quotes; group 1 holds the signed integer part and group 2
     * the optional fraction, so "-3.5" in quotes gives -3 and .5.
     */
    private static final Pattern NUMBER_PATTERN = Pattern.compile("^\"(-?\\d+)(\\.\\d+)?\"$");

    /**
     * One mutable row; the same instance sits in entries and is the target of that row's watchers
     * and remove listener.
     */
    static class ParamEntry {
        String key;
        String value;

        public ParamEntry(String k, String v) {
            key = k;
            value = v;
        }
    }

    LinearLayout container;

    /**
     * Rows are appended in the same order as entries, so toJson sees keys in on-screen order;
     * RowRemoveListener removes an entry by identity.
     */
    List<ParamEntry> entries = new ArrayList<>();

    public ParamEditor(LinearLayout container) {
        this.container = container;
    }

    /**
     * Null or empty text gives null, which toJson rejects. Exactly "true" or "false" gives a
     * Boolean. A quoted number loses its quotes but stays text, so quoted 1.50 becomes "1.50".
     * Otherwise Long is tried, then Double: "42" gives 42L and "1.5" gives 1.5, while "abc" or
     * "TRUE" stays the original string. "NaN" becomes a Double that JSONObject.put rejects.
     */
    private static Object parseValue(String value) {
        Object finalValue = value;
        if (value == null || value.isEmpty()) {
            finalValue = null;
        } else if ("true".equals(value) || "false".equals(value)) {
            try {
                finalValue = Boolean.parseBoolean(value);
            } catch (Exception e) {
            }
        } else {
            Matcher matcher = NUMBER_PATTERN.matcher(value);
            if (matcher.find() && matcher.groupCount() == 2) {
                finalValue = matcher.group(1);
                String other = matcher.group(2);
                if (other != null) {
                    finalValue += other;
                }
            } else {
                try {
                    finalValue = Long.parseLong(value);
                } catch (Exception e) {
                    try {
                        finalValue = Double.parseDouble(value);
                    } catch (Exception exe1) {

                    }
                }
            }
        }
        return finalValue;
    }

    /**
     * The text is set before the watchers are attached, so filling a row does not trigger its own
     * watchers.
     */
    private void addRow(ParamEntry entry) {
        LayoutInflater inflater = LayoutInflater.from(container.getContext());
        View item = inflater.inflate(LayoutIds.paramItem, container, false);
        EditText keyView = item.findViewById(ViewIds.paramKey);
        EditText valueView = item.findViewById(ViewIds.paramValue);
        View removeView = item.findViewById(ViewIds.paramDelete);
        keyView.setText(entry.key);
        valueView.setText(entry.value);
        entries.add(entry);
        // 添加到容器中
        container.addView(item, container.getChildCount());
        keyView.addTextChangedListener(new KeyTextWatcher(this, entry));
        valueView.addTextChangedListener(new ValueTextWatcher(this, entry));
        removeView.setOnClickListener(new RowRemoveListener(this, entry, item));
    }

    public void addEmptyRow() {
        addRow(new ParamEntry("", ""));
    }

    /**
     * Removes every row and rebuilds them from the object; a null object just leaves the editor
     * empty. JSONObject.NULL is not Java null, so it becomes a row with the text "null", which
     * toJson writes back as the string "null".
     */
    public void fillFromJson(JSONObject jsonObject) {
        entries.clear();
        container.removeAllViews();
        if (jsonObject != null) {
            Iterator<String> keys = jsonObject.keys();
            entries = new ArrayList<>();
            while (keys.hasNext()) {
                String k = keys.next();
                Object v = jsonObject.opt(k);
                if (k != null && v != null) {
                    // 如果是String类型的数字，转化成带引号包含的字符串
                    if (v instanceof String) {
                        // Numeric strings are quoted so that parseValue keeps them as strings:
                        // "007" shows as quoted 007 and comes back as "007". A non-string number
                        // such as Integer 7 shows as 7 and comes back as Long 7.
                        if (((String) v).matches("^(-?\\d+)(\\.\\d+)?$")) {
                            ParamEntry row = new ParamEntry(k, "\"" + v.toString() + "\"");
                            addRow(row);
                        } else {
                            ParamEntry row = new ParamEntry(k, v.toString());
                            addRow(row);
                        }
                    } else {
                        ParamEntry row = new ParamEntry(k, v.toString());
                        addRow(row);
                    }
                }
            }
        }
    }

    /**
     * Works in row order and stops at the first row with an empty key or empty value, naming that
     * row's index. A repeated key overwrites the earlier one: rows a=1 then a=2 give {"a":2}.
     */
    public JSONObject toJson() throws IllegalArgumentException {
        JSONObject object = new JSONObject();
        for (int i = 0; i < entries.size(); i++) {
            ParamEntry entry = entries.get(i);
            String key = entry.key;
            if (TextUtils.isEmpty(key) ) {
                throw new IllegalArgumentException("key is empty " + i);
            }
            String valueString = entry.value;
           Object value = parseValue(valueString);
            if (value == null) {
                throw new IllegalArgumentException(String.format("value is valid:(%s) %d", valueString, i));
            }
            try {
                object.put(key, value);
            } catch (Exception e) {
                e.printStackTrace();
                throw new IllegalArgumentException(e.getMessage());
            }
        }
        return object;
    }
}
