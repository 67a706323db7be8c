/*
 * Checks the three outcomes of IObjectWrapper.Stub.asInterface: null for null, the same object for
 * a local stub, and a Proxy for any other binder.
 */
package com.google.android.gms.dynamic;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Binder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IObjectWrapperTest {

    @Test
    public void givesNullLocalObjectOrProxy() {
        assertNull(IObjectWrapper.Stub.asInterface(null));
        IObjectWrapper.Stub local = new IObjectWrapper.Stub();
        assertSame(local, IObjectWrapper.Stub.asInterface(local));
        // a binder without this process's interface stands for a remote one
        Binder remote = new Binder();
        IObjectWrapper proxy = IObjectWrapper.Stub.asInterface(remote);
        assertTrue(proxy instanceof IObjectWrapper.Stub.Proxy);
        // The proxy hands back the very binder it wraps.
        assertSame(remote, proxy.asBinder());
    }
}
