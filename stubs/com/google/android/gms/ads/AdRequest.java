// Plain stand-in for the Google Mobile Ads class AdRequest. It never loads an ad.
package com.google.android.gms.ads;

/**
 * An empty ad request, made by its Builder.
 */
public class AdRequest {

    private AdRequest() {
    }

    public static class Builder {

        public Builder() {
        }

        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
