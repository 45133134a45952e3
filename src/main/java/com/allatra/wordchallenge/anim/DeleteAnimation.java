package com.allatra.wordchallenge.anim;

import android.view.View;
import android.view.animation.AlphaAnimation;

/**
 * Fades a letter out; Game clears its text when this ends.
 */
public class DeleteAnimation extends AlphaAnimation {

    public DeleteAnimation(View view, View measure) {
        super(1f, 0f);
        setDuration(800);
    }
}
