/*
 * Holds the uid of a user to block, set once at construction.
 */
package com.ss.android.im.chat.presenter;

public class BlockUserEvent
{
  private long uid;

  public BlockUserEvent(long paramLong)
  {
    this.uid = paramLong;
  }

  public long getUid()
  {
    return this.uid;
  }
}
