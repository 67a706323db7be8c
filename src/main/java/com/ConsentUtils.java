package com;

/**
 * Defaults read for the "isp" flag when it was never stored: unpaid.
 */
public class ConsentUtils {
    public static final boolean SPLASH_IS_PERSONALIZED = false;
    public static final boolean IS_PERSONALIZED = false;
}
