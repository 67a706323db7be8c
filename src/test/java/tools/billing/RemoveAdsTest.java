package tools.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.design.widget.NavigationView;
import android.util.Base64;
import android.view.View;

import com.Daily;
import com.RemoveAds;
import com.SignsCompat;
import com.android.vending.billing.InAppBillingService;

import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.security.Signature;
import java.util.function.BooleanSupplier;

import love.compatibility.zodiac.sign.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class RemoveAdsTest {

	/**
	 * Per-instance fields; the sku comes from the app's resources, so tests follow whatever
	 * product id the app declares.
	 */
	final Application app = RuntimeEnvironment.getApplication();
	final String sku = app.getString(R.string.skuiap);

	/** Runs main-thread work until done holds (the inventory query has a thread of its own). */
	static void await(BooleanSupplier done) throws InterruptedException {
		// Up to 500 rounds of 10 ms, about 5 s plus main-looper work.
		for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		assertTrue(done.getAsBoolean());
	}

	/** Opens RemoveAds and waits for its restore: the helper set up and no longer busy. */
	RemoveAds openAndRestore() throws InterruptedException {
		RemoveAds ads = Robolectric.buildActivity(RemoveAds.class).setup().get();
		// Reads the private field named billing, so renaming that field breaks these tests.
		BillingHelper billing = ReflectionHelpers.getField(ads, "billing");
		await(() -> billing.isSetupDone() && !billing.isAsyncInProgress());
		// One more idle runs callbacks posted when the restore finished.
		shadowOf(Looper.getMainLooper()).idle();
		return ads;
	}

	boolean paid() {
		return PreferenceManager.getDefaultSharedPreferences(app).getBoolean("isp", false);
	}

	/**
	 * SHA1withRSA over the UTF-8 bytes, Base64 without line breaks. The key-check test relies on
	 * the helper verifying this form.
	 */
	static String sign(PrivateKey key, String data) throws Exception {
		Signature sig = Signature.getInstance("SHA1withRSA");
		sig.initSign(key);
		sig.update(data.getBytes(StandardCharsets.UTF_8));
		return Base64.encodeToString(sig.sign(), Base64.NO_WRAP);
	}

	/**
	 * The product id is inserted unescaped, so ids with quotes would give invalid JSON.
	 */
	String purchase(String productId) {
		return "{\"productId\":\"" + productId + "\",\"purchaseState\":0}";
	}

	@Test
	public void afterRestoreBuyReachesBillingAndStaysUnpaid() throws Exception {
		PlayBillingStandIn.install();
		openAndRestore().findViewById(R.id.tvbuy).performClick();
		assertNull(ShadowToast.getTextOfLatestToast());
		assertFalse(paid());
	}

	@Test
	public void buyWithoutBillingServiceShowsErrorToast() {
		RemoveAds ads = Robolectric.buildActivity(RemoveAds.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		ads.findViewById(R.id.tvbuy).performClick();
		assertEquals(app.getString(R.string.iaperrormessage), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void purchaseNotSignedWithAppKeyIsRefused() throws Exception {
		// A fixed Base64 string that is not a signature made with the app's key.
		PlayBillingStandIn.install().recordPurchase(purchase(sku), "c2lnbmF0dXJl");
		openAndRestore();
		assertFalse(paid());
	}

	@Test
	public void onlyPurchasesSignedWithTheKeyCount() throws Exception {
		KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
		// A 1024-bit RSA pair; its public key is handed to the helper below in X.509 encoding, as
		// Base64.
		generator.initialize(1024);
		KeyPair pair = generator.generateKeyPair();
		InAppBillingService playBilling = PlayBillingStandIn.install();
		String signed = purchase(sku);
		String forged = purchase("other");
		playBilling.recordPurchase(signed, sign(pair.getPrivate(), signed));
		// Signed with a second, unrelated key pair, so its check fails against the helper's key.
		playBilling.recordPurchase(forged, sign(generator.generateKeyPair().getPrivate(), forged));

		final BillingHelper helper = new BillingHelper(app,
				Base64.encodeToString(pair.getPublic().getEncoded(), Base64.NO_WRAP));
		// A one-element array lets the callback store the inventory, which arrives on another
		// thread.
		final Inventory[] inventory = new Inventory[1];
		// The query must start only after setup completes, so it is issued from the setup
		// callback.
		helper.startSetup(result -> helper.queryInventoryAsync((r, inv) -> inventory[0] = inv));
		await(() -> inventory[0] != null);
		assertTrue(inventory[0].hasPurchase(sku));
		assertFalse(inventory[0].hasPurchase("other"));
	}

	@Test
	public void paidHidesRemoveAdsEverywhere() {
		// commit writes at once, so the activities built next see the paid flag when they are
		// created.
		PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("isp", true).commit();
		Intent pair = new Intent(app, SignsCompat.class).putExtra("signId", 0).putExtra("signPartner", 1);
		SignsCompat compat = Robolectric.buildActivity(SignsCompat.class, pair).setup().get();
		NavigationView nav = compat.findViewById(R.id.nav_view);
		assertFalse(nav.getMenu().findItem(R.id.nav_removeads).isVisible());
		assertEquals(View.GONE, compat.findViewById(R.id.adView).getVisibility());
		Intent sign = new Intent(app, Daily.class).putExtra("signId", 0);
		Daily daily = Robolectric.buildActivity(Daily.class, sign).setup().get();
		assertNull(daily.findViewById(R.id.tvnext));
	}
}
