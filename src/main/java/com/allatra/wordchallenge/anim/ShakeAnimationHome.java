package com.allatra.wordchallenge.anim;

import android.view.View;

/**
 * The play button's shake: longer and with more swings than a letter's.
 */
public class ShakeAnimationHome extends ShakeAnimation {

    public ShakeAnimationHome(View view, View measure) {
        super(measure, 600, 4);
    }
}
