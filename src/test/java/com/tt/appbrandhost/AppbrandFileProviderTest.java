package com.tt.appbrandhost;

import android.app.Application;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.support.v4.content.FileProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/**
 * The mini apps' file provider hands out a content URI for a file a mini app downloaded (into its
 * temp folder), whose name and size whoever gets it can read, and none for files outside the
 * mini app folders.
 */
@RunWith(RobolectricTestRunner.class)
public class AppbrandFileProviderTest {
    private static final String AUTHORITY = "com.ss.android.quanquan.appbrand.fileprovider";

    @Test
    public void sharesMiniAppFilesOnly() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File dir = new File(app.getCacheDir(), "appbrand_temp");
        dir.mkdirs();
        File note = new File(dir, "note.txt");
        try (FileOutputStream out = new FileOutputStream(note)) {
            out.write("hello".getBytes("UTF-8"));
        }

        Uri uri = FileProvider.getUriForFile(app, AUTHORITY, note);
        assertEquals("content://" + AUTHORITY + "/appbrand_temp/note.txt", uri.toString());
        assertEquals("text/plain", app.getContentResolver().getType(uri));
        try (Cursor c = app.getContentResolver().query(uri, null, null, null, null)) {
            assertTrue(c.moveToFirst());
            assertEquals("note.txt", c.getString(c.getColumnIndex(OpenableColumns.DISPLAY_NAME)));
            assertEquals(5, c.getLong(c.getColumnIndex(OpenableColumns.SIZE)));
        }

        try {
            FileProvider.getUriForFile(app, AUTHORITY, new File(app.getFilesDir(), "secret.txt"));
            fail("a file outside the mini app folders was shared");
        } catch (IllegalArgumentException expected) {
        }
    }
}
