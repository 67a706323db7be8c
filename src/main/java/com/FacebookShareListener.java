/*
 * Share handler for the Daily screen. It logs the share to both Google Analytics and Firebase,
 * then sends a plain-text link via ACTION_SEND. When an installed handler's package name contains
 * "facebook", the intent is pinned to that package.
 */
package com;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.view.View;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.List;

import love.compatibility.zodiac.sign.R;

class FacebookShareListener implements View.OnClickListener {
    final Daily daily;

    FacebookShareListener(Daily daily){
        this.daily=daily;
    }

    @Override
    public void onClick(View view) {
        //tracker instance
        Tracker tracker = GoogleAnalytics.getInstance(daily).newTracker(daily.getString(R.string.ga_api_key));
        // A fresh tracker is built from the ga_api_key string on every tap.
        HitBuilders.EventBuilder builder = new HitBuilders.EventBuilder();
        builder.setCategory("Action");
        builder.setAction("Share FB Daily");
        tracker.send(builder.build());
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(daily);
        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "Daily");
        // The Firebase item id is 0 here, while the Twitter listener sends 2, which tells the two
        // share targets apart in the logged events.
        params.putInt(FirebaseAnalytics.Param.ITEM_ID, 0);
        params.putString(FirebaseAnalytics.Param.METHOD, "facebook");
        params.putString(FirebaseAnalytics.Param.ITEM_NAME, "share Daily facebook");
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SHARE, params);

        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        // Only the website link string is shared, without any horoscope text.
        sendIntent.putExtra(Intent.EXTRA_TEXT, daily.getString(R.string.DynaLinkAstroguideWebsite));
        sendIntent.setType("text/plain");
        //attempt to share to facebook
        PackageManager packManager = daily.getPackageManager();
        // Handlers are looked up for the finished intent, so the text/plain type set above takes
        // part in the match.
        List<ResolveInfo> activiesWhichHandleSend = packManager.queryIntentActivities(sendIntent, 0);

        // Each match overwrites the package set before it, so with several matches the last one
        // listed wins. With none, no package is set and the system resolves the intent normally.
        for(ResolveInfo resolveInfo: activiesWhichHandleSend) {
            //search facebook
            if (resolveInfo.activityInfo.packageName.toLowerCase().contains("facebook")) {
                sendIntent.setPackage(resolveInfo.activityInfo.packageName);
            }
        }
        daily.startActivity(sendIntent);
    }
}
