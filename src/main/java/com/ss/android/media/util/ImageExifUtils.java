package com.ss.android.media.util;

import android.media.ExifInterface;

import java.io.IOException;

/**
 * Reads and copies the EXIF data of pictures: a processed copy keeps the original's tags, and the place a
 * picture was taken is read from its GPS tags.
 */
public class ImageExifUtils {
    private static final String[] TAGS = {
            ExifInterface.TAG_DATETIME, ExifInterface.TAG_MAKE, ExifInterface.TAG_MODEL, ExifInterface.TAG_ORIENTATION,
            ExifInterface.TAG_GPS_LATITUDE, ExifInterface.TAG_GPS_LATITUDE_REF, ExifInterface.TAG_GPS_LONGITUDE,
            ExifInterface.TAG_GPS_LONGITUDE_REF, ExifInterface.TAG_GPS_ALTITUDE, ExifInterface.TAG_GPS_ALTITUDE_REF,
            ExifInterface.TAG_GPS_TIMESTAMP, ExifInterface.TAG_GPS_DATESTAMP, ExifInterface.TAG_WHITE_BALANCE,
            ExifInterface.TAG_FLASH, ExifInterface.TAG_FOCAL_LENGTH};

    /** The EXIF of the file at path, or null when it can't be read. */
    public static ExifInterface openExif(String path) {
        try {
            return path == null ? null : new ExifInterface(path);
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    /** Copies src's tags into dst and saves dst; false when either is missing or the save fails. */
    public static boolean copyExif(ExifInterface src, ExifInterface dst) {
        if (src == null || dst == null) {
            return false;
        }
        for (String tag : TAGS) {
            String value = src.getAttribute(tag);
            if (value != null) {
                dst.setAttribute(tag, value);
            }
        }
        try {
            dst.saveAttributes();
            return true;
        } catch (IOException | RuntimeException e) {
            return false;
        }
    }

    /** Puts latitude and longitude of the picture at path into location[0] and [1]; false when it has none. */
    public static boolean readLocation(String path, double[] location) {
        ExifInterface exif = openExif(path);
        float[] latLong = new float[2];
        if (exif == null || !exif.getLatLong(latLong)) {
            return false;
        }
        location[0] = latLong[0];
        location[1] = latLong[1];
        return true;
    }
}
