/*
 * Holds one A/B test layer record: a name, an experiment, a random number and an end timestamp.
 * fromJson builds a record from a JSON object and rejects incomplete entries. toJson writes the
 * same four keys back, and toString gives a readable dump for logs.
 */
package com.ss.android.abtest;

import com.bytedance.common.utility.JsonObjectUtils;
import com.bytedance.common.utility.StringUtils;

import org.json.JSONObject;

public class ABLayer {
    String name;
    String experiment;
    /**
     * Non-negative in any instance built by fromJson; the constructor itself does not check it.
     */
    int randomNum;
    long endTimeStamp;

    /**
     * Stores the arguments as given, without the checks that fromJson applies.
     */
    public ABLayer(String name, String experiment, int randomNum, long endTimeStamp) {
        this.name = name;
        this.experiment = experiment;
        this.randomNum = randomNum;
        this.endTimeStamp = endTimeStamp;
    }

    /**
     * Returns null for null input, for a name or experiment rejected by StringUtils.isEmpty, or for a
     * missing or negative randomNum. endTimeStamp defaults to -1 and is not checked.
     */
    public static ABLayer fromJson(JSONObject json) {
        ABLayer layer = null;
        if (json != null) {
            String name = json.optString("name");
            String experiment = json.optString("experiment");
            int randomNum = json.optInt("randomNum", -1);
            long endTimeStamp = json.optLong("endTimeStamp", -1);
            if (!StringUtils.isEmpty(name) && !StringUtils.isEmpty(experiment) && randomNum >= 0) {
                layer = new ABLayer(name, experiment, randomNum, endTimeStamp);
            }
        }
        return layer;
    }


    /**
     * Uses the same four keys that fromJson reads, so its output is shaped for fromJson to parse
     * again.
     */
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        JsonObjectUtils.put(json, "name", name);
        JsonObjectUtils.put(json, "experiment", experiment);
        JsonObjectUtils.put(json, "randomNum", randomNum);
        JsonObjectUtils.put(json, "endTimeStamp", endTimeStamp);
        return json;
    }

    @Override
    public String toString() {
        return "ABLayer{" +
                "name='" + name + '\'' +
                ", experiment='" + experiment + '\'' +
                ", randomNum=" + randomNum +
                ", endTimeStamp=" + endTimeStamp +
                '}';
    }
}
