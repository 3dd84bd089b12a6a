/*
 * List entry with a key, a display label and a selected flag that DemandItemAdapter reads and
 * flips to keep a single selection.
 */
package com.ss.android.module.verify_applog;

public class SelectableItem {
    String key;
    String label;
    boolean selected;

    public SelectableItem() {
    }

    public SelectableItem(String key, String label) {
        this.key = key;
        this.label = label;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isSelected() {
        return this.selected;
    }
}
