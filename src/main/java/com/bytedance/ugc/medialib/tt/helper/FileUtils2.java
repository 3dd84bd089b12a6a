/*
 * File-system helpers built on BaseFileUtils: copying a bundled asset out once, extracting a zip
 * into an empty folder, streaming bytes, writing text, and creating, sizing and deleting files and
 * directory trees. Most methods report problems through return values or by logging and printing
 * stack traces rather than throwing. unzip and copyStream are the exceptions and propagate
 * IOException. Private helpers (mkdirsSafe, ensureParentExists, isInsideDir) back the public
 * methods, and copyStream closes the streams it is given.
 */
package com.bytedance.ugc.medialib.tt.helper;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.bytedance.common.utility.Logger;
import com.ss.android.article.base.utils.BaseFileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class FileUtils2 extends BaseFileUtils {
    public static void copyAssetToFile(Context context, String fileName, String distPath) {
        // Does nothing if either argument is empty or if distPath already exists as a regular
        // file, so an earlier copy is reused rather than refreshed.
        if (!(TextUtils.isEmpty(fileName) || TextUtils.isEmpty(distPath) || isFileExists(distPath))) {
            InputStream inputStream = null;
            FileOutputStream fos = null;
            try {
                inputStream = context.getAssets().open(fileName);
                fos = new FileOutputStream(new File(distPath));
                byte[] buffer = new byte[1024];
                while (true) {
                    int len = inputStream.read(buffer);
                    if (len == -1) {
                        break;
                    }
                    fos.write(buffer, 0, len);
                }
            } catch (IOException ex) {
                ex.printStackTrace();
            } finally {
                // The output is flushed and closed before the input, each in its own try, so a
                // failure closing one still lets the other close.
                if (fos != null) {
                    try {
                        fos.flush();
                        fos.close();
                    } catch (IOException ex2) {
                        ex2.printStackTrace();
                    }
                }
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException ex3) {
                        ex3.printStackTrace();
                    }
                }
            }
        }
    }

    public static void mkParentDirs(File file) {
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            mkdirsSafe(parent);
        }
    }

    public static void unzip(File zipFile, String destDirPath) throws IOException {
        // Extraction is skipped entirely when the destination directory already has any content;
        // to extract afresh, a caller must clear it first, for example with recreateDir.
        if (!isDirNotEmpty(destDirPath)) {
            File destDir = new File(destDirPath);
            if (!destDir.exists()) {
                destDir.mkdirs();
            }
            ZipFile zip = new ZipFile(zipFile);
            Enumeration<? extends ZipEntry> entries = zip.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                String name = entry.getName();
                File entryFile = new File(destDir, name);
                // Entries whose names resolve outside destDir, such as "../x", are skipped without
                // being written.
                if (!isInsideDir(destDir, entryFile)) {
                    continue;
                }
                if (entry.isDirectory()) {
                    entryFile.mkdirs();
                } else {
                    // Parent folders are created first because a zip need not list a directory
                    // entry before the files inside it.
                    mkParentDirs(entryFile);
                    entryFile.createNewFile();
                    OutputStream os = new FileOutputStream(entryFile);
                    try {
                        // copyStream closes both streams itself, so os is already closed by the
                        // time this finally block runs.
                        copyStream(zip.getInputStream(entry), os);
                    } finally {
                        os.close();
                    }
                }
            }
            zip.close();
        }
    }

    public static void copyStream(InputStream input, OutputStream output) throws IOException {
        try {
            // The read buffer is 512 KB (524288 bytes), and each chunk is flushed right after it
            // is written.
            byte[] buffer = new byte[524288];
            input = makeInputBuffered(input);
            output = makeOutputBuffered(output);
            while (true) {
                int len = input.read(buffer);
                if (len != -1) {
                    output.write(buffer, 0, len);
                    output.flush();
                } else {
                    return;
                }
            }
        } catch (IOException ex) {
            throw ex;
        } finally {
            // Both streams are closed on every exit path, so callers hand over ownership and must
            // not use the streams afterwards.
            closeStream(input);
            closeStream(output);
        }
    }

    public static synchronized void writeStringToFile(String fileName, String content, boolean append) {
        // A null name or null content makes this a no-op. Because the method is static
        // synchronized, concurrent calls within one process write one at a time.
        if (!(fileName == null || content == null)) {
            File file = new File(fileName);
            FileWriter writer = null;
            try {
                if (!file.exists()) {
                    // A missing path is neither a file nor a directory, so createFileOrDir only
                    // creates missing parent folders here; FileWriter then creates the file
                    // itself.
                    createFileOrDir(file);
                }
                writer = new FileWriter(file, append);
                writer.write(content);
                writer.flush();
                if (writer != null) {
                    try {
                        writer.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            } catch (IOException e2) {
                // IOExceptions are swallowed after the writer is closed, so the caller gets no
                // signal of a failed write. Other throwables are rethrown after closing.
                if (writer != null) {
                    try {
                        writer.close();
                    } catch (IOException e3) {
                        e3.printStackTrace();
                    }
                }
            } catch (Throwable th) {
                if (writer != null) {
                    try {
                        writer.close();
                    } catch (IOException e4) {
                        e4.printStackTrace();
                    }
                }
                throw th;
            }
        }
    }

    public static boolean isExternalStorageMounted() {
        // Compares against "mounted", the value of Environment.MEDIA_MOUNTED.
        return Environment.getExternalStorageState().equals("mounted");
    }

    /**
     * Returns true only for an existing regular file; directories and null or empty paths give
     * false.
     */
    public static boolean isFileExists(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return false;
        }
        File file = new File(filePath);
        if (!file.isFile() || !file.exists()) {
            return false;
        }
        return true;
    }

    /**
     * Works depth-first, removing files and subdirectories before their parent, because
     * File.delete cannot remove a non-empty directory. A missing path is a no-op, and individual
     * delete failures are ignored.
     */
    public static void deleteRecursively(File f) {
        if (!f.exists() || !f.isDirectory()) {
            if (f.exists() && f.isFile()) {
                deleteFile(f);
            }
            return;
        }
        File[] listFiles = f.listFiles();
        if (listFiles != null) {
            for (File child : listFiles) {
                if (child.isFile()) {
                    deleteFile(child);
                } else if (child.isDirectory()) {
                    deleteRecursively(child);
                }
            }
        }
        deleteFile(f);
    }

    public static boolean isDirNotEmpty(String dir) {
        if (TextUtils.isEmpty(dir)) {
            return false;
        }
        File file = new File(dir);
        if (!file.isDirectory() || !file.exists()) {
            return false;
        }
        String[] list = file.list();
        // list() returns null on an I/O error; that case and a directory with zero entries both
        // count as empty.
        if (list == null || list.length <= 0) {
            return false;
        }
        return true;
    }

    // Sums only the direct children of a directory; subdirectories are not descended into.
    public static long getFileSize(File f) {
        long size = 0;
        if (f == null || !f.exists()) {
            return 0;
        }
        // listFiles is null for a plain file, which then reaches the isFile branch. A directory
        // holding a 100-byte file and a 50-byte file gives 150.
        File[] subs = f.listFiles();
        if (f.isDirectory() && subs != null) {
            for (File sub : subs) {
                if (sub != null && sub.exists() && sub.canRead()) {
                    size += sub.length();
                }
            }
            return size;
        } else if (f.isFile() && f.canRead()) {
            return f.length();
        } else {
            return 0;
        }
    }

    /**
     * Leaves an empty directory at dirPath. Any existing file or tree there is deleted first, then
     * the directory and any missing parents are created.
     */
    public static void recreateDir(String dirPath) {
        deleteDir(dirPath);
        File dir0 = new File(dirPath);
        if (!dir0.exists()) {
            dir0.mkdirs();
        }
    }

    public static void deleteFile(File f) {
        if (f != null && f.exists()) {
            f.delete();
        }
    }

    public static void deleteDir(String dir) {
        deleteRecursively(new File(dir));
    }

    public static long getFileSize(String filePath) {
        return getFileSize(new File(filePath));
    }

    /**
     * Replaces any existing file with a new empty one. Returns false if creation fails or throws.
     */
    public static boolean createFreshFile(File file) {
        mkParentDirs(file);
        if (file.exists()) {
            deleteFile(file);
        }
        try {
            return file.createNewFile();
        } catch (IOException e) {
            Logger.error("FileUtils", "catch", e);
            return false;
        }
    }

    /**
     * Branches on what the path currently is: an existing file goes to createNewFile, an existing
     * directory goes to mkdir, and a path that is neither returns false. It also returns false
     * when parent folders cannot be created.
     */
    public static boolean createFileOrDir(File file) {
        if (!ensureParentExists(file)) {
            return false;
        }
        if (file.isFile()) {
            try {
                return file.createNewFile();
            } catch (IOException e) {
                Logger.error("FileUtils", "catch", e);
                return false;
            }
        } else if (file.isDirectory()) {
            return file.mkdir();
        } else {
            return false;
        }
    }

    public static boolean exists(String path) {
        // A null or empty path gives false without calling doesExisted.
        return TextUtils.isEmpty(path) ? false : doesExisted(new File(path));
    }

    private static boolean ensureParentExists(File file) {
        File parent = file.getParentFile();
        // A path with no parent component needs nothing created and counts as success.
        return (parent == null || parent.exists()) ? true : mkdirsSafe(parent);
    }

    public static boolean createFileOrDir(String path) {
        return createFileOrDir(new File(path));
    }

    private static boolean mkdirsSafe(File parent) {
        if (parent == null) {
            return false;
        }
        return parent.mkdirs();
    }

    private static boolean isInsideDir(File dir, File file) throws IOException {
        String base = dir.getCanonicalPath();
        String path = file.getCanonicalPath();
        // Canonical paths resolve ".", ".." and symbolic links before the comparison. The
        // separator is appended so that a sibling sharing a prefix does not match: with base
        // "/data/out", "/data/outside/a" is rejected while "/data/out/a" is accepted.
        // getCanonicalPath can throw IOException, which unzip propagates.
        return path.equals(base) || path.startsWith(base.endsWith(File.separator) ? base : base + File.separator);
    }
}
