// Stand-in for Google Play services' ResultCallback under its obfuscated name j: a(result) receives the result.
package com.google.android.gms.common.api;

public interface j<R> {
    void a(R result);
}
