/*
 * Process-wide holder for a pluggable INetWrapper that does all network work. The host installs it
 * with setNetWrapper, and until then each forwarding method returns null.
 */
package com.tt.appbrandhost.dynamic;

import java.io.File;

/**
 * 只做一件事，封装接收Rogue字符串的功能，需要通过setNetWrapper实现
 */
public class NetMagager {
    /**
     * Package-private, so BaseBundleManager calls it directly without the null checks below.
     */
    INetWrapper mINetWrapper;

    public static NetMagager getInst() {
        return Holder.instace;
    }

    public abstract static class INetWrapper {
        public abstract String get(String url);
        public abstract File getFile(String url,String reqTag,String targetNamePrefix);
        public abstract byte[] downloadFile(String url);
        public abstract String getFile(String url);
    }

    private NetMagager() {
    }

    /**
     * The instance is created when Holder is first loaded by getInst, and JVM class initialization
     * makes that creation happen once.
     */
    static class Holder {
        static NetMagager instace = new NetMagager();
    }

    public byte[] downloadFile(String url) {
        if (mINetWrapper != null) {
            return mINetWrapper.downloadFile(url);
        }
        return null;
    }

    public String get(String url) {
        if (mINetWrapper != null) {
            return mINetWrapper.get(url);
        }
        return null;
    }

    public File getFile(String url,String reqTag,String targetNamePrefix) {
        if (mINetWrapper != null) {
            return mINetWrapper.getFile(url, reqTag, targetNamePrefix);
        }
        return null;
    }

    public String getFile(String url) {
        if (mINetWrapper != null) {
            return mINetWrapper.getFile(url);
        }
        return null;
    }

    public void setNetWrapper(INetWrapper wrapper) {
        mINetWrapper = wrapper;
    }


}
