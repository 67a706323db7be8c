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
		dialog.dismiss();
		Intent intent = new Intent(ads, Splash.class);
		// FLAG_ACTIVITY_CLEAR_TOP: reuses an existing Splash and clears the activities above it.
		intent.addFlags(67108864);
		ads.startActivity(intent);
		// Finishing after the start removes RemoveAds from the back stack.
		ads.finish();
	}
}
