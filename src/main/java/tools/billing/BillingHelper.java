/*
 * Client for Google Play's in-app billing service through its bound AIDL interface, API version 3,
 * item type "inapp". startSetup must run first: it binds the service and marks setup done only
 * when isBillingSupported returns 0. launchPurchaseFlow and queryInventoryAsync throw
 * IllegalStateException before that. A purchase sends a buy intent for a result, and the
 * activity's result must be passed to handleActivityResult, which matches the stored request code,
 * checks the signature and calls the stored listener once. Inventory is read on a worker thread
 * through loadInventory, keeping only purchases whose signatures verify, and dispose unbinds the
 * service and clears the shared state.
 */
package tools.billing;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;
import android.util.Base64;
import android.util.Log;

import com.android.vending.billing.IInAppBillingService;

import org.json.JSONException;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.List;

import tools.billing.iab.util.Purchase;

/**
 * Talks to Google Play's in-app billing service (API v3). Every purchase is checked against
 * base64PublicKey and only a verified one counts.
 */
public class BillingHelper {

	public interface SetupListener {
		void onSetupFinished(BillingResult result);
	}

	public interface PurchaseListener {
		void onPurchaseFinished(BillingResult result, Purchase purchase);
	}

	public interface InventoryListener {
		void onInventoryFinished(BillingResult result, Inventory inventory);
	}

	// Google Play's response codes
	static final int RESULT_OK = 0;
	static final int RESULT_USER_CANCELED = 1;
	static final int RESULT_BILLING_UNAVAILABLE = 3;
	static final int RESULT_ERROR = 6;

	/**
	 * The application context, so the service binding is not tied to the calling activity's
	 * lifetime.
	 */
	final Context context;
	final String publicKey;
	boolean debugLogging;
	boolean setupDone;
	/**
	 * volatile because it is set here on the caller's thread and cleared through
	 * finishAsyncOperation, possibly from another thread.
	 */
	volatile boolean asyncInProgress;
	IInAppBillingService service;
	ServiceConnection connection;
	/**
	 * Request code of the last launched purchase, compared in handleActivityResult to tell its
	 * result apart from other activity results.
	 */
	int requestCode;
	PurchaseListener purchaseListener;

	public BillingHelper(Context ctx, String base64PublicKey) {
		context = ctx.getApplicationContext();
		publicKey = base64PublicKey;
	}

	public void enableDebugLogging(boolean enable) {
		debugLogging = enable;
	}

	/** Binds Google Play's billing service; where the device has none, setup fails (code 3). */
	public void startSetup(final SetupListener listener) {
		connection = new ServiceConnection() {
			@Override
			public void onServiceConnected(ComponentName name, IBinder binder) {
				service = IInAppBillingService.Stub.asInterface(binder);
				// Starts at 3, so a null service interface or a RemoteException reports billing
				// unavailable.
				int response = RESULT_BILLING_UNAVAILABLE;
				try {
					if (service != null) {
						response = service.isBillingSupported(3, context.getPackageName(), "inapp");
					}
				} catch (RemoteException e) {
				}
				// Only code 0 counts as set up; any other code, e.g. 3, leaves setupDone false and
				// is passed to the listener unchanged.
				setupDone = response == RESULT_OK;
				log("Setup finished, response " + response);
				listener.onSetupFinished(new BillingResult(response,
						setupDone ? "Setup successful." : "Billing unavailable."));
			}

			@Override
			public void onServiceDisconnected(ComponentName name) {
				// Setup checks now throw; if the system reconnects the service, onServiceConnected
				// runs again and calls the setup listener again.
				setupDone = false;
				service = null;
			}
		};
		Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
		intent.setPackage("com.android.vending");
		// bindService returns false when no matching service can be bound, and the listener is
		// then told code 3 at once instead of through onServiceConnected.
		if (!context.bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
			listener.onSetupFinished(new BillingResult(RESULT_BILLING_UNAVAILABLE,
					"Billing service unavailable on device."));
		}
	}

	public boolean isSetupDone() {
		return setupDone;
	}

	public boolean isAsyncInProgress() {
		return asyncInProgress;
	}

	void checkSetupDone(String operation) {
		if (!setupDone) {
			throw new IllegalStateException("Billing helper is not set up. Can't perform " + operation);
		}
	}

	/** Asks for a buy intent and starts it; the result comes back through handleActivityResult. */
	public void launchPurchaseFlow(Activity act, String sku, int requestCode,
			PurchaseListener listener, String payload) {
		checkSetupDone("launchPurchaseFlow");
		try {
			Bundle buyIntent = service.getBuyIntent(3, context.getPackageName(), sku, "inapp", payload);
			// Any non-zero code is reported to the listener right away with no purchase, and the
			// listener is not stored.
			int response = buyIntent.getInt("RESPONSE_CODE");
			if (response != RESULT_OK) {
				listener.onPurchaseFinished(new BillingResult(response, "Unable to buy item."), null);
				return;
			}
			PendingIntent pendingIntent = buyIntent.getParcelable("BUY_INTENT");
			// Stored before the intent is sent so handleActivityResult can match the result; a
			// later launch overwrites both.
			this.requestCode = requestCode;
			purchaseListener = listener;
			act.startIntentSenderForResult(pendingIntent.getIntentSender(), requestCode,
					new Intent(), 0, 0, 0);
		} catch (RemoteException | IntentSender.SendIntentException e) {
			// Cleared so a later activity result is not matched to this failed launch.
			purchaseListener = null;
			listener.onPurchaseFinished(new BillingResult(RESULT_ERROR, "Failed to send intent."), null);
		}
	}

	/** Returns false when the result is not the purchase flow's. */
	public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
		// A result with another request code, or one arriving when no purchase is pending, is left
		// for the caller to handle.
		if (requestCode != this.requestCode || purchaseListener == null) {
			return false;
		}
		PurchaseListener listener = purchaseListener;
		// Cleared before any callback, so the listener runs at most once per launch even if the
		// same result is passed in twice.
		purchaseListener = null;
		// A non-OK activity result or missing data is reported as user canceled, code 1.
		if (resultCode != Activity.RESULT_OK || data == null) {
			listener.onPurchaseFinished(new BillingResult(RESULT_USER_CANCELED, "Purchase canceled."), null);
			return true;
		}
		// A missing RESPONSE_CODE defaults to 0, so success then depends only on the signature
		// check.
		int response = data.getIntExtra("RESPONSE_CODE", RESULT_OK);
		String purchaseData = data.getStringExtra("INAPP_PURCHASE_DATA");
		String signature = data.getStringExtra("INAPP_DATA_SIGNATURE");
		if (response != RESULT_OK) {
			listener.onPurchaseFinished(new BillingResult(response, "Purchase failed."), null);
		} else if (!verify(purchaseData, signature)) {
			listener.onPurchaseFinished(new BillingResult(RESULT_ERROR, "Signature verification failed."), null);
		} else {
			try {
				listener.onPurchaseFinished(new BillingResult(RESULT_OK, "Purchase successful."),
						new Purchase(purchaseData));
			} catch (JSONException e) {
				// The Purchase constructor throws JSONException on malformed data, reported as
				// code 6 with no purchase.
				listener.onPurchaseFinished(new BillingResult(RESULT_ERROR, "Bad purchase data."), null);
			}
		}
		return true;
	}

	/** Reads the owned purchases on a thread of its own; the listener runs on the main thread. */
	public void queryInventoryAsync(InventoryListener listener) {
		checkSetupDone("queryInventory");
		// Set before the thread starts; finishAsyncOperation clears it.
		asyncInProgress = true;
		// The Handler is bound to the main looper, which is how results can be posted back to the
		// main thread.
		new Thread(new InventoryRefreshTask(this, false, null,
				new Handler(Looper.getMainLooper()), listener)).start();
	}

	/** The owned purchases that verify. Item details are not read, so both arguments go unused. */
	Inventory loadInventory(boolean reloadItems, List skus) throws BillingException {
		Inventory inventory = new Inventory();
		try {
			// null is the continuation token, which requests the first page of owned items.
			Bundle owned = service.getPurchases(3, context.getPackageName(), "inapp", null);
			int response = owned.getInt("RESPONSE_CODE");
			if (response != RESULT_OK) {
				// A non-zero response becomes a BillingException carrying that code.
				throw new BillingException(response, "Error refreshing inventory.");
			}
			ArrayList<String> dataList = owned.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
			ArrayList<String> signatureList = owned.getStringArrayList("INAPP_DATA_SIGNATURE_LIST");
			// Data and signature lists are paired by index; a purchase whose signature fails is
			// skipped, not reported as an error.
			for (int i = 0; i < dataList.size(); i++) {
				if (verify(dataList.get(i), signatureList.get(i))) {
					inventory.addPurchase(new Purchase(dataList.get(i)));
				}
			}
		} catch (RemoteException | JSONException e) {
			// RemoteException and JSONException both map to code 6, so one malformed purchase
			// discards the whole inventory.
			throw new BillingException(RESULT_ERROR, "Error refreshing inventory.", e);
		}
		return inventory;
	}

	void finishAsyncOperation() {
		asyncInProgress = false;
	}

	/** RSA (SHA1withRSA) check of the purchase data against the X.509 key in base64. */
	boolean verify(String purchaseData, String signature) {
		try {
			// A new Signature and key are built on each call, so no state carries over between
			// checks.
			Signature sig = Signature.getInstance("SHA1withRSA");
			sig.initVerify(KeyFactory.getInstance("RSA").generatePublic(
					new X509EncodedKeySpec(Base64.decode(publicKey, Base64.DEFAULT))));
			sig.update(purchaseData.getBytes(StandardCharsets.UTF_8));
			if (sig.verify(Base64.decode(signature, Base64.DEFAULT))) {
				return true;
			}
		} catch (Exception e) {
			// an empty or invalid key, data or signature verifies nothing
		}
		// Reached both on a failed check and on any exception, so every failure is logged when
		// debug logging is on.
		log("Purchase signature verification failed.");
		return false;
	}

	public void dispose() {
		setupDone = false;
		// connection is null if startSetup never ran, and unbinding is then skipped.
		if (connection != null) {
			context.unbindService(connection);
		}
		connection = null;
		service = null;
		purchaseListener = null;
	}

	void log(String message) {
		if (debugLogging) {
			Log.d("BillingHelper", message);
		}
	}
}
