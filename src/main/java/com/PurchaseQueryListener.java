/*
 * Runs when billing setup finishes. Only on success does it ask RemoveAds to restore earlier
 * purchases, and a failed setup does nothing.
 */
package com;

import tools.billing.BillingHelper;
import tools.billing.BillingResult;

class PurchaseQueryListener implements BillingHelper.SetupListener {

	final RemoveAds ads;

	PurchaseQueryListener(final RemoveAds ads) {
		this.ads = ads;
	}

	@Override
	public void onSetupFinished(BillingResult result) {
		if (result.isSuccess()) {
			// An IllegalStateException from the restore is caught here, so the setup callback does
			// not throw.
			try {
				ads.restorePurchases();
			} catch (IllegalStateException e) {
				new BillingResult(999, "Helper is not setup.");
			}
		}
	}
}
