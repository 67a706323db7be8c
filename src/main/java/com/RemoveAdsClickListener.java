package com;

import android.content.Intent;
import android.view.View;

/**
 * Click handler that starts the RemoveAds activity, using the Daily screen as the launching
 * context.
 */
class RemoveAdsClickListener implements View.OnClickListener {

    final Daily daily;

    RemoveAdsClickListener(Daily daily){
        this.daily=daily;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(daily, RemoveAds.class);
        daily.startActivity(intent);
    }
}
