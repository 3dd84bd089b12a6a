/*
 * Shows a developer screen of six switches, each set up by its own helper in init. Each helper
 * sets a fixed label, seeds the switch from the current AppContext value and attaches a listener
 * that receives later flips. The activity keeps no state of its own; every value shown lives in
 * AppContext.
 */
package com.ss.android.mine;

import android.widget.TextView;

import com.ss.android.article.base.app.AppContext;
import com.ss.android.common.ui.view.SwitchButton;
import com.ss.android.newmedia.activity.BaseActivity;

public class DevelopActivity extends BaseActivity {

    @Override
    protected int getLayout() {
        return R.layout.activity_develop;
    }


    @Override
    protected void init() {
        super.init();
        mTitleView.setText(R.string.develop_title);

        setupSdkPlayerSwitch();

        setupSelfPlayerSwitch();

        setupSeparateProcessSwitch();

        setupSearchRecommendSwitch();

        setupSearchWapSwitch();

        setupSearchCountSwitch();
    }

    private void setupSdkPlayerSwitch() {
        ((TextView) findViewById(R.id.sdk_player_label)).setText("使用点播SDK（再次冷启动生效）");
        SwitchButton switchButton = (SwitchButton) findViewById(R.id.sdk_player_switch);
        // The switch reflects the value at the moment the screen opens; it is not re-read while
        // the activity stays open.
        switchButton.setChecked(AppContext.getInstance().isSdkPlayerEnabled());
        switchButton.setOnCheckStateChangeListener(new SdkPlayerSwitchListener(this));
    }

    private void setupSelfPlayerSwitch() {
        ((TextView) findViewById(R.id.self_player_label)).setText("使用自研播放器");
        SwitchButton switchButton = (SwitchButton) findViewById(R.id.self_player_switch);
        switchButton.setChecked(AppContext.getInstance().isSelfPlayerEnabled());
        switchButton.setOnCheckStateChangeListener(new SelfPlayerSwitchListener(this));
    }

    private void setupSeparateProcessSwitch() {
        ((TextView) findViewById(R.id.separate_process_label)).setText("点播SDK使用单独进程");
        SwitchButton switchButton = (SwitchButton) findViewById(R.id.separate_process_switch);
        switchButton.setChecked(AppContext.getInstance().isSeparateProcessEnabled());
        switchButton.setOnCheckStateChangeListener(new SeparateProcessSwitchListener(this));
    }

    private void setupSearchRecommendSwitch() {
        ((TextView) findViewById(R.id.search_recommend_label)).setText("是否拉取搜索推荐词");
        SwitchButton switchButton = (SwitchButton) findViewById(R.id.search_recommend_switch);
        switchButton.setChecked(AppContext.getInstance().isSearchRecommendEnabled());
        switchButton.setOnCheckStateChangeListener(new SearchRecommendSwitchListener(this));
    }

    private void setupSearchWapSwitch() {
        ((TextView) findViewById(R.id.search_wap_label)).setText("搜索页是否使用搜索推荐wap页");
        SwitchButton switchButton = (SwitchButton) findViewById(R.id.search_wap_switch);
        switchButton.setChecked(AppContext.getInstance().isSearchWapEnabled());
        switchButton.setOnCheckStateChangeListener(new SearchWapSwitchListener(this));

    }

    private void setupSearchCountSwitch() {
        ((TextView) findViewById(R.id.search_count_label)).setText("搜索推荐词拉取数量是否为1");
        SwitchButton switchButton = (SwitchButton) findViewById(R.id.search_count_switch);
        // The switch is on only when the stored search count is exactly 1;
        // SearchCountSwitchListener writes 1 for on and 3 for off, so any other count shows as
        // off.
        switchButton.setChecked(AppContext.getInstance().getSearchCount() == 1);
        switchButton.setOnCheckStateChangeListener(new SearchCountSwitchListener(this));
    }


}
