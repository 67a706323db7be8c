package com.google.android.gms.dynamic;

import android.os.IBinder;
import android.os.IInterface;

public interface IObjectWrapper extends IInterface {

    /**
     * The descriptor given here must match the one queried in asInterface and the one the proxy uses.
     */
    public static class Stub extends com.google.android.gms.internal.common.zzb implements IObjectWrapper {

        public Stub() {
            super("com.google.android.gms.dynamic.IObjectWrapper");
        }

        /**
         * Returns the local implementation when the binder lives in this process, otherwise a proxy for it.
         */
        public static IObjectWrapper asInterface(IBinder object) {
            // A null binder yields null rather than a proxy.
            if (object == null)
                return null;
            IInterface iInterface = object
                    .queryLocalInterface("com.google.android.gms.dynamic.IObjectWrapper");
            if (iInterface instanceof IObjectWrapper)
                return (IObjectWrapper)iInterface;
            // A binder from another process gets a new proxy on every call.
            return new Proxy(object);
        }

        public static final class Proxy extends com.google.android.gms.internal.common.zza implements IObjectWrapper {

            Proxy(IBinder binder) {
                super(binder, "com.google.android.gms.dynamic.IObjectWrapper");
            }
        }
    }
}
