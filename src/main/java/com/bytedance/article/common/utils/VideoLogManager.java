/*
 * Buffers video playback log objects and short text messages in memory and hands them out in
 * batches, attaching DNS lookups of a fixed list of hosts. Loading the class starts a worker
 * thread that resolves the hosts once and publishes the results under the class lock. flushLogs
 * combines the buffered logs and any DNS results into one JSON string, then empties the buffer.
 * Instance methods lock the singleton, while static methods lock the class.
 */
package com.bytedance.article.common.utils;

import android.net.Uri;
import android.text.TextUtils;

import com.bytedance.common.utility.Logger;
import com.bytedance.common.utility.StringUtils;
import com.bytedance.common.utility.concurrent.WorkerThread;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 客户端视频播放日志，管理类
 */
public class VideoLogManager {
    protected static final String TAG = "VideoLogManager";

    /**
     * 启动DNS解析线程
     */
    static {
        // This runs once, when the class loads, so the lookup may still be in progress when the
        // first flush happens.
        new DnsResolveTask().start();
    }

    /**
     * 客户端视频log
     */
    public ArrayList<JSONObject> logs = new ArrayList<JSONObject>();

    /**
     * dns解析结果
     */
    public static List<String> dnsResults = null;

    public static final List<String> recentLogs = new ArrayList<String>();

    // 单例

    private static VideoLogManager instance = null;

    private VideoLogManager() {

    }

    public static VideoLogManager getInstance() {
        if (instance == null) {
            synchronized (VideoLogManager.class) {
                if (instance == null) {
                    instance = new VideoLogManager();
                }
            }
        }
        return instance;
    }

    /**
     * Formats a non-negative time as MM-dd HH:mm:ss.SSS in the default time zone; a negative value
     * is written as its plain number.
     */
    private static String formatTime(long time) {
        String ret;
        final Calendar now = Calendar.getInstance();
        if (time >= 0) {
            now.setTimeInMillis(time);
            ret = String.format("%tm-%td %tH:%tM:%tS.%tL", now, now, now, now, now, now);
        } else {
            ret = Long.toString(time);
        }
        return ret;
    }

    public static synchronized void addRecentLog(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            // The size is checked before adding, so the list holds at most 21 entries: at 21 the
            // oldest is dropped and the new message is added.
            if (recentLogs.size() > 20) {
                recentLogs.remove(0);
            }
            recentLogs.add(msg);
        }
    }

    /**
     * Returns null rather than an empty array when nothing is buffered. Otherwise it copies and
     * clears the list in one locked step, so no message is returned twice.
     */
    public static synchronized JSONArray pollRecentLogs() {
        JSONArray array = null;
        if (recentLogs.size() > 0) {
            array = new JSONArray(recentLogs);
            recentLogs.clear();
        }

        return array;
    }

    private static synchronized JSONArray getDnsResultsJson() {
        JSONArray array = null;
        // DNS解析线程可能尚未完成
        if (dnsResults != null && dnsResults.size() > 0) {
            array = new JSONArray(dnsResults);
        }

        return array;
    }

    /**
     * 添加视频log
     */
    public synchronized void addLog(JSONObject log) {
        // Null logs are ignored. The same cap as for recentLogs keeps at most 21 entries. Each
        // object is stamped with a pushLogTime field before it is stored, so the caller's own
        // object is changed.
        if (log == null) {
            return;
        }

        if (logs.size() > 20) {
            logs.remove(0);
        }

        try {
            log.put("pushLogTime", formatTime(System.currentTimeMillis()));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        logs.add(log);
    }

    /**
     * 格式化log，并返回格式化后的log字串，清空log buffer
     */
    public synchronized String flushLogs() {
        // Returns an empty string when nothing is buffered. The result has the form
        // {"logs":[...],"dns":[...]}, and dns is left out until the lookup thread has finished.
        // The buffer is cleared even if serialization fails, in which case the empty string is
        // returned.
        if (logs.size() == 0) {
            return "";
        }

        StringBuffer logmsg = new StringBuffer();
        try {
            JSONObject bigJson = new JSONObject();
            JSONArray jsonArray = new JSONArray(logs);
            bigJson.put("logs", jsonArray);

            JSONArray dnsJsonArray = getDnsResultsJson();
            if (dnsJsonArray != null) {
                bigJson.put("dns", dnsJsonArray);
            }

            logmsg.append(bigJson.toString());
        } catch (Throwable t1) {
            // ignore
        }
        this.logs.clear();

        return logmsg.toString();
    }

    private static class DnsResolveTask extends WorkerThread {
        public DnsResolveTask() {
        }

        public List<String> getHosts() {
            List<String> hosts = new ArrayList();
            String prefix = "http://";
            hosts.add(prefix + "v4.video-cdn.example/");
            hosts.add(prefix + "v5.video-cdn.example/");
            hosts.add(prefix + "v6.video-cdn.example/");
            hosts.add(prefix + "v7.video-cdn.example/");
            hosts.add(prefix + "v9.video-cdn.example/");
            hosts.add(prefix + "v10.video-cdn.example/");
            return hosts;
        }

        @Override
        public void run() {
            // Each entry is the host URL, a space, and then the resolved address, the exception
            // message, or empty text if no host name was parsed. The finished list is published in
            // one assignment under the class lock, which getDnsResultsJson also takes.
            List<String> results = new ArrayList();
            for (String host : getHosts()) {
                String result = "";
                try {
                    Uri uri = Uri.parse(host);
                    String hostName = null;
                    if (uri != null) {
                        hostName = uri.getHost();
                    }
                    if (!StringUtils.isEmpty(hostName)) {
                        result = InetAddress.getByName(hostName).getHostAddress();
                    }
                } catch (Exception e) {
                    result = e.getMessage();
                }
                Logger.debug(VideoLogManager.TAG, host + " " + result);
                results.add(host + " " + result);
            }
            synchronized (VideoLogManager.class) {
                dnsResults = results;
            }
        }
    }
}
