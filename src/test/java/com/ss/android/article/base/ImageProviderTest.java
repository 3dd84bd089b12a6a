/*
 * Checks that the image content provider serves the cached files named by a packed URI segment.
 * cache() writes content where ImageManager keeps the image for a key's hex digest. payload()
 * deflates a JSON naming an origin key and a thumb key, then Base64-encodes it. read() opens the
 * URI through the ContentResolver and reads the returned descriptor. Both kinds are requested with
 * the same payload; only the path segment before it picks origin or thumb.
 */
package com.ss.android.article.base;

import android.content.ContentResolver;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.util.Base64;

import com.bytedance.common.utility.DigestUtils;
import com.ss.android.article.base.feature.app.image.ImageManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.Deflater;

import server.Net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/**
 * The image provider, asked through the app's ContentResolver as pages ask it: it serves the cached
 * original or thumb image that the URI's packed payload names.
 */
@RunWith(RobolectricTestRunner.class)
public class ImageProviderTest {

    /**
     * The provider's authority; each path below is appended to it.
     */
    private static final String BASE = "content://com.ss.android.quanquan.ImageProvider/";

    @Before
    public void setUp() {
        Net.start();
    }

    private static String payload() {
        String json = "{\"origin\":{\"uri\":\"origin/7001\",\"urls\":[]},\"thumb\":{\"uri\":\"thumb/7001\",\"urls\":[]}}";
        // The JSON is far under 1024 bytes, so one deflate call after finish() returns the whole
        // compressed stream. The copy then trims the buffer to the n bytes written.
        Deflater d = new Deflater();
        d.setInput(json.getBytes(StandardCharsets.UTF_8));
        d.finish();
        byte[] buf = new byte[1024];
        int n = d.deflate(buf);
        d.end();
        byte[] out = new byte[n];
        System.arraycopy(buf, 0, out, 0, n);
        // URL_SAFE replaces '+' and '/' with '-' and '_', and NO_WRAP drops line breaks, so the
        // payload fits in a single path segment.
        return Base64.encodeToString(out, Base64.URL_SAFE | Base64.NO_WRAP);
    }

    private static void cache(String uri, String content) throws Exception {
        // The file is placed at ImageManager's path for the hex digest of the same uri string the
        // payload names, which is where the provider must find it for the test to pass.
        File f = new File(new ImageManager(RuntimeEnvironment.getApplication()).getImageFilePath(DigestUtils.hexDigest(uri)));
        // Creates the cache directory, which may not exist yet in a fresh test app.
        f.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(content.getBytes(StandardCharsets.UTF_8));
        }
    }

    private static String read(String path) throws Exception {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        ParcelFileDescriptor pfd = resolver.openFileDescriptor(Uri.parse(BASE + path), "r");
        // If the provider returns no descriptor, the assertion fails with the path as its message.
        assertNotNull(path, pfd);
        // Read through the served descriptor with the JVM's own stream (closing the descriptor
        // through Android's IoBridge needs java.io opened to Robolectric).
        try (InputStream in = new FileInputStream(pfd.getFileDescriptor())) {
            byte[] b = new byte[64];
            // One read of up to 64 bytes is enough for the short, non-empty strings cached here,
            // and only the n bytes read are decoded.
            int n = in.read(b);
            return new String(b, 0, n, StandardCharsets.UTF_8);
        }
    }

    @Test
    public void servesTheCachedOriginalOrThumbNamedByTheUri() throws Exception {
        cache("origin/7001", "ORIGIN");
        cache("thumb/7001", "THUMB");
        String p = payload();

        // The trailing "/1/0" segments are sent as they are, both for origin and for thumb.
        assertEquals("ORIGIN", read("getimage/origin/" + p + "/1/0"));
        assertEquals("THUMB", read("getimage/thumb/" + p + "/1/0"));
    }
}
