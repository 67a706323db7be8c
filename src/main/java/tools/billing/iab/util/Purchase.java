package tools.billing.iab.util;

import org.json.JSONException;
import org.json.JSONObject;

/** A purchase read from Google Play's purchase data (JSON). */
public class Purchase {
	final String sku;

	public Purchase(String purchaseData) throws JSONException {
		sku = new JSONObject(purchaseData).getString("productId");
	}

	public String getSku() {
		return sku;
	}
}
