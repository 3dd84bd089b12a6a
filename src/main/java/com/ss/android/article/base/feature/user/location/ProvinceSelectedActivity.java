/*
 * Shows the provinces from a string-array resource in a plain ListView built in code. The tapped
 * province goes back to the calling activity with RESULT_OK as a LocationResult, and the activity
 * then finishes.
 */
package com.ss.android.article.base.feature.user.location;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.ss.android.article.base.feature.user.location.model.LocationResult;
import com.ss.android.mine.R;

/**
 * Lists the provinces; the one tapped goes back to the opener as the "location" extra.
 */
public class ProvinceSelectedActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The adapter and the click listener use this same array, so the listener's position
        // indexes it directly; it is final so the anonymous listener can capture it.
        final String[] provinces = getResources().getStringArray(R.array.provinces);
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, provinces));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent data = new Intent();
                // The city is null, so LocationResult.toString gives the province alone.
                data.putExtra("location", new LocationResult(provinces[position], null));
                setResult(RESULT_OK, data);
                finish();
            }
        });
        setContentView(list);
    }
}
