/*
 * File helpers: one sums the size of a file, or of a directory's direct children, and the other
 * checks that a path names an existing regular file.
 */
package com.ss.android.publish.util;

import android.text.TextUtils;

import com.ss.android.article.base.utils.BaseFileUtils;

import java.io.File;

public class FileUtils2 extends BaseFileUtils {
	
    public static long getFileSize(File f)  
    {  
        long size = 0;  
        if (f != null && f.exists()) {
            
            // Only direct children are counted, without descending. A child directory adds its own
            // length() value, and unreadable entries are skipped.
            if (f.isDirectory()) {
                File[] filelist = f.listFiles();
                
                if (filelist != null) {
                    for (File tmpFile : filelist) {
                        if (tmpFile != null && tmpFile.exists() && tmpFile.canRead()) {
                            size += tmpFile.length();
                        }
                    }
                }
            } else if (f.isFile()) {
                if (f.canRead()) {
                    size = f.length();
                }
            }
        }
        
        // A null, missing or unreadable file yields 0.
        return size;  
    }
    
    public static boolean isExistingFile(String filePath) {
        // Empty or null paths and directories return false.
        if (!TextUtils.isEmpty(filePath)) {
            File file = new File(filePath);
            if (file.isFile() && file.exists()) {
                return true;
            }
        }
        return false;
    }
}
