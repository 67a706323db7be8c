/*
 * Ad callbacks for the splash screen: closing the ad calls loadInterstitialRequest, then
 * openSelectSign, on the Splash it holds.
 */
package com;

import com.google.android.gms.ads.AdListener;

class SplashAdListener extends AdListener {
    final Splash splash;

    SplashAdListener(Splash splash) {
        this.splash = splash;
    }

    @Override
    public void onAdClosed() {
        splash.loadInterstitialRequest();
        splash.openSelectSign();
    }

    @Override
    public void onAdLoaded() {
    }
}
