// Stand-in for Google Play services' base of a local binder object (the obfuscated stub base in
// com.google.android.gms): a Binder that registers itself as its own local interface.
package com.b.b.a.d.c;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public class b_2 extends Binder implements IInterface {

    protected b_2(String descriptor) {
        attachInterface(this, descriptor);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }
}
