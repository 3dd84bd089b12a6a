package com.ss.android.article.base.feature.feed.presenter;

/**
 * Where the reader stopped in a feed: the "last read here" tip a feed list places.
 */
public class LastReadPresenter {

    /**
     * A feed's last read position: when it was read (readTime, also named lastReadTime), the hot time
     * of the last item read (behotTime), the newest hot time then (maxBehotTime), the server's answer
     * time, the server's extra for the tip and the offset between server and device time.
     */
    public static class LastReadInfo {
        public final long readTime;
        public final long lastReadTime;
        public final long behotTime;
        public final long maxBehotTime;
        public final long lastRespTime;
        public final long timeOffset;
        public final String extra;

        public LastReadInfo(long readTime, long behotTime, long maxBehotTime, long lastRespTime, String extra) {
            this.readTime = readTime;
            this.lastReadTime = readTime;
            this.behotTime = behotTime;
            this.maxBehotTime = maxBehotTime;
            this.lastRespTime = lastRespTime;
            this.timeOffset = lastRespTime > 0L ? lastRespTime - readTime : 0L;
            this.extra = extra;
        }
    }
}
