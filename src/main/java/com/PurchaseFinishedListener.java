/*
 * Receives the result of a purchase flow from BillingHelper. On success it shows the confirmation
 * when the SKU bought is RemoveAds.skuId, and then it disposes of the billing helper.
 */
package com;

import tools.billing.BillingHelper;
import tools.billing.BillingResult;
import tools.billing.iab.util.Purchase;

class PurchaseFinishedListener implements BillingHelper.PurchaseListener
{
	final RemoveAds ads;

	PurchaseFinishedListener(final RemoveAds ads)
	{
		this.ads = ads;
	}

	@Override
	public void onPurchaseFinished(BillingResult result, Purchase pur) {
		// A failed result does nothing, and the helper stays set up.
		if (!result.isFailure()) {
			if (pur.getSku().equals(RemoveAds.skuId)) {
				ads.showPurchaseConfirmed();
			}
			// The helper is released after any successful purchase, whatever its SKU, and an
			// IllegalStateException from dispose is ignored.
			try {
				if (ads.billing != null) {
					ads.billing.dispose();
				}
			} catch (IllegalStateException e) {
			}
		}
	}
}
