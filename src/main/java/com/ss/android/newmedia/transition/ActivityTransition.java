/*
 * Maps an integer transition type to a pair of enter and exit animation resource ids and applies
 * them as the activity's pending transition. Both methods read the public static animation fields,
 * so reassigning one changes what every later call applies. A null activity is ignored.
 */
package com.ss.android.newmedia.transition;

import android.app.Activity;

import com.ss.android.common.R;
import com.ss.android.newmedia.activity.BaseActivity;

/**
 * 统一管理一些内部切换状态
 */
public class ActivityTransition {
    public static int enterAnimDefault = R.anim.default_enter;
    public static int exitAnimDefault = R.anim.default_exit;
    public static int enterAnimAlt = R.anim.alt_enter;
    public static int exitAnimAlt = R.anim.alt_exit;
    public static int enterAnimSlide = R.anim.slide_enter;
    public static int exitAnimSlide = R.anim.slide_exit;
    public static int enterAnimFloat = R.anim.float_enter;
    public static int exitAnimFloat = R.anim.float_exit;
    public static int enterAnimPop = R.anim.pop_enter;
    public static int exitAnimPop = R.anim.pop_exit;
    public static int enterAnimFinish = R.anim.finish_enter;
    public static int exitAnimFinish = R.anim.finish_exit;
    /**
     * Zero is passed as both ids for type 1; Android treats a zero resource id as no animation.
     */
    public static int noAnim = 0;

    /**
     * 根据传入的类型重写切换效果
     */
    public static void overrideTransition(Activity a , int type)
    {
        if(a == null)
            return;
        int enterAnim = noAnim;
        int exitAnim = noAnim;
        switch (type)
        {
            // Type 0 and the default branch pick the same pair, so an unlisted type such as 7 or
            // -1 also gets the alt animations.
            case 0:
                enterAnim = enterAnimAlt;
                exitAnim = exitAnimAlt;
                break;
            case 2:
                enterAnim = enterAnimFloat;
                exitAnim = exitAnimFloat;
                break;
            case 1:
                enterAnim = noAnim;
                exitAnim = noAnim;
                break;
            // Type 3 pairs the pop enter animation with the finish exit animation;
            // overrideTransitionDefault uses the reverse pairing.
            case 3:
                enterAnim = enterAnimPop;
                exitAnim = exitAnimFinish;
                break;
            case 4:
                enterAnim = enterAnimFinish;
                exitAnim = exitAnimFinish;
                break;
            default:
                enterAnim = enterAnimAlt;
                exitAnim = exitAnimAlt;
                break;
        }

        // A BaseActivity gets the pair through superOverridePendingTransition instead of its own
        // overridePendingTransition; any other activity gets overridePendingTransition directly.
        if(a instanceof BaseActivity)
            ((BaseActivity) a).superOverridePendingTransition(enterAnim , exitAnim);
        else
            a.overridePendingTransition(enterAnim, exitAnim);
    }

    /**
     * 根据传入的类型重写默认切换效果
     */
    public static void overrideTransitionDefault(Activity a , int type)
    {
        if(a == null)
            return;
        // Both ids are reassigned in every branch, so these initial values never reach the call.
        int enterAnim = noAnim;
        int exitAnim = noAnim;
        switch (type)
        {
            case 0:
                enterAnim = enterAnimDefault;
                exitAnim = exitAnimDefault;
                break;
            case 2:
                enterAnim = enterAnimSlide;
                exitAnim = exitAnimSlide;
                break;
            case 1:
                enterAnim = noAnim;
                exitAnim = noAnim;
                break;
            // This is the mirror of type 3 above: finish enter with pop exit.
            case 3:
                enterAnim = enterAnimFinish;
                exitAnim = exitAnimPop;
                break;
            case 4:
                enterAnim = enterAnimFinish;
                exitAnim = exitAnimFinish;
                break;
            // Any unlisted type falls back to the default pair, the same as type 0.
            default:
                enterAnim = enterAnimDefault;
                exitAnim = exitAnimDefault;
                break;
        }

        if(a instanceof BaseActivity)
            ((BaseActivity) a).superOverridePendingTransition(enterAnim, exitAnim);
        else
            a.overridePendingTransition(enterAnim, exitAnim);
    }

}
