package com.ss.android.model;

import org.json.JSONArray;

/**
 * The impressions recorded for one list group: the group's key, list type and extra, and one
 * JSON entry per impression.
 */
public class ImpressionModel {
    public String keyName;
    public int listType;
    public String extra;
    public JSONArray impressionArray;
}
