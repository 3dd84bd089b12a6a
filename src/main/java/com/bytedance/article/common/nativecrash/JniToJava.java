/*
 * Looks up the Java thread whose name matches a native component's thread and writes that thread's
 * stack to a file and to the error log. If the name is "main", the main looper's thread is used
 * directly. Any other name is searched for among all live threads. If no thread matches, the main
 * thread's stack is written instead, under a different header. Every path uses the same "at" line
 * format and appends through appendLine.
 */
package com.bytedance.article.common.nativecrash;

import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Set;

public class JniToJava {

    /**
     * Opens the file in append mode, so earlier content is kept, and writes the line plus a
     * newline in the default charset. The stream is closed even if the write fails. A null file or
     * an empty line writes nothing.
     */
    private static void appendLine(File file, String line) throws IOException {
        if (file == null || TextUtils.isEmpty(line)) {
            return;
        }
        OutputStream os = null;
        try {
            os = new FileOutputStream(file, true);
            os.write((line + "\n").getBytes());
        } finally {
            if (os != null) {
                os.close();
            }
        }
    }

    /***
     * 得到当前native组件对应的java虚拟机线程的调用栈
     * @param threadName native组件对应的线程名
     */
    public static void getJavaStack(String threadName, String extraMsgFilePath) {
        // Both arguments are required; if either is empty, nothing is written or logged.
        if (TextUtils.isEmpty(threadName) || TextUtils.isEmpty(extraMsgFilePath)){
            return ;
        }
        // Only this name is compared ignoring case, and it skips the thread scan.
        if ("main".equalsIgnoreCase(threadName)){
            StackTraceElement[] elements = Looper.getMainLooper().getThread().getStackTrace();
            StringBuilder sb = new StringBuilder();
            sb.append("below is native thread corresponding java thread stack:\n");
            for (StackTraceElement element : elements) {
                sb.append("at  " + element.toString() + "\n");
            }
            if (!TextUtils.isEmpty(extraMsgFilePath)){
                File file = new File(extraMsgFilePath);
                try {
                    appendLine(file,sb.toString());
                } catch (IOException e) {
                    e.printStackTrace();
                }
                Log.e("womendejiamain",sb.toString());
            }
            return;
        }
        // The first thread whose name equals threadName exactly is used. Duplicate names resolve
        // to whichever thread comes first in the array.
        Set<Thread> set = Thread.getAllStackTraces().keySet();
        Thread[] array = set.toArray(new Thread[set.size()]);
        for (Thread thread : array) {
            if (thread.getName().equals(threadName)) {
                StackTraceElement[] elements = thread.getStackTrace();
                StringBuilder sb = new StringBuilder();
                sb.append("below is native thread corresponding java thread stack:\n");
                for (StackTraceElement element : elements) {
                    sb.append("at  " + element.toString() + "\n");
                }
                if (!TextUtils.isEmpty(extraMsgFilePath)){
                    File file = new File(extraMsgFilePath);
                    try {
                        appendLine(file,sb.toString());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    Log.e("womendejia",sb.toString());
                }
                return;
            }
        }
        //如果native组件对应的线程没有java相关的堆栈，那么就用java的主线程来代替；
        StackTraceElement[] elements = Looper.getMainLooper().getThread().getStackTrace();
        StringBuilder sb = new StringBuilder();
        sb.append("native thread has no java thread below is the main thread stack when native crash:\n");
        for (StackTraceElement element : elements) {
            sb.append("at  " + element.toString() + "\n");
        }
        if (!TextUtils.isEmpty(extraMsgFilePath)){
            File file = new File(extraMsgFilePath);
            try {
                appendLine(file,sb.toString());
            } catch (IOException e) {
                e.printStackTrace();
            }
            Log.e("womendejiamain",sb.toString());
        }
    }

}
