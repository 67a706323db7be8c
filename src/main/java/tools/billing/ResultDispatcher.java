/*
 * Runnable posted by InventoryRefreshTask; it passes the stored result and inventory, which is
 * null on failure, to the task's listener.
 */
package tools.billing;

class ResultDispatcher implements Runnable {
	final InventoryRefreshTask task;
	final BillingResult result;
	final Inventory inventory;

	ResultDispatcher(InventoryRefreshTask task0, BillingResult result0,
			Inventory inventory0) {
		task = task0;
		result = result0;
		inventory = inventory0;
	}

	@Override
	public void run() {
		task.listener.onInventoryFinished(result, inventory);
	}
}
