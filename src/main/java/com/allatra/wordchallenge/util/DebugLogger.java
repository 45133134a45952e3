/*
 * Writes debug messages to logcat under one fixed tag.
 */
package com.allatra.wordchallenge.util;

import android.util.Log;

public abstract class DebugLogger {

    public static void log(String message) {
        Log.d("DebugLogger", message);
    }
}
