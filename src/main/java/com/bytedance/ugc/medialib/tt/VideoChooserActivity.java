/*
 * Full-screen host activity that checks the license and the video publisher plugin, then places a
 * preview fragment built from the intent extras into its container. It also supplies the extra
 * event JSON from the intent and tracks whether it is resumed. Back presses go to the fragment
 * after a result code is set.
 */
package com.bytedance.ugc.medialib.tt;

import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager.LayoutParams;

import com.bytedance.common.utility.Logger;
import com.bytedance.common.utility.StringUtils;
import com.bytedance.ugc.medialib.tt.camera.license.LicenseManager;
import com.bytedance.ugc.medialib.tt.helper.MediaResourceHelper;
import com.ss.android.article.common.module.IPluginVideoPublisherDepend;
import com.ss.android.newmedia.activity.BaseSwipeActivity;
import com.ss.android.newmedia.depend.DependLocator;

import org.json.JSONException;
import org.json.JSONObject;

public class VideoChooserActivity extends BaseSwipeActivity implements JsonProvider{
    /**
     * True between onResume and the next onPause or onStop; read through isActivityResumed.
     */
    private boolean resumed = false;
    private VideoPreviewFragment chooserFragment;


    /**
     * The fragment gets the intent extras as its arguments; with no intent it is created without
     * arguments.
     */
    private void createChooserFragment() {
        Intent intent = getIntent();
        chooserFragment = new VideoPreviewFragment();
        if(intent!=null) {
            chooserFragment.setArguments(intent.getExtras());
        }
    }

    @Override
    public JSONObject toJson() {
        JSONObject extraJson = null;
        Intent intent = getIntent();

        if (intent == null) {
            extraJson = new JSONObject();
        } else {
            String extJson = intent.getStringExtra("gd_ext_json");
            try {
                if (StringUtils.isEmpty(extJson)) {
                    extraJson = new JSONObject();
                } else {
                    extraJson = new JSONObject(extJson);
                }
            } catch (JSONException e) {
                //非json格式，直接返回null
            }
        }
        return extraJson;
    }

    public boolean isActivityResumed(){
        return resumed;
    }

    @Override
    public void onBackPressed(){
        if (null != chooserFragment) {
            setResult(4104);
            chooserFragment.cancelPublish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setFlags(LayoutParams.FLAG_FULLSCREEN, LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(MedialibResources.layout.activity_fragment_container);
        LicenseManager.getInstance(this).checkLicense();
        IPluginVideoPublisherDepend dependImpl = DependLocator.getOrLoad(IPluginVideoPublisherDepend.class);
        // The plugin must be registered, loaded and report the recorder plugin; if any check
        // fails, an error is logged and finish is requested.
        if (!DependLocator.isAvailable(IPluginVideoPublisherDepend.class)||dependImpl==null || !dependImpl.hasHSRecorderPlugin()) {
            Logger.e("TT_VideoChooserActivity", "VIDEO_PUBLISHER_PLUGIN not found!");
            finish();
        }
        // Media resources are ensured before the fragment is created and committed.
        MediaResourceHelper.ensureResources(getApplicationContext());
        createChooserFragment();
        // commitAllowingStateLoss lets the transaction run even after state was saved, but then it
        // is not restored with that state.
        getSupportFragmentManager().beginTransaction().replace(MedialibResources.id.fragment_container, chooserFragment).commitAllowingStateLoss();
    }

    @Override
    protected void onPause() {
        resumed=false;
        super.onPause();
    }

    @Override
    protected void onResume() {
        resumed=true;
        super.onResume();
    }

    @Override
    protected void onStop() {
        resumed=false;
        super.onStop();
    }

}
