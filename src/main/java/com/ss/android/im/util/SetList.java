/*
 * Keeps an insertion-ordered list of distinct elements, with a HashSet beside the ArrayList for
 * constant-time duplicate checks. Each add and remove method updates both collections so that they
 * hold the same elements. Equality follows equals and hashCode, and the list supplies the order
 * and the indexes.
 */
package com.ss.android.im.util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class SetList<E>{

    protected List<E> items1;
    protected Set<E> items2;

    public SetList(){
        items1 = new ArrayList<E>();
        items2 = new HashSet<E>();
    }
    public boolean add(E item){
        return addToEnd(item);
    }

    /**
     * 把一组元素插入链表末尾
     * @param array 待插入的元素列表
     * @return 插入的元素个数
     */
    public int addAllToEnd(List<E> array){
        if (array == null){
            return 0;
        }
        List<E> toInset = new ArrayList<E>(20);
        for (E item : array){
            // Set.add both tests and marks, so duplicates within the input and against existing
            // items are skipped while first occurrences keep their order; nulls are not refused
            // here.
            if (items2.add(item)){
                toInset.add(item);
            }
        }
        int count = toInset.size();
        items1.addAll(toInset);
        return count;
    }

    /**
     * 把一组元素插入链表前部
     * @param array 待插入的元素列表
     * @return 插入的元素个数
     */
    public int addAllToHead(List<E> array){
        if (array == null){
            return 0;
        }
        List<E> toInset = new ArrayList<E>(20);
        for (E item : array){
            if (items2.add(item)){
                toInset.add(item);
            }
        }
        int count = toInset.size();
        // The new items go in front as one block in input order: with [a, b], adding [c, a, d]
        // gives [c, d, a, b] and returns 2.
        items1.addAll(0, toInset);
        return count;
    }

    /**
     * 把一个元素插入链表尾部
     * @param item 待插入元素
     * @return 表示该元素是否为非重复元素，并成功插入链表
     */
    public boolean addToEnd(E item){
        // Null is refused here, and a duplicate leaves the list and its order unchanged.
        if (item == null || items2.contains(item)){
            return false;
        }
        items1.add(item);
        items2.add(item);
        return true;
    }

    /**
     * 把一个元素插入链表头部，并在Set中标记
     * @param item 待插入元素
     * @return 表示该元素是否为非重复元素，并成功插入链表
     */
    public boolean addToHead(E item){
        if (item == null || items2.contains(item)){
            return false;
        }
        items1.add(0, item);
        items2.add(item);
        return true;
    }
    public void clear() {
        items1.clear();
        items2.clear();
    }

    public void clearAndAddAll(List<E> items){
        items1.clear();
        items2.clear();
        // The input must be non-null; duplicates in it are dropped, keeping first occurrences.
        List<E> toInset = new ArrayList<E>(items.size());
        for (E item : items){
            if (items2.add(item)){
                toInset.add(item);
            }
        }
        items1.addAll(toInset);
    }
    public boolean contain(E item){
        if (item == null){
            return false;
        }
        return items2.contains(item);
    }

    public E get(int index){
        return items1.get(index);
    }


    public List<E> getList(){
        return new ArrayList<E>(items1);
    }
    public List<E> getOriginalList(){
        // Returns the live list; adding or removing through it bypasses the set and breaks the
        // pairing, whereas getList returns a copy.
        return items1;
    }
    public int indexOf(E item){
        return items1.indexOf(item);
    }
    public boolean isEmpty() {
        return size() == 0;
    }
    public int remove(E item){
        if (item == null || !items2.contains(item)){
            return -1;
        }
        items2.remove(item);
        int index = items1.indexOf(item);
        items1.remove(index);
        return index;
    }
    public E remove(int index){
        // An out-of-range index throws IndexOutOfBoundsException before the set is touched.
        E item = items1.remove(index);
        items2.remove(item);
        return item;
    }

    public int size() {
        return items1.size();
    }

    public void sort(Comparator<E> comparator){
        Collections.sort(items1, comparator);
    }

    public boolean updateItem(E item){
        if (!items2.contains(item)) return false;
        int index = items1.indexOf(item);
        if (index < 0){
            return false;
        }
        // Puts the given instance at the equal element's position, for objects that compare equal
        // but carry newer data; the set keeps the earlier instance.
        items1.set(index, item);
        return true;
    }
}
