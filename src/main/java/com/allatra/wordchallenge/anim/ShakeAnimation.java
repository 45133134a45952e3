package com.allatra.wordchallenge.anim;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Shakes a view from side to side and brings it back to its place. The shake reaches a tenth of
 * the second view's width.
 */
public class ShakeAnimation extends Animation {

    private final float amplitude;
    private final int shakes;

    public ShakeAnimation(View view, View measure) {
        this(measure, 400, 3);
    }

    ShakeAnimation(View measure, long duration, int shakes) {
        this.amplitude = Math.max(measure.getWidth() / 10f, 4f);
        this.shakes = shakes;
        setDuration(duration);
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        float dx = (float) Math.sin(interpolatedTime * shakes * 2 * Math.PI) * amplitude;
        t.getMatrix().setTranslate(dx, 0);
    }
}
