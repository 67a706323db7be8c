// Stand-in for Google Mobile Ads' AdListener (obfuscated b_2): a() when the ad is closed, and d().
package com.google.android.gms.ads;

public abstract class b_2 {
    public void a() {
    }

    public void d() {
    }
}
