/*
 * Click handler that starts the ad-removal purchase on the RemoveAds screen it is given.
 */
package com;

import android.view.View;

class BuyClickListener implements View.OnClickListener {

	final RemoveAds ads;

	BuyClickListener(final RemoveAds ads) {
		this.ads = ads;
	}

	@Override
	public void onClick(View v) {
		ads.startPurchase();
	}
}
