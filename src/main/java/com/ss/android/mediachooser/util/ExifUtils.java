/*
 * Reads and copies EXIF metadata through the platform ExifInterface. openExif opens a file's EXIF
 * data. copyExifAttributes moves a fixed set of capture and GPS tags from one open ExifInterface
 * to another and saves the target. readGpsCoordinates opens a file and turns its GPS tags into
 * signed decimal degrees with parseCoordinate. Errors are logged, or turned into null, 0.0 or
 * false; none of these methods throws them.
 */
package com.ss.android.mediachooser.util;

import android.media.ExifInterface;
import android.text.TextUtils;

import com.bytedance.common.utility.Logger;

import java.io.IOException;

public class ExifUtils {
  private static final String TAG = ExifUtils.class.getSimpleName();
  
  public ExifUtils() {
  }
  
  /**
   * Converts an EXIF rational triplet to decimal degrees, e.g. "40/1,26/1,4630/100" gives 40 +
   * 26/60 + 46.3/3600 ≈ 40.4462. Degrees are truncated to a whole number, while minutes and seconds
   * keep their fraction. A malformed value returns 0.0.
   */
  private static double parseCoordinate(String value, String ref) {
    double result;
    try {
      String[] parts = value.split(",");
      String[] degreesParts = parts[0].split("/");
      int degrees = (int)(Float.parseFloat(degreesParts[0].trim()) / Float.parseFloat(degreesParts[1].trim()));
      String[] minutesParts = parts[1].split("/");
      float minutes = Float.parseFloat(minutesParts[0].trim()) / Float.parseFloat(minutesParts[1].trim());
      String[] secondsParts = parts[2].split("/");
      float seconds = Float.parseFloat(secondsParts[0].trim()) / Float.parseFloat(secondsParts[1].trim());
      float secondsPerDegree = 3600.0F;
      // The sum is done in float, so the result has float precision, about seven significant
      // digits, before it is widened to double.
      float secondsInDegrees = seconds / secondsPerDegree;
      float degreesAndMinutes = minutes / 60.0F + (float)degrees;
      result = (double)(degreesAndMinutes + secondsInDegrees);
      // South latitudes and west longitudes become negative, e.g. 40.4462 with ref "W" returns
      // -40.4462; any other ref keeps the sign.
      if(ref.equals("S") || ref.equals("W")) {
        result = -result;
      }
    } catch (RuntimeException e) {
      result = 0.0D;
    }
    
    return result;
  }
  
  /**
   * Any failure, including a path that cannot be read, is logged and gives null, so callers must
   * check the result before use.
   */
  public static ExifInterface openExif(String path) {
    ExifInterface exif;
    try {
      exif = new ExifInterface(path);
    } catch (IOException e) {
      Logger.logException(TAG, "catch", e);
      exif = null;
    } catch (Exception e) {
      Logger.logException(TAG, "catch", e);
      exif = null;
    }
    
    return exif;
  }
  
  public static void copyExifAttributes(ExifInterface source, ExifInterface target) {
    // A null source or target makes this do nothing.
    if(source != null && target != null) {
      try {
        String dateTime = source.getAttribute("DateTime");
        // Each tag is copied only when it is present, not blank and not the literal text "null",
        // so a tag missing from the source leaves the target's value alone.
        if(!TextUtils.isEmpty(dateTime) && !"null".equalsIgnoreCase(dateTime.trim())) {
          target.setAttribute("DateTime", dateTime);
        }
        
        String flash = source.getAttribute("Flash");
        if(!TextUtils.isEmpty(flash) && !"null".equalsIgnoreCase(flash.trim())) {
          target.setAttribute("Flash", flash);
        }
        
        String latitudeRef = source.getAttribute("GPSLatitudeRef");
        if(!TextUtils.isEmpty(latitudeRef) && !"null".equalsIgnoreCase(latitudeRef.trim())) {
          target.setAttribute("GPSLatitudeRef", latitudeRef);
        }
        
        String longitudeRef = source.getAttribute("GPSLongitudeRef");
        if(!TextUtils.isEmpty(longitudeRef) && !"null".equalsIgnoreCase(longitudeRef.trim())) {
          target.setAttribute("GPSLongitudeRef", longitudeRef);
        }
        
        String make = source.getAttribute("Make");
        if(!TextUtils.isEmpty(make) && !"null".equalsIgnoreCase(make.trim())) {
          target.setAttribute("Make", make);
        }
        
        String model = source.getAttribute("Model");
        if(!TextUtils.isEmpty(model) && !"null".equalsIgnoreCase(model.trim())) {
          target.setAttribute("Model", model);
        }
        
        String whiteBalance = source.getAttribute("WhiteBalance");
        if(!TextUtils.isEmpty(whiteBalance) && !"null".equalsIgnoreCase(whiteBalance.trim())) {
          target.setAttribute("WhiteBalance", whiteBalance);
        }
        
        String latitude = source.getAttribute("GPSLatitude");
        if(!TextUtils.isEmpty(latitude) && !"null".equalsIgnoreCase(latitude.trim())) {
          target.setAttribute("GPSLatitude", latitude);
        }
        
        String longitude = source.getAttribute("GPSLongitude");
        if(!TextUtils.isEmpty(longitude) && !"null".equalsIgnoreCase(longitude.trim())) {
          target.setAttribute("GPSLongitude", longitude);
        }
        
        // Writes the collected changes to the target's file. An exception here or in any step
        // above is logged, and tags after the failing step are not copied.
        target.saveAttributes();
      } catch (Exception e) {
        Logger.logException(TAG, "catch", e);
      }
      
    }
  }
  
  /**
   * On success, puts the latitude in coordinates[0] and the longitude in coordinates[1] and
   * returns true; the array needs at least two slots.
   */
  public static boolean readGpsCoordinates(String path, double[] coordinates) {
    boolean found;
    try {
      // If openExif returns null, the next call throws, and the catch below turns that into false.
      ExifInterface exif = openExif(path);
      String latitude = exif.getAttribute("GPSLatitude");
      String longitude = exif.getAttribute("GPSLongitude");
      String latitudeRef = exif.getAttribute("GPSLatitudeRef");
      String longitudeRef = exif.getAttribute("GPSLongitudeRef");
      // All four tags must be present and not the text "null"; otherwise the array is left
      // untouched and false is returned.
      if(!isValidExifValue(latitude) || !isValidExifValue(longitude) || !isValidExifValue(latitudeRef) || !isValidExifValue(longitudeRef)) {
        found = false;
        return found;
      }
      
      // A malformed value still returns true, with that coordinate set to 0.0 by parseCoordinate.
      coordinates[0] = parseCoordinate(latitude, latitudeRef);
      coordinates[1] = parseCoordinate(longitude, longitudeRef);
    } catch (Exception e) {
      Logger.logException(TAG, "catch", e);
      found = false;
      return found;
    }
    
    found = true;
    return found;
  }
  
  /**
   * Unlike the filter in copyExifAttributes, this check does not trim or test for empty text, and
   * its "null" match is case-sensitive.
   */
  private static boolean isValidExifValue(String value) {
    boolean valid;
    if(value != null && !value.equals("null")) {
      valid = true;
    } else {
      valid = false;
    }
    
    return valid;
  }
}
