// Plain stand-in for the Google Mobile Ads class InterstitialAd. It never loads an ad.
package com.google.android.gms.ads;

import android.content.Context;

/**
 * An interstitial that is never loaded: isLoaded is always false and show does nothing.
 */
public class InterstitialAd {

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
    }

    public void loadAd(AdRequest adRequest) {
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
