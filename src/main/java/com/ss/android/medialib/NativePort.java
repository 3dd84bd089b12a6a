package com.ss.android.medialib;

/**
 * Loads the native media libraries. None is shipped here: loading does nothing, and the
 * invokers' native entry points stay unbound.
 */
public class NativePort {
    public static class NativeLibsLoader {
        private static boolean loaded;

        public static synchronized void loadLibrary() {
            loaded = false;
        }

        public static boolean isLoaded() {
            return loaded;
        }
    }
}
