// Plain stand-in for the Google Mobile Ads class AdListener. It never loads an ad.
package com.google.android.gms.ads;

/**
 * Ad callbacks; every method does nothing by default.
 */
public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdOpened() {
    }

    public void onAdLeftApplication() {
    }

    public void onAdClosed() {
    }
}
