/*
 * Exit button of a dialog on the RemoveAds screen. It dismisses the dialog, returns to the Splash
 * activity and finishes RemoveAds.
 */
package com;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

class RemoveAdsExitListener implements View.OnClickListener {
	final RemoveAds ads;
	final Dialog dialog;

	RemoveAdsExitListener(final RemoveAds ads, final Dialog dialog) {
		this.ads = ads;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		// The dialog is dismissed before the activity finishes, so it does not outlive the
		// activity's window.
		dialog.dismiss();
		Intent intent = new Intent(ads, Splash.class);
		// Reuses an existing Splash and clears the activities above it.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		ads.startActivity(intent);
		// RemoveAds is finished explicitly so that it leaves the back stack whether or not
		// CLEAR_TOP found a Splash below it.
		ads.finish();
	}
}
