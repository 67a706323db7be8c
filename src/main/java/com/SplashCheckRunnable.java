/*
 * Splash check run by the splash screen. With the isp preference true it calls openSelectSign at
 * once.
 */
package com;

class SplashCheckRunnable implements Runnable {
    final Splash splash;

    SplashCheckRunnable(Splash splash) {
        this.splash = splash;
    }

    @Override
    public void run() {
        // With isp false, a loaded ad is shown, and a null ad returns without calling
        // openSelectSign.
        if (!splash.prefs.getBoolean("isp", ConsentUtils.SPLASH_IS_PERSONALIZED)) {
            if (splash.interstitialAd != null) {
                if (splash.interstitialAd.isLoaded()) {
                    splash.interstitialAd.show();
                    return;
                } else if (splash.interstitialAd.isLoading()) {
                    // A loading ad reschedules this check while pendingCount is 0 to 3, so there
                    // are at most four retries before falling through to openSelectSign.
                    if (splash.pendingCount < 4) {
                        splash.scheduleSplash();
                        splash.pendingCount += 1;
                        return;
                    }
                }
            } else {
                return;
            }
        }
        splash.openSelectSign();
    }
}
