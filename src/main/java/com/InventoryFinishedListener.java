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
				if (ads.billing != null) {
					// The helper is released once the inventory is read; a state error during
					// release is ignored.
					ads.billing.dispose();
				}
			} catch (IllegalStateException e) {
			}
		}
	}
}
