/*
 * Reads a file in bounded chunks for upload. The caller sets a start offset and optionally a
 * limit, then readChunk returns up to limit bytes from that offset. The reader never advances the
 * offset itself, so the caller must call setOffset before reading the next chunk. hasRemaining
 * compares that offset with the current file length.
 */
package com.ss.android.videoupload.upload;

import com.bytedance.common.utility.Logger;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class FileChunkReader {
    private static final String TAG = FileChunkReader.class.getSimpleName();
    private File file;
    private long offset;
    /**
     * Default chunk size of 512000 bytes, used until setLimit changes it.
     */
    private int limit = 512000;

    public FileChunkReader(File file) {
        this.file = file;
    }

    public long getLength() {
        return file != null ? file.length() : 0L;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public void setOffset(long offset) {
        // Negative offsets are clamped to 0.
        this.offset = offset < 0 ? 0L : offset;
    }

    public boolean hasRemaining() {
        return file != null && this.offset < file.length();
    }

    public boolean isAvailable() {
        return file != null && file.exists() && file.length() > 0;
    }

    public long getOffset() {
        return this.offset;
    }

    public byte[] readChunk() {
        // A null file or a missing file gives null. A read failure instead gives whatever bytes
        // were collected, possibly an empty array.
        if (file == null || !file.exists()) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        BufferedInputStream stream = null;
        try {
            int count = 0;
            int total = 0;
            byte[] buffer = new byte[10240];
            stream = new BufferedInputStream(new FileInputStream(file));
            if (this.offset > 0) {
                stream.skip(this.offset);
            }
            // Read at most limit bytes starting at the offset
            while (count != -1 && total < this.limit) {
                int length = buffer.length;
                // Shrinks the last read so the total never passes the limit. With a limit of
                // 15000, the first read asks for 10240 bytes and the second for 4760.
                if (this.limit - total < length) {
                    length = this.limit - total;
                }
                count = stream.read(buffer, 0, length);
                // At end of file, read returns -1, which ends the loop without writing anything. A
                // short final chunk is returned as it is.
                if (count > -1) {
                    total += count;
                    out.write(buffer, 0, count);
                }
            }
        } catch (IOException ignored) {
            Logger.e(TAG, "catch", ignored);
        } finally {
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException ignored2) {
                    Logger.e(TAG, "catch", ignored2);
                }
            }
        }
        // Bytes read before an IOException are still returned, since the output stream is kept
        // outside the try block.
        return out.toByteArray();
    }
}
