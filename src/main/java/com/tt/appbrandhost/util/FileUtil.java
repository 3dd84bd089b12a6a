/*
 * Static file helpers for mini app packages. Reading, copying, asset copying and unzipping all
 * stream through copy with an 8 KB buffer; writeTo creates or overwrites its target and closes
 * only the output. UnZipFolder resolves each entry to a canonical path and refuses any that falls
 * outside the output root. delete and clearDir recurse into each other to remove a tree depth
 * first. close swallows close errors.
 */
package com.tt.appbrandhost.util;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * File work of the mini app packages: read, copy, unzip and delete.
 */
public class FileUtil {

    /**
     * @return the file's text, or null when it cannot be read
     */
    public static String readString(String path, String charset) {
        // Any IOException, including an unknown charset name from toString, yields null.
        InputStream in = null;
        try {
            in = new FileInputStream(path);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            copy(in, out);
            return out.toString(charset);
        } catch (IOException e) {
            return null;
        } finally {
            close(in);
        }
    }

    public static void copyFile(File src, File dest, boolean overwrite) throws IOException {
        // An existing target with overwrite false is left alone and nothing is read.
        if (dest.exists() && !overwrite) {
            return;
        }
        File parent = dest.getParentFile();
        if (parent != null && !parent.exists()) {
            // If the directories cannot be made, opening dest in writeTo throws
            // FileNotFoundException.
            parent.mkdirs();
        }
        // Opened only after the parent directories exist; a missing src throws here, leaving those
        // directories behind.
        InputStream in = new FileInputStream(src);
        try {
            writeTo(in, dest);
        } finally {
            close(in);
        }
    }

    public static void copyAssets(Context context, String assetName, String destPath) throws IOException {
        InputStream in = context.getAssets().open(assetName);
        try {
            File dest = new File(destPath);
            if (dest.getParentFile() != null) {
                dest.getParentFile().mkdirs();
            }
            writeTo(in, dest);
        } finally {
            close(in);
        }
    }

    /**
     * Unpacks every entry of the zip under outDir; an entry that would land outside outDir fails.
     */
    public static void UnZipFolder(String zipPath, String outDir) throws IOException {
        // Canonical root, so it is compared with the canonical targets below on the same terms.
        File root = new File(outDir).getCanonicalFile();
        ZipInputStream zin = new ZipInputStream(new FileInputStream(zipPath));
        try {
            ZipEntry entry;
            while ((entry = zin.getNextEntry()) != null) {
                // Canonical form resolves ".." and links: with outDir /data/app, the entry "../x"
                // becomes /data/x.
                File target = new File(root, entry.getName()).getCanonicalFile();
                // The separator is appended so /data/app2/x is not taken as inside /data/app; an
                // entry that resolves to the root itself, such as "./", also fails this test.
                if (!target.getPath().startsWith(root.getPath() + File.separator)) {
                    // Entries written before the bad one stay on disk.
                    throw new IOException("zip entry outside target: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    target.mkdirs();
                } else {
                    target.getParentFile().mkdirs();
                    // writeTo closes only its output, so zin stays open and the loop reads the
                    // next entry.
                    writeTo(zin, target);
                }
            }
        } finally {
            close(zin);
        }
    }

    /**
     * Empties dir, keeping the directory itself.
     */
    public static void clearDir(File dir) {
        // A null dir, or one listFiles cannot read, is left as it is.
        File[] children = dir == null ? null : dir.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
    }

    public static void delete(File file) {
        if (file == null) {
            return;
        }
        // Children go first because File.delete does not remove a directory that still has
        // contents.
        if (file.isDirectory()) {
            clearDir(file);
        }
        file.delete();
    }

    private static void writeTo(InputStream in, File dest) throws IOException {
        OutputStream out = new FileOutputStream(dest);
        try {
            copy(in, out);
        } finally {
            close(out);
        }
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        // Read returns -1 at end of stream; each chunk is written with its exact length n, so a
        // short final read writes no stale bytes.
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
    }

    /**
     * Close failures are swallowed so they cannot replace the exception that ended the work.
     */
    private static void close(java.io.Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException ignored) {
            }
        }
    }
}
