package com.ss.android.newmedia.transition;

/**
 * An item that supports deduplication. Namely, it returns a value that is appropriate for
 * detecting duplicate items.
 */
public interface DedupableItem {

  /**
   * Returns a value that can be used to identify this item.
   */
  String getItemKey();
  
  /**
   * Has no default; each implementation decides whether getItemKey applies.
   */
  boolean skipDedup();
}
