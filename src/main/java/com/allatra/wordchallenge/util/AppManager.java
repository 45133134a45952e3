/*
 * Static state shared by the screens: interstitial, rewarded and banner ad slots, two debug flags,
 * a test device id and a connectivity check. The ad fields start null, and AppTest sets them back
 * to null before each test.
 */
package com.allatra.wordchallenge.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.rewarded.RewardedAd;

/**
 * Ad slots shared by the screens, debug switches and the network check.
 */
public abstract class AppManager {

    public static InterstitialAd interstitialinit;
    public static InterstitialAd interstitial;
    public static com.amazon.device.ads.InterstitialAd interstitialAmazon;
    public static RewardedAd rewarded;
    public static AdView adView;

    public static boolean debugMode = false;
    public static boolean debugFinishAuto = false;
    public static String testDevice = "YOUR_TEST_DEVICE_ID";

    public static boolean isOnline(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service counts as offline instead of throwing.
        NetworkInfo networkInfo = cm == null ? null : cm.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }
}
