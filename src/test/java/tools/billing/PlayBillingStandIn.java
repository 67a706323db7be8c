package tools.billing;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;

import com.android.vending.billing.InAppBillingService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Puts the Google Play billing stand-in on the Robolectric device, as if Google Play were installed. */
public final class PlayBillingStandIn {

	/** Binding the billing intent then reaches the returned service; a test may record purchases on it. */
	public static InAppBillingService install() {
		InAppBillingService service = Robolectric.setupService(InAppBillingService.class);
		Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
		intent.setPackage("com.android.vending");
		shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
				intent, new ComponentName("com.android.vending", InAppBillingService.class.getName()),
				service.onBind(intent));
		return service;
	}
}
