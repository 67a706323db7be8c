package com;

import android.view.View;

/**
 * Every click calls startPurchase again; repeated taps are not filtered here.
 */
class RemoveAdsClickListener2 implements View.OnClickListener {

	final RemoveAds ads;

	RemoveAdsClickListener2(final RemoveAds ads) {
		this.ads = ads;
	}

	@Override
	public void onClick(View v) {
		ads.startPurchase();
	}
}
