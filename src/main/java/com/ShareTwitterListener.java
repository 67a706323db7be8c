/*
 * Twitter share button handler. It logs the share to both analytics services, then sends the
 * activity's share text plus a link, aimed at a Twitter app when one is found.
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

class ShareTwitterListener implements View.OnClickListener {
    final SignsCompat activity;

    ShareTwitterListener(SignsCompat activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Tracker mTracker = GoogleAnalytics.getInstance(activity)
                .newTracker(activity.getString(R.string.ga_api_key));
        HitBuilders.EventBuilder builder = new HitBuilders.EventBuilder();
        builder.setCategory("Action");
        builder.setAction("Share Twitter SignsCompat");

        mTracker.send(builder.build());
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(activity);
        Bundle params = new Bundle();
        params.putString("content_type", "SignsCompat");
        // This listener reports item_id 2 with method twitter.
        params.putInt("item_id", 2);
        params.putString("method", "twitter");
        params.putString("item_name", "share SignsCompat twitter");
        mFirebaseAnalytics.logEvent("share", params);

        Intent i = new Intent(Intent.ACTION_SEND);
        // The char '\n' is joined as a line break between the share text and the link.
        String shareBody = activity.buildShareText() + '\n' + activity.getString(R.string.DynaLinkAstroguideWebsite2);
        i.putExtra(Intent.EXTRA_TEXT, shareBody);
        i.setType("text/plain");

        PackageManager packageManager =  activity.getPackageManager();
        List<ResolveInfo> resolveInfos  = packageManager.queryIntentActivities(i,0);
        // The lower-cased package name is matched; when several packages match, the last one
        // listed is used.
        for (final ResolveInfo resolveInfo : resolveInfos) {
            String packageName = resolveInfo.activityInfo.packageName;
            if (packageName.toLowerCase().contains("twitter")) {
                i.setPackage(resolveInfo.activityInfo.packageName);
            }
        }
        // Without a matching package, the intent remains implicit and the system picks among the
        // plain-text handlers.
        activity.startActivity(i);
    }
}
