package com;

class SplashAdListener extends com.google.android.gms.ads.b_2 {
    final Splash splash;

    SplashAdListener(Splash splash) {
        this.splash = splash;
    }

    /**
     * Requests the next interstitial, then opens sign selection.
     */
    @Override
    public void a() {
        splash.loadInterstitialRequest();
        splash.openSelectSign();
    }

    @Override
    public void d() {
    }
}
