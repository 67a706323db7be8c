package com;

/**
 * Log tag and billing settings. Billing is never skipped.
 */
public class AppConfig {
    public static final String logTag = "ZodiacLove";
    public static final boolean billingDebug = false;
    public static final boolean skipBilling = false;
}
