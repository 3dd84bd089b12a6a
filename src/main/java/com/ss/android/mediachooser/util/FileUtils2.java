/*
 * File-system helpers built on BaseFileUtils. They check whether a path is an existing plain file
 * or an existing directory, and measure size as a file's own length or the summed lengths of a
 * directory's immediate entries.
 */
package com.ss.android.mediachooser.util;

import android.text.TextUtils;

import com.ss.android.article.base.utils.BaseFileUtils;

import java.io.File;

public class FileUtils2 extends BaseFileUtils {

  /**
   * 是否是个文件
   *
   * <p>非文件参数：</p>
   * <p>&nbsp;null, ""</p>
   */
  public static boolean isFile(final String file) {
    boolean result = false;
    // A null or empty path returns false without touching the file system.
    if (!TextUtils.isEmpty(file)) {
      File target = new File(file);
      if (target.isFile() && target.exists()) {
        result = true;
      } else {
        result = false;
      }
    }
    return result;
  }

  public static boolean isDirectory(final String file) {
    boolean result = false;
    if (!TextUtils.isEmpty(file)) {
      File target = new File(file);
      if (target.isDirectory() && target.exists()) {
        result = true;
      } else {
        result = false;
      }
    }
    return result;
  }

  public static long getSize(File file) {
    long size = 0L;
    if (file != null && file.exists()) {
      File[] children;
      if (file.isDirectory()) {
        // listFiles can return null, for example on an I/O error or without permission; that
        // counts as zero entries and gives size 0.
        children = file.listFiles();
        File[] entries = children;
        int count = children == null ? 0 : children.length;
        for(int index = 0; index < count; ++index) {
          File child = entries[index];
          // Only direct children are summed. Entries that are unreadable or no longer exist are
          // skipped, and a subdirectory adds only its own length(), not the size of its contents.
          if (child != null && child.exists() && child.canRead()) {
            size += child.length();
          }
        }
      } else if (file.isFile() && file.canRead()) {
        size = file.length();
      }
    }
    return size;
  }

  public static long getSize(String path) {
    File file = new File(path);
    return getSize(file);
  }

  public static boolean fileExists(String path) {
    // A null or empty path gives false; any other path is passed to the inherited doesExisted.
    return TextUtils.isEmpty(path) ? false : doesExisted(new File(path));
  }

}
