// Stand-in for Google Mobile Ads' InterstitialAd. No ad server exists here, so no ad is ever loaded.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd {
    private String adUnitId;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    // no ad is ever loaded, shown or closed, so the listener is never called
    public void setAdListener(AdListener adListener) {
    }

    public void loadAd(AdRequest request) {
        Log.i("Ads", "no ad server: nothing loaded for " + adUnitId + ", test devices " + request.testDevices);
    }

    public boolean isLoaded() {
        return false;
    }

    public boolean isLoading() {
        return false;
    }

    // there is never a loaded ad to show
    public void show() {
    }
}
