/*
 * Share handler for the Daily screen that logs the share to Google Analytics and Firebase. It then
 * sends the Daily share text plus a link via ACTION_SEND, pinning the intent to an installed
 * handler whose package name contains "twitter".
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

class TwitterShareListener implements View.OnClickListener {
    final Daily daily;

    TwitterShareListener(Daily daily){
        this.daily=daily;
    }

    @Override
    public void onClick(View view) {
        //tracker instance
        Tracker tracker = GoogleAnalytics.getInstance(daily).newTracker(daily.getString(R.string.ga_api_key));
        // A new tracker is built from the ga_api_key string on each tap, and the event goes out
        // with category "Action".
        HitBuilders.EventBuilder builder = new HitBuilders.EventBuilder();
        builder.setCategory("Action");
        builder.setAction("Share Twitter Daily");
        tracker.send(builder.build());
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(daily);
        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "Daily");
        // Item id 2 marks Twitter in the Firebase share events; the Facebook listener uses 0.
        params.putInt(FirebaseAnalytics.Param.ITEM_ID, 2);
        params.putString(FirebaseAnalytics.Param.METHOD, "twitter");
        params.putString(FirebaseAnalytics.Param.ITEM_NAME, "share Daily twitter");
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SHARE, params);

        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        // The message is the Daily's shareText, a newline, then the second website link string, so
        // both appear in one plain-text body.
        sendIntent.putExtra(Intent.EXTRA_TEXT, daily.shareText() +"\n" + daily.getString(R.string.DynaLinkAstroguideWebsite2));
        sendIntent.setType("text/plain");
        //attempt to share to twitter
        PackageManager packManager = daily.getPackageManager();
        // The query uses the finished intent, so only handlers accepting text/plain ACTION_SEND
        // are listed.
        List<ResolveInfo> activiesWhichHandleSend = packManager.queryIntentActivities(sendIntent, 0);

        //search twitter
        for(ResolveInfo resolveInfo: activiesWhichHandleSend) {
            // Each matching package replaces the one set before it, so the last listed match wins.
            // With no match, the package stays unset and the system resolves the intent normally.
            if (resolveInfo.activityInfo.packageName.toLowerCase().contains("twitter")) {
                sendIntent.setPackage(resolveInfo.activityInfo.packageName);
            }
        }
        daily.startActivity(sendIntent);
    }
}
