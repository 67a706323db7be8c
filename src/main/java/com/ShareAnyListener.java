/*
 * Share button handler that first logs a share event to both analytics services. It then builds
 * one plain-text send intent per app that can handle one and opens a chooser. Facebook packages
 * receive only the website link, while every other app receives the activity's share text followed
 * by a second link.
 */
package com;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.List;

import love.compatibility.zodiac.sign.R;

class ShareAnyListener implements View.OnClickListener {
    final SignsCompat activity;

    ShareAnyListener(SignsCompat activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Tracker mTracker = GoogleAnalytics.getInstance(activity)
                .newTracker(activity.getString(R.string.ga_api_key));
        HitBuilders.EventBuilder builder = new HitBuilders.EventBuilder();
        builder.setCategory("Action");
        builder.setAction("Share SignsCompat");

        mTracker.send(builder.build());
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(activity);
        Bundle params = new Bundle();
        params.putString("content_type", "SignsCompat");
        params.putInt("item_id", 1);
        params.putString("method", "any");
        params.putString("item_name", "share SignsCompat any");
        mFirebaseAnalytics.logEvent("share", params);

        final List<Intent> targetShareIntents = new ArrayList<Intent>();
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");

        List<ResolveInfo> resInfos =
                activity.getPackageManager().queryIntentActivities(shareIntent, 0);
        // When no app handles plain-text sends, nothing is started, although the analytics events
        // have already been sent.
        if (!resInfos.isEmpty()) {
            for (ResolveInfo resInfo : resInfos) {
                String packageName = resInfo.activityInfo.packageName;
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                // The match is case-sensitive and uses a substring of the package name.
                if (packageName.contains("facebook")) {
                    intent.putExtra(Intent.EXTRA_TEXT,
                            activity.getString(R.string.DynaLinkAstroguideWebsite));
                } else {
                    intent.putExtra(Intent.EXTRA_TEXT, activity.buildShareText() + "\n"+activity.getString(R.string.DynaLinkAstroguideWebsite2));
                }
                // Pinning each intent to its package makes the chooser list exactly the apps found
                // by the query.
                intent.setPackage(packageName);
                targetShareIntents.add(intent);
            }

            // The last collected intent becomes the chooser's main target and is removed from the
            // list so it is not shown twice. The rest are offered as initial intents. With three
            // apps, the third is the main target and the first two are extras.
            Intent chooserIntent =
                    Intent.createChooser(targetShareIntents.remove(targetShareIntents.size() - 1), "");
            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS,
                    targetShareIntents.toArray(new Parcelable[] {}));
            activity.startActivity(chooserIntent);
        }
    }
}
