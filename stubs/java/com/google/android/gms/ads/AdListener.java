// Stand-in for Google Mobile Ads' AdListener: onAdClosed when the ad is closed, and onAdLoaded.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {
    }

    public void onAdLoaded() {
    }
}
