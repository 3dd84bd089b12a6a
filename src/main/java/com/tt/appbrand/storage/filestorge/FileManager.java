package com.tt.appbrand.storage.filestorge;

import com.tt.appbrand.AppbrandConstant;
import com.tt.appbrandhost.AppbrandContext;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The files a mini app saved for good, in the "store" folder of its run directory.
 */
public class FileManager {
    private static final FileManager sInst = new FileManager();

    public static class FileInfo {
        public String filePath;
        public long size;
        /** seconds since the epoch */
        public long createTime;
    }

    public static FileManager inst() {
        return sInst;
    }

    private File storeDir() {
        return new File(AppbrandConstant.getCurrentAppDir(AppbrandContext.getInst().getApplicationContext()), "store");
    }

    private static FileInfo info(File file) {
        FileInfo info = new FileInfo();
        info.filePath = file.getAbsolutePath();
        info.size = file.length();
        info.createTime = file.lastModified() / 1000;
        return info;
    }

    public List<FileInfo> getFileListInfo() {
        List<FileInfo> list = new ArrayList<>();
        File[] files = storeDir().listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isFile()) {
                    list.add(info(file));
                }
            }
        }
        return list;
    }

    /**
     * @return the info of a saved file, or null when the path is not one of them
     */
    public FileInfo getSavedFileInfo(String filePath) {
        try {
            File file = new File(filePath).getCanonicalFile();
            File parent = file.getParentFile();
            if (file.isFile() && parent != null && parent.equals(storeDir().getCanonicalFile())) {
                return info(file);
            }
        } catch (IOException ignored) {
        }
        return null;
    }
}
