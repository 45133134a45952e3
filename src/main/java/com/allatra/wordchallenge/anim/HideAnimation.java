package com.allatra.wordchallenge.anim;

import android.view.View;
import android.view.animation.AlphaAnimation;

/**
 * Fades a letter out and back in.
 */
public class HideAnimation extends AlphaAnimation {

    public HideAnimation(View view, View measure) {
        super(1f, 0f);
        setDuration(800);
        setRepeatCount(1);
        setRepeatMode(REVERSE);
    }
}
