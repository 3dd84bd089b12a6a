/*
 * Menu dialog of test actions. The constructor inflates the layout, sets full width and
 * wrap-content height on the window's attributes, and binds one listener per button, each holding
 * this dialog. Most buttons send test events through TestEventSender. The two key-value buttons
 * build a random event and open the key-value test activity with it.
 */
package com.ss.android.module.verify_applog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.WindowManager;

import com.ss.android.module.resource.ids.LayoutIds;
import com.ss.android.module.resource.ids.ViewIds;

public class AppLogVerifyMenuDialog extends Dialog {
    /**
     * Read by the listeners to pass a context to TestEventSender and to start the activity.
     */
    Context context;

    public AppLogVerifyMenuDialog(Activity activity) {
        super(activity);
        this.context = activity;

        setContentView(LayoutIds.verify_menu_dialog);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;

        findViewById(ViewIds.key_value_enable).setOnClickListener(new KeyValueEnableListener(this));
        findViewById(ViewIds.key_value_disable).setOnClickListener(new KeyValueDisableListener(this));

        findViewById(ViewIds.clear_records).setOnClickListener(new ClearRecordsListener(this));
        findViewById(ViewIds.reset_records).setOnClickListener(new ResetRecordsListener(this));
        findViewById(ViewIds.flush_records).setOnClickListener(new FlushRecordsListener(this));

        findViewById(ViewIds.activate).setOnClickListener(new ActivateListener(this));
        findViewById(ViewIds.deactivate).setOnClickListener(new DeactivateListener(this));
        findViewById(ViewIds.report_count).setOnClickListener(new ReportCountListener(this));
        findViewById(ViewIds.report_device).setOnClickListener(new ReportDeviceListener(this));
    }
}
