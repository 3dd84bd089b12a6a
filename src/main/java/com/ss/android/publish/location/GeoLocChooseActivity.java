/*
 * Hosts the location picker: onCreate copies the selected item, event name and concern id from the
 * launching intent into a new LocationFragment's arguments and adds it to the fragment container.
 * It also supplies the extra JSON attached to event logs, parsed from the "gd_ext_json" intent
 * extra. Saving and restoring state skip the superclass, so no fragment state is kept across
 * recreation.
 */
package com.ss.android.publish.location;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.bytedance.common.utility.StringUtils;
import com.ss.android.common.event.extra.ExtJsonProvider;
import com.ss.android.newmedia.activity.BaseSwipeActivity;
import com.ss.android.publish.PublishResources;

import org.json.JSONException;
import org.json.JSONObject;

public class GeoLocChooseActivity extends BaseSwipeActivity implements ExtJsonProvider {
    @Override
    public JSONObject getExtJson() {
        // A missing or empty string yields an empty object; a string that fails to parse leaves
        // null, which fragments then store as their extJson.
        String jsonString = getIntent().getStringExtra("gd_ext_json");
        JSONObject jsonObject = null;
        try {
            if (StringUtils.isEmpty(jsonString)) {
                jsonObject = new JSONObject();
            } else {
                jsonObject = new JSONObject(jsonString);
            }
        } catch (JSONException e) {
        }
        return jsonObject;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(PublishResources.layout.activity_geo_loc_choose);
        LocationFragment locationFragment = new LocationFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("selected_poi_item",
                getIntent().getParcelableExtra("selected_poi_item"));
        bundle.putString("event_name", getIntent().getStringExtra("event_name"));
        // A missing concern id becomes 0.
        bundle.putLong("concern_id", getIntent().getLongExtra("concern_id", 0l));
        locationFragment.setArguments(bundle);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.add(PublishResources.id.fragment_container, locationFragment);
        fragmentTransaction.commit();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // 不调用父类实现，不保存状态
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // 不调用父类实现，不恢复状态
    }
}
