package com.ss.android.publish.entrance.ui;

import android.view.animation.Interpolator;

/**
 * Elastic easing with a 0.8 oscillation period.
 */
public class ElasticInterpolator implements Interpolator {

    private float period = (float) 0.8;

    // Damped sine wave that overshoots and settles at 1
    @Override
    public float getInterpolation(float input) {
        // Input 0 gives sin(-π/2)+1 = 0. Input 1 gives 1 with a remainder below 1/1024.
        return (float) (Math.pow(2, -10 * input) * Math.sin((input - period / 4) * (2 * Math.PI) / period) + 1);
    }
}
