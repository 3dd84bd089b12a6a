// Stands in for the maker's utility SDK (com.bytedance.common.utility.io.FileUtils): file copies and
// image-type sniffing by the file's leading bytes.
package com.bytedance.common.utility.io;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtils {

    public enum ImageType {
        UNKNOWN, JPG, PNG, GIF, BMP, WEBP
    }

    public static boolean exists(String path) {
        return path != null && new File(path).exists();
    }

    public static boolean mkdirs(String path) {
        if (path == null) {
            return false;
        }
        File dir = new File(path);
        return dir.isDirectory() || dir.mkdirs();
    }

    public static ImageType getImageType(File file) {
        byte[] h = new byte[12];
        int n = 0;
        if (file != null && file.isFile()) {
            try (InputStream in = new FileInputStream(file)) {
                n = in.read(h);
            } catch (IOException e) {
                n = 0;
            }
        }
        if (n >= 3 && (h[0] & 0xff) == 0xff && (h[1] & 0xff) == 0xd8 && (h[2] & 0xff) == 0xff) {
            return ImageType.JPG;
        }
        if (n >= 4 && (h[0] & 0xff) == 0x89 && h[1] == 'P' && h[2] == 'N' && h[3] == 'G') {
            return ImageType.PNG;
        }
        if (n >= 3 && h[0] == 'G' && h[1] == 'I' && h[2] == 'F') {
            return ImageType.GIF;
        }
        if (n >= 2 && h[0] == 'B' && h[1] == 'M') {
            return ImageType.BMP;
        }
        if (n >= 12 && h[0] == 'R' && h[1] == 'I' && h[2] == 'F' && h[3] == 'F'
                && h[8] == 'W' && h[9] == 'E' && h[10] == 'B' && h[11] == 'P') {
            return ImageType.WEBP;
        }
        return ImageType.UNKNOWN;
    }

    public static ImageType getFileType(File file) {
        return getImageType(file);
    }

    public static boolean isGif(File file) {
        return getImageType(file) == ImageType.GIF;
    }

    /** Formats shown with a label instead of as a plain picture: GIF. */
    public static boolean isSpecialFormat(File file) {
        return isGif(file);
    }

    /** Copies the file at sourcePath to targetDir/name. */
    public static boolean a(String sourcePath, String targetDir, String name) {
        if (sourcePath == null) {
            return false;
        }
        try (InputStream in = new FileInputStream(sourcePath)) {
            return writeStream(in, targetDir, name);
        } catch (IOException e) {
            return false;
        }
    }

    public static boolean a(File source, String targetDir, String name) {
        return source != null && a(source.getAbsolutePath(), targetDir, name);
    }

    public static boolean writeFile(InputStream in, String targetDir, String name) {
        return writeStream(in, targetDir, name);
    }

    /** Writes the whole stream to targetDir/name, creating the folder; false on any failure. */
    public static boolean writeStream(InputStream in, String targetDir, String name) {
        if (in == null || targetDir == null || name == null || !mkdirs(targetDir)) {
            return false;
        }
        try (OutputStream out = new FileOutputStream(new File(targetDir, name))) {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public static byte[] readBytes(String path) {
        if (path == null) {
            return null;
        }
        try (InputStream in = new FileInputStream(path)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        } catch (IOException e) {
            return null;
        }
    }
}
