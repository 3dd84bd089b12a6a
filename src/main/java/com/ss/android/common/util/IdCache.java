/*
 * Keeps a bounded set of IdEntry objects in a TreeMap sorted by IdEntryComparator. The comparator
 * returns 0 for entries with equal keys and otherwise orders them by time. addId evicts the first
 * key when the map is full and the id is new. An id that contains reports as present is removed
 * and put back, so its position follows its time. serialize and deserialize convert the map to and
 * from "key|time" items joined by "@", and deserialize sends each parsed item through addId, so
 * the size cap also applies when loading. Every public method is synchronized on the instance.
 */
package com.ss.android.common.util;

import com.bytedance.common.utility.Logger;
import com.bytedance.common.utility.StringUtils;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class IdCache {
    /**
     * Each key and its value are the same entry object. Ordering is by time with the earlier entry
     * first, so firstKey is the oldest entry.
     */
    private final TreeMap<IdEntry, IdEntry> ids = new TreeMap<IdEntry, IdEntry>(
            new IdEntryComparator(this));

    /**
     * Upper bound on entries, enforced only in addId by evicting the first key before a new id is
     * inserted.
     */
    private final int maxSize;

    public IdCache(final int maxSize) {
        this.maxSize = maxSize;
    }

    /**
     * 保存ID
     */
    public synchronized String serialize() {

        // Stays "" for an empty map or when building the string throws.
        String ret = "";
        try {
            final StringBuilder builder = new StringBuilder();
            final Set<Map.Entry<IdEntry, IdEntry>> set = ids.entrySet();
            final Iterator<Map.Entry<IdEntry, IdEntry>> it = set.iterator();
            int index = 0;
            while (it.hasNext()) {
                final IdEntry tmp = it.next().getValue();
                if (tmp != null) {

                    // The separator follows every item except the last, e.g. entries 5|100 and
                    // 7|200 give "5|100@7|200".
                    if (index != set.size() - 1) {
                        builder.append(tmp.toString()).append("@");
                    } else {
                        builder.append(tmp.toString());
                    }

                    index++;
                }
            }
            ret = builder.toString();
            if (Logger.debug()) {
                Logger.d("IdCache", "saveIds : " + ret);
            }
        } catch (final Throwable t) {
            t.printStackTrace();
        }

        return ret;

    }

    /**
     * 加载ID
     *
     */
    public synchronized void deserialize(final String value) {
        // Null or empty input returns early and keeps the current entries; any other input clears
        // them first.
        if (StringUtils.isEmpty(value)) {
            return;
        }
        if (Logger.debug()) {
            Logger.d("IdCache", "loadIds : " + value);
        }
        try {
            ids.clear();

            final String[] idArray = value.split("@");
            if (idArray != null) {
                // Each item goes through addId, so the cap and eviction apply. A non-numeric part
                // makes parse throw NumberFormatException, which ends the loop and keeps the
                // entries already added.
                for (final String idStr : idArray) {
                    IdEntry entry = new IdEntry();
                    entry.parse(idStr);
                    addId(entry);
                }
            }
        } catch (final Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 判断id是否已存在
     *
     * @param id
     *            item id
     * @return 是否存在
     */
    public synchronized boolean contains(IdEntry id) {
        boolean res = false;
        if (id != null) {
            res = ids.containsKey(id);
            if (Logger.debug()) {
                Logger.d("IdCache", "isidExist : " + res);
            }
        }
        return res;
    }

    /**
     * 获取id
     *
     * @param id
     *            item id
     * @return 缓存中的id，不存在时为null
     */
    public synchronized IdEntry getId(IdEntry id) {
        if(id == null) {
            return null;
        }
        IdEntry entry = null;
        try {
            entry = ids.get(id);
            if (Logger.debug() && entry != null) {
                Logger.d("IdCache", "getId : " + entry.toString());
            }
        } catch (final Exception e) {
            e.printStackTrace();
        }
        return entry;
    }

    /**
     * 维护id集合，超出容量时移除最早的id
     *
     */
    public synchronized void addId(IdEntry id) {
        if (id != null) {
            try {
                if (Logger.debug()) {
                    Logger.d("IdCache", "addId : " + id.toString());
                }

                if (Logger.debug()) {
                    Logger.d("IdCache", "before removeIds");
                    // Called here only for its debug log; the returned string is dropped.
                    serialize();
                }

                // 删除节点
                if (ids.size() >= maxSize && !contains(id)) {
                    if (Logger.debug()) {
                        Logger.d("IdCache", "removeId : " + ids.get(ids.firstKey()).toString());
                    }
                    ids.remove(ids.firstKey());
                }

                // A present id is removed before put, so the entry is stored again under the new
                // object's time.
                if (contains(id)) {
                    if (Logger.debug()) {
                        Logger.d("IdCache", "removeId : " + getId(id).toString());
                    }
                    ids.remove(id);
                }

                ids.put(id, id);

                if (Logger.debug()) {
                    Logger.d("IdCache", "after removeIds");
                    serialize();
                }

                if (Logger.debug()) {
                    Logger.d("IdCache", "Ids size : " + ids.size());
                }
            } catch (final Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Equality and hash use only key; time only sets the order inside IdCache.
     */
    public static class IdEntry {
        /** ID */
        public Long key;

        /** id创建时间，用于IdCache按存入的时间进行排序 */
        public long time;

        /**
         * Expects "key|time"; a string that does not split into exactly two parts leaves both
         * fields unchanged.
         */
        public void parse(String str) {
            if (str != null) {
                String[] idCounts = str.split("\\|");
                if (idCounts != null && idCounts.length == 2) {
                    key = Long.valueOf(idCounts[0]);
                    time = Long.valueOf(idCounts[1]);
                }
            }
        }

        @Override
        public boolean equals(Object obj) {
            if (obj instanceof IdEntry && obj != null) {
                IdEntry e_obj = (IdEntry) obj;
                return key.equals(e_obj.key);
            } else {
                return super.equals(obj);
            }
        }

        @Override
        public int hashCode() {
            return key.hashCode();
        }

        @Override
        public String toString() {
            // This is the format parse reads back, e.g. key 5 and time 100 give "5|100".
            return key + "|" + time;
        }
    }
}
