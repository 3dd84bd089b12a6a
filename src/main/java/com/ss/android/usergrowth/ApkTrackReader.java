package com.ss.android.usergrowth;

import java.io.RandomAccessFile;
import java.nio.charset.Charset;

/**
 * Reads the install track that a distribution channel writes into the APK's zip comment (a JSON
 * object). An APK without one gives null.
 */
public class ApkTrackReader {

    public static String readAppTrack(String apkPath) {
        if (apkPath == null) {
            return null;
        }
        try (RandomAccessFile file = new RandomAccessFile(apkPath, "r")) {
            long length = file.length();
            // The end-of-central-directory record is 22 bytes, followed by the comment.
            for (long pos = length - 22; pos >= Math.max(0, length - 22 - 65535); pos--) {
                file.seek(pos);
                if (Integer.reverseBytes(file.readInt()) == 0x06054b50) {
                    file.seek(pos + 20);
                    int commentLength = Short.reverseBytes(file.readShort()) & 0xffff;
                    byte[] comment = new byte[commentLength];
                    file.readFully(comment);
                    String text = new String(comment, Charset.forName("UTF-8")).trim();
                    return text.startsWith("{") ? text : null;
                }
            }
        } catch (Exception e) {
            // An unreadable APK has no track.
        }
        return null;
    }
}
