package com;

import tools.billing.BillingHelper;
import tools.billing.BillingResult;
import tools.billing.Inventory;

class InventoryFinishedListener implements BillingHelper.InventoryListener
{
	final RemoveAds ads;

	InventoryFinishedListener(final RemoveAds ads)
	{
		this.ads = ads;
	}

	@Override
	public void onInventoryFinished(BillingResult result, Inventory inventory) {
		// A failed query leaves purchaseChecked unchanged and keeps the helper alive.
		if (!result.isFailure()) {
			if (inventory != null) {
				ads.purchaseChecked = inventory.hasPurchase(RemoveAds.skuId);
				if (ads.purchaseChecked) {
					ads.showPurchaseConfirmed();
				}
			}
			try {
				if (ads.billing != null && ads.purchaseChecked) {
					// The helper is released once the restore has found the purchase; otherwise it
					// stays set up so that Buy reaches billing. A state error during release is ignored.
					ads.billing.dispose();
				}
			} catch (IllegalStateException e) {
			}
		}
	}
}
