/*
 * Keeps purchases keyed by SKU so callers can ask whether a SKU is owned; a second purchase with
 * the same SKU replaces the first.
 */
package tools.billing;

import java.util.HashMap;
import java.util.Map;

import tools.billing.iab.util.Purchase;

/** The owned purchases whose signatures verified, by SKU. */
public class Inventory {
	final Map<String, Purchase> purchases = new HashMap<String, Purchase>();

	public boolean hasPurchase(String sku) {
		return purchases.containsKey(sku);
	}

	void addPurchase(Purchase purchase) {
		purchases.put(purchase.getSku(), purchase);
	}
}
