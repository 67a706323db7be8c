/*
 * Runnable that loads the inventory through BillingHelper.loadInventory. A BillingException is
 * turned into its result with a null inventory. The task then calls finishAsyncOperation and hands
 * the result and inventory to a ResultDispatcher.
 */
package tools.billing;

import android.os.Handler;

import java.util.List;

class InventoryRefreshTask implements Runnable {
	final BillingHelper service;
	final boolean reloadItems;
	final List skus;
	final Handler handler;
	final BillingHelper.InventoryListener listener;

	InventoryRefreshTask(BillingHelper service0, boolean reloadItems0,
			List skus0, Handler handler0,
			BillingHelper.InventoryListener listener0) {
		service = service0;
		reloadItems = reloadItems0;
		skus = skus0;
		handler = handler0;
		listener = listener0;
	}

	@Override
	public void run() {
		BillingResult result = new BillingResult(0,
				"Inventory refresh successful.");
		Inventory inventory;

		try {
			inventory = service.loadInventory(reloadItems, skus);
		} catch (BillingException ex) {
			result = ex.getResult();
			inventory = null;
		}

		// This runs on both the success and the failure path, before the listener is reached.
		service.finishAsyncOperation();
		// deliver the result on the handler's thread
		handler.post(new ResultDispatcher(this, result, inventory));
	}
}
