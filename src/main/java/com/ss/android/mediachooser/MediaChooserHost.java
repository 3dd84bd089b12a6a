package com.ss.android.mediachooser;

import org.json.JSONObject;

/**
 * A screen that hosts the chooser's fragments: it hands them the gd_ext_json extra it was opened with, which also
 * serves as the parameters of their events. A host implements one of the three names of that extra.
 */
public interface MediaChooserHost {

    default JSONObject getGdExtJson() {
        return getExtraJson();
    }

    default JSONObject getExtraJson() {
        return getExtJson();
    }

    default JSONObject getExtJson() {
        return getGdExtJson();
    }

    default JSONObject getEventParams() {
        return getExtraJson();
    }

    default JSONObject getStatParams() {
        return getExtraJson();
    }
}
