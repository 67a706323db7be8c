// Stand-in for Google Play services' base of a binder proxy (the obfuscated proxy base in
// com.google.android.gms): an IInterface over a binder of another process.
package com.b.b.a.d.c;

import android.os.IBinder;
import android.os.IInterface;

public class a_2 implements IInterface {
    private final IBinder remote;

    protected a_2(IBinder remote, String descriptor) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }
}
