/*
 * When run, sets the owning template selector's dismissing flag back to false; nothing else
 * changes.
 */
package com.bytedance.ugc.medialib.tt.widget;

class TemplateSelectResetRunnable implements Runnable {
    final TemplateSelectView owner;

    TemplateSelectResetRunnable(TemplateSelectView templateselectview) {
        owner = templateselectview;
    }

    public void run() {
        owner.dismissing = false;
    }
}
