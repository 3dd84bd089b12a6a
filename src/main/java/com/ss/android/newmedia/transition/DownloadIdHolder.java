package com.ss.android.newmedia.transition;

/**
 * A message posted on the event bus that carries a download ID.
 */
public class DownloadIdHolder {
  /**
   * The posts in this package only ever send non-negative ids.
   */
  public long downloadId;

  public DownloadIdHolder(long downloadId) {
    this.downloadId = downloadId;
  }
}
