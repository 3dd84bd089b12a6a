/*
 * Queries the media store for external videos no larger than the "max_select_size" extra, newest
 * first, and lists them by display name. mMedias and the name list are filled in the same cursor
 * order, so a list position indexes straight into mMedias. Tapping a row returns that one video
 * and finishes the activity.
 */
package com.tt.appbrand.chooser;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.tt.appbrand.chooser.entity.Media;

import java.util.ArrayList;

/**
 * Lists the device's videos no bigger than "max_select_size"; picking one returns it in
 * "select_result" with RESULT_SELECTED.
 */
public class PickerActivity extends Activity {
    public static final int RESULT_SELECTED = 19901026;

    private final ArrayList<Media> mMedias = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without the extra the limit is Long.MAX_VALUE, so every video passes the size filter.
        long maxSize = getIntent().getLongExtra("max_select_size", Long.MAX_VALUE);
        ArrayList<String> names = new ArrayList<>();
        Cursor cursor = getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Video.Media.DATA, MediaStore.Video.Media.DISPLAY_NAME, MediaStore.Video.Media.SIZE},
                MediaStore.Video.Media.SIZE + " <= ?", new String[]{String.valueOf(maxSize)},
                MediaStore.Video.Media.DATE_ADDED + " DESC");
        // A null cursor leaves both lists empty, and the activity shows an empty list.
        if (cursor != null) {
            while (cursor.moveToNext()) {
                // Column indexes follow the projection order: 0 is the path, 1 the display name
                // and 2 the size.
                mMedias.add(new Media(cursor.getString(0), cursor.getString(1), cursor.getLong(2)));
                names.add(cursor.getString(1));
            }
            cursor.close();
        }
        ListView listView = new ListView(this);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ArrayList<Media> result = new ArrayList<>();
                result.add(mMedias.get(position));
                // The result is always a list, even for a single pick, so the caller reads
                // "select_result" as a parcelable array list.
                setResult(RESULT_SELECTED, new Intent().putParcelableArrayListExtra("select_result", result));
                finish();
            }
        });
        setContentView(listView);
    }
}
