package com.b.b.a.b;

import android.os.IBinder;
import android.os.IInterface;

public interface IObjectWrapper extends IInterface {

    /**
     * The descriptor given here must match the one queried in a and the one the proxy uses.
     */
    public static class a_3 extends com.b.b.a.d.c.b_2 implements IObjectWrapper {

        public a_3() {
            super("com.google.android.gms.dynamic.IObjectWrapper");
        }

        /**
         * Returns the local implementation when the binder lives in this process, otherwise a proxy for it.
         */
        public static IObjectWrapper a(IBinder object) {
            // A null binder yields null rather than a proxy.
            if (object == null)
                return null;
            IInterface iInterface = object
                    .queryLocalInterface("com.google.android.gms.dynamic.IObjectWrapper");
            if (iInterface instanceof IObjectWrapper)
                return (IObjectWrapper)iInterface;
            // A binder from another process gets a new proxy on every call.
            return new a_4(object);
        }

        public static final class a_4 extends com.b.b.a.d.c.a_2 implements IObjectWrapper {

            a_4(IBinder binder) {
                super(binder, "com.google.android.gms.dynamic.IObjectWrapper");
            }
        }
    }
}
