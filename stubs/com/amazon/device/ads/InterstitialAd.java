// Stand-in for Amazon's interstitial ad: no ad network here, so it is never ready.
package com.amazon.device.ads;

public class InterstitialAd {

    public boolean isReady() {
        return false;
    }

    public boolean showAd() {
        return false;
    }
}
