package com.ss.android.common.util;

import java.util.Comparator;

/**
 * 按时间排序id，相等的id返回0
 */
class IdEntryComparator implements Comparator {
    /**
     * Entries with equal keys compare as 0 whatever their time. Otherwise the older time sorts
     * first, and equal times with different keys put lhs first.
     */
    public int compareEntries(IdCache.IdEntry lhs, IdCache.IdEntry rhs) {
        if (lhs == null) {
            // if lhs is null, lhs is treated as bigger
            return 1;
        } else if (rhs == null) {
            // if lhs is not null, but rhs is, rhs is treated as bigger
            return -1;
        } else if (lhs.equals(rhs)) {
            // if rhs is not null and rhs == lhs, rhs equals to lhs
            return 0;
        } else if (lhs.time <= rhs.time) {
            // if rhs is not null, and lhs != rhs, then rhs should be bigger
            return -1;
        } else {
            return 1;
        }
    }

    final IdCache outer;

    IdEntryComparator(IdCache idCache) {
        outer = idCache;
    }

    @Override
    public int compare(Object o1, Object o2) {
        return compareEntries((IdCache.IdEntry) o1, (IdCache.IdEntry) o2);
    }


}
