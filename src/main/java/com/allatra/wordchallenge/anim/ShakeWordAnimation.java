package com.allatra.wordchallenge.anim;

import android.view.View;

/**
 * Shakes one letter of a word after a delay that grows with its place in the word, so the word
 * shakes letter by letter.
 */
public class ShakeWordAnimation extends ShakeAnimation {

    public ShakeWordAnimation(View view, View measure, int position) {
        super(measure, 300, 2);
        setStartOffset(position * 150L);
    }
}
