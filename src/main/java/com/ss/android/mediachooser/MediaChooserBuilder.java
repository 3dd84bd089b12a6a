/*
 * Fluent builder that prepares an Intent for the image preview or the media chooser activity and
 * launches it for a result. A static factory picks the target activity from a route string. Each
 * setter then writes values either straight into the intent or into a side Bundle. startForResult
 * merges that Bundle into the intent and launches from the fragment if it is still reachable, else
 * from the activity. Every setter does nothing when no intent was created.
 */
package com.ss.android.mediachooser;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.ss.android.article.common.exposed.mediachooser.MediaChooserConfig;
import com.ss.android.article.common.module.IMediaChooserConfig;
import com.ss.android.mediachooser.image.ImagePreviewActivity;
import com.ss.android.mediachooser.image.PreviewImageStore;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class MediaChooserBuilder implements IMediaChooserConfig {

    /**
     * Hosts are held weakly; a builder made for an activity wraps a null fragment, so the fragment
     * reference is present but empty.
     */
    private WeakReference<Fragment> fragmentRef;
    private WeakReference<Activity> activityRef;

    /**
     * Created only by initForRoute when the activity is reachable and the route matches; while
     * null, every setter and startForResult do nothing.
     */
    private Intent intent;
    /**
     * Values put here reach the intent only when startForResult merges them, so they must be set
     * before that call.
     */
    private Bundle extras;

    private MediaChooserBuilder(Activity activity) {
        this(activity, null);
    }

    private MediaChooserBuilder(Activity activity, Fragment fragment) {
        this.activityRef = new WeakReference<>(activity);
        this.fragmentRef = new WeakReference<>(fragment);
    }

    private MediaChooserBuilder(Fragment fragment) {
        // A detached fragment returns a null activity here, which leaves activityRef empty and the
        // intent never created.
        this(fragment.getActivity(), fragment);
    }

    public static MediaChooserBuilder createForActivity(Activity activity, String route) {
        MediaChooserBuilder builder = new MediaChooserBuilder(activity);
        builder.initForRoute(route);
        return builder;
    }

    public static MediaChooserBuilder createForFragment(Fragment fragment, String route) {
        MediaChooserBuilder builder = new MediaChooserBuilder(fragment);
        builder.initForRoute(route);
        return builder;
    }

    private void initForRoute(String route) {
        if (activityRef != null && activityRef.get() != null) {
            // A null route throws here; an unknown route leaves the intent null even though the
            // extras Bundle is still created below.
            switch (route) {
                case "//mediachooser/imagepreview":
                    intent = new Intent(activityRef.get(), ImagePreviewActivity.class);
                    break;
                case "//mediachooser/chooser":
                    intent = new Intent(activityRef.get(), MediaChooserActivity.class);
                    break;
            }
            extras = new Bundle();
        }
    }

    @Override
    public IMediaChooserConfig setMaxCount(int maxCount) {
        // The value is stored as "activity_trans_type" through setTransitionType, so negative
        // values are dropped.
        return setTransitionType(maxCount);
    }

    @Override
    public IMediaChooserConfig setSize(int maxCount, int maxSize) {
        // Both values go to setMaxImageCount, which also builds the chooser config on first use.
        return setMaxImageCount(maxCount, maxSize);
    }

    @Override
    public IMediaChooserConfig setHint(String eventName) {
        // The hint is stored under the "event_name" extra.
        return setEventName(eventName);
    }

    @Override
    public IMediaChooserConfig setSelected(ArrayList selectedList) {
        // The raw list is passed on unchecked as the "selected_images" string list.
        return setSelectedImages(selectedList);
    }

    @Override
    public IMediaChooserConfig setSelectedList(List<String> list) {
        if (list != null && intent != null) {
            // Large lists are handed over through the shared store instead of the intent extras.
            if (list.size() < 500) {
                extras.putStringArrayList("images_list",
                        new ArrayList<>(list));
            } else {
                PreviewImageStore.getInstance().setImages(list);
                extras.putBoolean("images_in_delegate", true);
            }
        }
        return this;
    }

    @Override
    public IMediaChooserConfig setMultiple(boolean multiple) {
        if (intent != null) {
            intent.putExtra("media_multi_select", multiple);
        }
        return this;
    }

    @Override
    public IMediaChooserConfig setMinCount(int minCount) {
        if (intent != null) {
            // The value is stored under "extra_index", in the Bundle rather than the intent.
            extras.putInt("extra_index", minCount);
        }
        return this;
    }

    @Override
    public IMediaChooserConfig setCaption(String caption) {
        // The caption is stored as the "gd_ext_json" extra.
        return setGdExtJson(caption);
    }

    @Override
    public IMediaChooserConfig setCompress(boolean compress) {
        if (intent != null) {
            // The flag is stored under the "take_photo" extra.
            intent.putExtra("take_photo", compress);
        }
        return this;
    }

    /**
     * 最大个数
     */
    public MediaChooserBuilder setMaxImageCount(int maxCount, int maxSize) {
        if (intent != null) {
            intent.putExtra("max_image_count", maxCount);
            // The config is built only once: a second call updates "max_image_count" but keeps the
            // first call's config values.
            if (intent.getSerializableExtra("media_chooser_config") == null) {
                MediaChooserConfig config = MediaChooserConfig.Builder.newBuilder()
                        .setMaxCount(maxCount).setMaxSize(maxSize).build();
                intent.putExtra("media_chooser_config", config);
            }
        }
        return this;
    }

    /**
     * 已选
     */
    public MediaChooserBuilder setSelectedImages(ArrayList<String> images) {
        if (intent != null) {
            intent.putStringArrayListExtra("selected_images", images);
        }
        return this;
    }

    @Override
    public IMediaChooserConfig setQuality(int from) {
        if (intent != null) {
            // The value is stored under the "preview_from" extra.
            intent.putExtra("preview_from", from);
        }
        return this;
    }

    public MediaChooserBuilder setEventName(String eventName) {
        if (intent != null) {
            intent.putExtra("event_name", eventName);
        }
        return this;
    }

    @Override
    public IMediaChooserConfig withParam(String key, int value) {
        if (intent != null) {
            // Writes any int extra under the caller's key; a later call with the same key
            // overwrites it.
            intent.putExtra(key, value);
        }
        return this;
    }

    public MediaChooserBuilder setGdExtJson(String gdExtJson) {
        if (intent != null) {
            intent.putExtra("gd_ext_json", gdExtJson);
        }
        return this;
    }

    @Override
    public void startForResult(int requestCode) {
        if (intent == null) {
            return;
        }
        if (extras != null) {
            // Merging at launch lets Bundle entries replace same-named extras already on the
            // intent.
            intent.putExtras(extras);
        }
        // The fragment is preferred; if it was collected the activity launches instead, and with
        // both gone nothing is started.
        if (fragmentRef != null && fragmentRef.get() != null) {
            fragmentRef.get().startActivityForResult(intent, requestCode);
        } else if (activityRef != null && activityRef.get() != null) {
            activityRef.get().startActivityForResult(intent, requestCode);
        }
    }

    public MediaChooserBuilder setTransitionType(int type) {
        // A negative type is ignored, e.g. -1 keeps any earlier value.
        if (intent != null && type >= 0) {
            intent.putExtra("activity_trans_type", type);
        }
        return this;
    }
}
