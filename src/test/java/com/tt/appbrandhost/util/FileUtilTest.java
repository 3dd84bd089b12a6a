/*
 * Tests FileUtil's unzipping, reading and clearing on zip files built in a temporary folder. zip()
 * writes its arguments as name and text pairs into one p.zip. A second call in the same test would
 * fail because newFile refuses an existing name. UnZipFolder must place entries under the target
 * folder and throw IOException for an entry that would land outside it.
 */
package com.tt.appbrandhost.util;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

/**
 * Unpacking a mini app package: entries land under the app's folder, and none may leave it.
 */
@RunWith(RobolectricTestRunner.class)
public class FileUtilTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Takes names and texts in turns; for example, ("a.js", "x") makes entry a.js holding x. An
     * odd count throws ArrayIndexOutOfBoundsException at the last name.
     */
    private File zip(String... namesAndTexts) throws IOException {
        File file = tmp.newFile("p.zip");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(file))) {
            for (int i = 0; i < namesAndTexts.length; i += 2) {
                out.putNextEntry(new ZipEntry(namesAndTexts[i]));
                out.write(namesAndTexts[i + 1].getBytes("UTF-8"));
                out.closeEntry();
            }
        }
        return file;
    }

    @Test
    public void unpacksNestedFiles() throws Exception {
        File dir = tmp.newFolder("app");
        // Nested entry names create their subfolders, here pages/a.
        FileUtil.UnZipFolder(zip("app-config.json", "{}", "pages/a/a.js", "x").getPath(), dir.getPath());
        assertEquals("{}", FileUtil.readString(new File(dir, "app-config.json").getPath(), "utf-8"));
        assertEquals("x", FileUtil.readString(new File(dir, "pages/a/a.js").getPath(), "utf-8"));

        // clearDir keeps the folder but empties it, so list() gives an empty array rather than
        // null.
        FileUtil.clearDir(dir);
        assertEquals(0, dir.list().length);
    }

    @Test
    public void entryOutsideTheFolderIsRefused() throws Exception {
        File dir = tmp.newFolder("app");
        try {
            // The ../ entry would resolve to the folder's parent, so unzipping must stop with
            // IOException.
            FileUtil.UnZipFolder(zip("../evil.js", "x").getPath(), dir.getPath());
            fail();
        } catch (IOException expected) {
        }
        // Nothing was written beside the target folder. readString answers null for a missing file
        // instead of throwing.
        assertFalse(new File(dir.getParentFile(), "evil.js").exists());
        assertNull(FileUtil.readString(new File(dir, "missing").getPath(), "utf-8"));
    }
}
