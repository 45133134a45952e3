/*
 * Static Firebase Analytics helpers; both log an event with an empty Bundle, and sendScreen uses
 * the screen name itself as the event name.
 */
package com.allatra.wordchallenge.util;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

public abstract class AnalyticsManager {

    public static void sendEvent(String event, Context c){
        FirebaseAnalytics.getInstance(c).logEvent(event, new Bundle());
    }

    public static void sendScreen(String screenName, Context c){
        FirebaseAnalytics.getInstance(c).logEvent(screenName, new Bundle());
    }
}
