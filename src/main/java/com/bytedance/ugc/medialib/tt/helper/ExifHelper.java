/*
 * Reads EXIF metadata from image files, copies a fixed set of camera and GPS tags from one
 * ExifInterface to another, and turns GPS rational strings into signed decimal coordinates.
 * readLatLng chains readExif, isValidAttribute and parseCoordinate: it loads the file, checks that
 * all four GPS tags are present, then converts latitude and longitude separately, each with its
 * own reference letter. Failures are logged or mapped to defaults rather than thrown to the
 * caller.
 */
package com.bytedance.ugc.medialib.tt.helper;

import android.media.ExifInterface;
import android.text.TextUtils;

import com.bytedance.common.utility.Logger;

import java.io.IOException;

public class ExifHelper {
    private static final String TAG = ExifHelper.class.getSimpleName();

    // Converts a "deg/x,min/y,sec/z" rational string to decimal degrees, negated for S or W.
    private static double parseCoordinate(String coordinate, String ref) {
        double latNew;
        try {
            String[] dms = coordinate.split(",");
            String[] dggms = dms[0].split("/");
            // Degrees are truncated to a whole number, while minutes and seconds keep their
            // fraction. For example "40/1,26/1,4630/100" with "N" gives 40 + 26/60 + 46.3/3600 ≈
            // 40.4462, and with "S" it gives -40.4462.
            int latgms = (int) (Float.parseFloat(dggms[0].trim()) / Float.parseFloat(dggms[1].trim()));
            String[] mgms = dms[1].split("/");
            float lat2 = Float.parseFloat(mgms[0].trim()) / Float.parseFloat(mgms[1].trim());
            String[] sgms = dms[2].split("/");
            latNew = (double) (((float) latgms) + (lat2 / 60.0f) + ((Float.parseFloat(sgms[0].trim()) / Float.parseFloat(sgms[1].trim())) / 3600.0f));
            // The reference is compared case-sensitively, so only "S" and "W" flip the sign and
            // any other letter leaves the value positive.
            if (ref.equals("S") || ref.equals("W")) {
                latNew = -latNew;
            }
        } catch (RuntimeException e) {
            // Any RuntimeException yields 0.0 instead of propagating. Causes include fewer than
            // three comma-separated fields, a part without "/", non-numeric text, or a null ref.
            latNew = 0.0d;
        }
        return latNew;
    }

    public static ExifInterface readExif(String srcPath) {
        // Stays null when the file cannot be opened or parsed, so every caller must be ready for a
        // null result.
        ExifInterface exifInterface = null;
        try {
            exifInterface = new ExifInterface(srcPath);
        } catch (IOException e) {
            Logger.error(TAG, "catch", e);
        } catch (Exception e2) {
            Logger.error(TAG, "catch", e2);
        }
        return exifInterface;
    }

    /**
     * Values flow from fitExif into srcExif. A tag is copied only when its value is non-empty and
     * is not the text "null" in any case or with surrounding spaces, so blank values never
     * overwrite what srcExif already holds. Nothing happens if either argument is null.
     */
    public static void copyExifAttributes(ExifInterface fitExif, ExifInterface srcExif) {
        if (fitExif != null && srcExif != null) {
            try {
                String dateTime = fitExif.getAttribute("DateTime");
                if (!(TextUtils.isEmpty(dateTime) || "null".equalsIgnoreCase(dateTime.trim()))) {
                    srcExif.setAttribute("DateTime", dateTime);
                }
                String flash = fitExif.getAttribute("Flash");
                if (!(TextUtils.isEmpty(flash) || "null".equalsIgnoreCase(flash.trim()))) {
                    srcExif.setAttribute("Flash", flash);
                }
                String gpsLatitudeRef = fitExif.getAttribute("GPSLatitudeRef");
                if (!(TextUtils.isEmpty(gpsLatitudeRef) || "null".equalsIgnoreCase(gpsLatitudeRef.trim()))) {
                    srcExif.setAttribute("GPSLatitudeRef", gpsLatitudeRef);
                }
                String gpsLongitudeRef = fitExif.getAttribute("GPSLongitudeRef");
                if (!(TextUtils.isEmpty(gpsLongitudeRef) || "null".equalsIgnoreCase(gpsLongitudeRef.trim()))) {
                    srcExif.setAttribute("GPSLongitudeRef", gpsLongitudeRef);
                }
                String make = fitExif.getAttribute("Make");
                if (!(TextUtils.isEmpty(make) || "null".equalsIgnoreCase(make.trim()))) {
                    srcExif.setAttribute("Make", make);
                }
                String model = fitExif.getAttribute("Model");
                if (!(TextUtils.isEmpty(model) || "null".equalsIgnoreCase(model.trim()))) {
                    srcExif.setAttribute("Model", model);
                }
                String whiteBalance = fitExif.getAttribute("WhiteBalance");
                if (!(TextUtils.isEmpty(whiteBalance) || "null".equalsIgnoreCase(whiteBalance.trim()))) {
                    srcExif.setAttribute("WhiteBalance", whiteBalance);
                }
                String latitude = fitExif.getAttribute("GPSLatitude");
                if (!(TextUtils.isEmpty(latitude) || "null".equalsIgnoreCase(latitude.trim()))) {
                    srcExif.setAttribute("GPSLatitude", latitude);
                }
                String longitude = fitExif.getAttribute("GPSLongitude");
                if (!(TextUtils.isEmpty(longitude) || "null".equalsIgnoreCase(longitude.trim()))) {
                    srcExif.setAttribute("GPSLongitude", longitude);
                }
                // Writes the updated tags back to the file srcExif was opened from; a failure here
                // or in any setter is logged and swallowed.
                srcExif.saveAttributes();
            } catch (Exception e) {
                Logger.error(TAG, "catch", e);
            }
        }
    }

    /**
     * latLng needs at least two slots: index 0 receives latitude and index 1 longitude. Both are
     * written only when all four GPS tags pass isValidAttribute, and the return value reports
     * whether that happened.
     */
    public static boolean readLatLng(String srcPath, double[] latLng) {
        boolean superDIcom = true;
        try {
            // If readExif returned null, the NullPointerException on the next line is caught below
            // and reported as false.
            ExifInterface exif = readExif(srcPath);
            String latitude = exif.getAttribute("GPSLatitude");
            String longitude = exif.getAttribute("GPSLongitude");
            String latitudeRef = exif.getAttribute("GPSLatitudeRef");
            String longitudeRef = exif.getAttribute("GPSLongitudeRef");
            if (!(isValidAttribute(latitude) && isValidAttribute(longitude) && isValidAttribute(latitudeRef) && isValidAttribute(longitudeRef))) {
                superDIcom = false;
            } else {
                latLng[0] = parseCoordinate(latitude, latitudeRef);
                latLng[1] = parseCoordinate(longitude, longitudeRef);
            }
        } catch (Exception e) {
            Logger.error(TAG, "catch", e);
            superDIcom = false;
        }
        return superDIcom;
    }

    /**
     * Rejects only null and the exact text "null". Unlike the checks in copyExifAttributes, it is
     * case-sensitive, does not trim, and accepts an empty string.
     */
    private static boolean isValidAttribute(String attr) {
        return attr != null && !attr.equals("null");
    }
}
