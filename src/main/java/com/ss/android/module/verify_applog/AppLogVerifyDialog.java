/*
 * Dialog where a tester sets a user name and picks one demand from a list to start event
 * verification. onCreate sizes the window, binds the RecyclerView adapter to the events list,
 * wires the listeners, restores any preset name and asks AppLogVerifier for the demand list, which
 * arrives in onDemandsLoaded. Toggling an item on fetches its event config. onEventsFetched passes
 * the result and the static userName to AppLogVerifier.onEventsLoaded, then closes the dialog.
 * Toggling an item off or a failed fetch turns verification off through EventsSenderProxy.
 * userName and checkedFlag are static, so they outlive a single dialog instance.
 */
package com.ss.android.module.verify_applog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bytedance.common.utility.collection.CollectionUtils;
import com.ss.android.module.resource.ids.LayoutIds;
import com.ss.android.module.resource.ids.ViewIds;

import java.util.ArrayList;
import java.util.List;

public class AppLogVerifyDialog extends Dialog implements DemandItemAdapter.SelectionListener, AppLogVerifier.DemandListCallback, AppLogVerifier.EventFetchCallback {

    Context context;
    private RecyclerView recyclerView;
    private DemandItemAdapter adapter;
    private List<SelectableItem> events;

    private TextView nameText;
    private EditText nameInput;
    private View setNameButton;
    private View resetButton;

    private Button submitButton;
    private CheckBox reselectCheckBox;

    /**
     * Static, so an applied name survives dismissing and recreating the dialog; canToggle blocks
     * item selection while it is null or empty.
     */
    private static String userName;
    /**
     * Written by EffectiveCheckListener and read in onCreate to restore the checkbox for each new
     * dialog.
     */
    static boolean checkedFlag = false;

    /**
     * Read only in onCreate, so setPresetName must be called before the dialog is first shown.
     */
    private String presetName;

    public AppLogVerifyDialog(Activity context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout contentView = (LinearLayout) LayoutInflater.from(context).inflate(LayoutIds.verify_dialog, null, false);
        setContentView(contentView);

        Window window = getWindow();
        // All view setup lives inside this check, so without a window the dialog gets no views,
        // listeners or demand fetch.
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);


            recyclerView = findViewById(ViewIds.recycler_view);

            // The adapter holds this same list, so onDemandsLoaded refills it in place and
            // notifies the adapter rather than replacing it.
            events = new ArrayList<>();
            adapter = new DemandItemAdapter(events, this);
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            recyclerView.setAdapter(adapter);
            recyclerView.setLayoutManager(layoutManager);

            nameText = findViewById(ViewIds.name_text);
            nameInput = findViewById(ViewIds.name_input);
            setNameButton = findViewById(ViewIds.set_name_button);
            resetButton = findViewById(ViewIds.reset_button);
            setNameButton.setOnClickListener(new ConfirmClickListener(this));
            resetButton.setOnClickListener(new ResetClickListener(this));

            reselectCheckBox = findViewById(ViewIds.reselect_checkbox);
            reselectCheckBox.setChecked(checkedFlag);
            reselectCheckBox.setOnCheckedChangeListener(new EffectiveCheckListener(this));
            submitButton = findViewById(ViewIds.submit_button);
            submitButton.setOnClickListener(new SubmitClickListener(this));

            // A preset name goes through applyName(true), which stores it as userName and hides
            // the set button, with no display switch and no toast.
            if (!TextUtils.isEmpty(presetName)) {
                nameInput.setText(presetName);
                nameText.setText(presetName);
                applyName(true);
            }

            // The result comes back through onDemandsLoaded or onError.
            AppLogVerifier.getInstance().fetchDemandList(false, this);
        }
    }

    /**
     * Reads the typed name. When it is non-empty, it is stored in the static userName and the
     * reset button is shown; an empty name only gets a warning toast. With isRestore false, the
     * field switches to read-only text and a confirmation toast appears. With isRestore true, the
     * set button is hidden even when the input was empty.
     */
    void applyName(boolean isRestore) {
        String input = nameInput.getText().toString();
        if (TextUtils.isEmpty(input)) {
            Toast.makeText(context, "名字不能为空!!!", Toast.LENGTH_SHORT).show();
        } else {
            if (!isRestore) {
                nameText.setVisibility(View.VISIBLE);
                nameInput.setVisibility(View.GONE);
                setNameButton.setVisibility(View.GONE);
                nameText.setText(input);
                Toast.makeText(context, "设置用户: " + input, Toast.LENGTH_SHORT).show();
            }
            resetButton.setVisibility(View.VISIBLE);
            userName = input;
        }
        if (isRestore) {
            setNameButton.setVisibility(View.GONE);
        } else if (TextUtils.isEmpty(input)) {
            resetButton.setVisibility(View.GONE);
        }
    }

    /**
     * With userName cleared, canToggle refuses selection until a new name is applied.
     */
    final void reset() {
        userName = null;
        enterEditMode();
        resetButton.setVisibility(View.GONE);
    }

    /**
     * Shows the editable name field, now blank. userName is left as it is; only reset clears it.
     */
    final void enterEditMode() {
        nameText.setVisibility(View.GONE);
        nameInput.setVisibility(View.VISIBLE);
        setNameButton.setVisibility(View.VISIBLE);
        resetButton.setVisibility(View.GONE);

        nameInput.setText("");
        resetButton.setVisibility(View.GONE);
    }

    @Override
    public void onItemToggled(int position, boolean selected) {
        if (selected) {
            SelectableItem item = events.get(position);
            AppLogVerifier.getInstance().fetchEventConfig(item, false, this);
        } else {
            EventsSenderProxy.setVerifyEnable(false);
        }
    }

    @Override
    public void onEventsFetched(SelectableItem item, VerifyDemand demand) {
        Toast.makeText(context, "开始验证需求: " + item.label, Toast.LENGTH_SHORT).show();
        // Passes the application context and the static userName along with the fetched demand.
        AppLogVerifier.onEventsLoaded(context.getApplicationContext(), item, demand, userName);
        // Dismisses only while the dialog is showing, in case it has already been closed.
        if (isShowing()) {
            dismiss();
        }
    }

    @Override
    public void onEventsFailed(SelectableItem item, String message) {
        Toast.makeText(context, "获取事件列表失败: " + item.label, Toast.LENGTH_SHORT).show();
        EventsSenderProxy.setVerifyEnable(false);
    }

    @Override
    public void onError(String reason) {
        Toast.makeText(context, "获取需求列表失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDemandsLoaded(List<SelectableItem> demands) {
        // A null or empty result leaves the current list and adapter untouched.
        if(!CollectionUtils.isEmpty(demands)) {
            // The RD test demand is moved to the top of the list
            for (SelectableItem demand : demands) {
                if ("RD测试专用".equals(demand.label)) {
                    // Removing during the for-each loop is followed at once by break, so the
                    // iterator is not used again; for example, [A, RD, B] becomes [RD, A, B].
                    demands.remove(demand);
                    demands.add(0, demand);
                    break;
                }
            }
            events.clear();
            events.addAll(demands);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public boolean canToggle() {
        if (TextUtils.isEmpty(userName)) {
            Toast.makeText(context, "请输入用户名!!!", Toast.LENGTH_SHORT).show();
            enterEditMode();
            return false;
        }
        return true;
    }

    public void setPresetName(String name) {
        presetName = name;
    }
}
