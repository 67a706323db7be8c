// Stand-in for Google Play's in-app billing service (bound with the action
// com.android.vending.billing.InAppBillingService.BIND in package com.android.vending). It answers
// unpaid: billing is supported, nothing is owned and a buy request is answered as cancelled. Only a
// test's own call to recordPurchase adds an owned purchase (the app still checks its signature).
package com.android.vending.billing;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import java.util.ArrayList;

public class InAppBillingService extends Service {
    // Google Play's response codes
    static final int RESULT_OK = 0;
    static final int RESULT_USER_CANCELED = 1;

    final ArrayList<String> purchaseData = new ArrayList<String>();
    final ArrayList<String> signatures = new ArrayList<String>();

    final IInAppBillingService.Stub binder = new IInAppBillingService.Stub() {
        @Override
        public int isBillingSupported(int apiVersion, String packageName, String type) {
            return RESULT_OK;
        }

        @Override
        public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type,
                String developerPayload) {
            Bundle bundle = new Bundle();
            bundle.putInt("RESPONSE_CODE", RESULT_USER_CANCELED);
            return bundle;
        }

        @Override
        public Bundle getPurchases(int apiVersion, String packageName, String type,
                String continuationToken) {
            // one page holds every recorded purchase, so no continuation token is given
            Bundle bundle = new Bundle();
            bundle.putInt("RESPONSE_CODE", RESULT_OK);
            synchronized (InAppBillingService.this) {
                bundle.putStringArrayList("INAPP_PURCHASE_DATA_LIST", new ArrayList<String>(purchaseData));
                bundle.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", new ArrayList<String>(signatures));
            }
            return bundle;
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    /** Records an owned purchase with the given data (JSON) and signature; only tests call it. */
    public synchronized void recordPurchase(String data, String signature) {
        purchaseData.add(data);
        signatures.add(signature);
    }
}
