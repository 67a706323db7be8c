package com;

/**
 * Ad, analytics and purchase settings. The "isp" defaults are false: without a stored purchase,
 * the app is unpaid.
 */
public class AdConfig {
    public static final String TAG = "ZodiacLove";
    // milliseconds the splash stays before SplashCheckRunnable runs
    public static final long splashDelay = 3000;
    public static final boolean ispDefaultSplash = false;
    public static final boolean ispDefaultHome = false;
    public static final boolean ispDefaultCompat = false;
    public static final boolean purchasedDefault = false;
    public static final boolean ratePromptDisabled = false;
    public static final boolean firebaseCollectionDisabled = false;
    public static final boolean gaDryRun = false;
}
