/*
 * Holds the list of panels, the current one and the one before it, and reports each switch to a
 * single listener.
 */
package com.ss.android.article.base.utils.keyboard;

import java.util.ArrayList;
import java.util.List;

public class PanelSwitcher {
    private PanelView currentPanel;
    private PanelView previousPanel;
    private List<PanelView> panels;
    private SwitchListener listener;

    private PanelSwitcher(List<PanelView> panels) {
        this.panels = panels;
        initPanels();
    }


    /**
     * The first panel starts as current; with an empty list, current stays null. Attaching each
     * panel binds its toggle button and hides its content.
     */
    private void initPanels() {
        if (panels.size() > 0) {
            currentPanel = panels.get(0);
        }
        for (PanelView panel : panels) {
            panel.attach(this);
        }
    }

    public PanelView getCurrentPanel() {
        return currentPanel;
    }

    protected void switchPanel(PanelView view, boolean dismissPanel) {
        // Previous is kept only when a panel was current and the tapped one was not shown.
        // Example: emoji is current and hidden text is tapped, so previous becomes emoji and
        // current becomes text.
        if (null != currentPanel && !dismissPanel) {
            this.previousPanel = currentPanel;
        }
        currentPanel = view;
        if (null != listener) {
            listener.onPanelSwitched(dismissPanel);
        }
    }

    public void setSwitchListener(SwitchListener l) {
        listener = l;
    }

    public PanelView getPreviousPanel() {
        return previousPanel;
    }

    public static class Builder {
        private List<PanelView> panels = new ArrayList<>();

        public Builder addPanel(PanelView panel) {
            panels.add(panel);
            return this;
        }

        public PanelSwitcher build() {
            return new PanelSwitcher(panels);
        }
    }


    public interface SwitchListener {
        void onPanelSwitched(boolean dismissPanel);
    }

}
