/*
 * Pairs an integer weight with a text label and offers static helpers that pull the labels or the
 * total weight out of a linked list of them.
 */
package com.bytedance.ugc.medialib.tt.model;

import java.util.LinkedList;

public class WeightedLabel {
    int weight;
    String label;

    public WeightedLabel(int weight, String label) {
        this.weight = weight;
        this.label = label;
    }

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public static String[] labelsOf(LinkedList<WeightedLabel> weightedLabelLinkedList) {
        // Null or an empty list gives null, not an empty array; otherwise the labels keep list
        // order.
        String labels[] = null;
        if (weightedLabelLinkedList != null && weightedLabelLinkedList.size() > 0) {
            labels = new String[weightedLabelLinkedList.size()];
            for (int i = 0; i < weightedLabelLinkedList.size(); i++) {
                labels[i] = weightedLabelLinkedList.get(i).label;
            }
        }
        return labels;
    }

    public static int sumWeights(LinkedList<WeightedLabel> weightedLabelLinkedList) {
        // Null or empty gives 0; the int total wraps on overflow.
        int sum = 0;
        if (weightedLabelLinkedList != null && weightedLabelLinkedList.size() > 0) {
            for (WeightedLabel wl : weightedLabelLinkedList) {
                sum += wl.weight;
            }
        }
        return sum;
    }
}
