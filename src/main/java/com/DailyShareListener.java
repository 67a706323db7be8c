/*
 * Handles the share button on the Daily screen. It logs one share event to Google Analytics and
 * one to Firebase. It then builds a separate plain-text SEND intent for each installed app that
 * can take one, and offers them all in a single chooser. Facebook targets receive only a website
 * link string, and every other target receives the daily text followed by a second link string.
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

class DailyShareListener implements View.OnClickListener {
    final Daily daily;

    DailyShareListener(final Daily daily) {
        this.daily = daily;
    }

    @Override
    public void onClick(View v) {
        // A new tracker is built from the ga_api_key string resource on each click.
        Tracker tracker = GoogleAnalytics.getInstance(daily).newTracker(daily.getString(R.string.ga_api_key));
        HitBuilders.EventBuilder event = new HitBuilders.EventBuilder();
        event.setCategory("Action");
        event.setAction("Share Daily");
        tracker.send(event.build());
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(daily);
        Bundle params = new Bundle();
        params.putString("content_type", "Daily");
        // item_id 1 marks this generic share; the WhatsApp share logs 3.
        params.putInt("item_id", 1);
        params.putString("method", "any");
        params.putString("item_name", "share Daily any");
        mFirebaseAnalytics.logEvent("share", params);
        List<Intent> targetedShareIntents = new ArrayList();
        Intent objShare = new Intent("android.intent.action.SEND");
        objShare.setType("text/plain");
        // The query intent carries no text and serves only to find every activity that accepts a
        // plain-text SEND.
        List<ResolveInfo> resInfos = daily.getPackageManager().queryIntentActivities(objShare, 0);
        // With no matching apps nothing is launched, though both analytics events have already
        // been sent.
        if (!resInfos.isEmpty()) {
            for (ResolveInfo resInfo : resInfos) {
                String packageName = resInfo.activityInfo.packageName;
                Intent intent = new Intent("android.intent.action.SEND");
                intent.setType("text/plain");
                // Facebook only gets the link, every other target gets the full text
                String s;
                // The match on the package name is case-sensitive.
                if (packageName.contains("facebook")) {
                    s = daily.getString(R.string.DynaLinkAstroguideWebsite);
                } else {
                    s = daily.shareText() + "\n" + daily.getString(R.string.DynaLinkAstroguideWebsite2);
                }
                intent.putExtra("android.intent.extra.TEXT", s);
                intent.setPackage(packageName);
                targetedShareIntents.add(intent);
            }
            // The last targeted intent is removed from the list and becomes the chooser's base
            // intent, so it is not offered twice; with apps A, B and C, C is the base and A and B
            // are added as extras.
            Intent chooserIntent = Intent.createChooser((Intent) targetedShareIntents.remove(targetedShareIntents.size() - 1), "");
            // The remaining intents are passed as a Parcelable array under EXTRA_INITIAL_INTENTS,
            // so they appear next to the base target.
            chooserIntent.putExtra("android.intent.extra.INITIAL_INTENTS", (Parcelable[]) targetedShareIntents.toArray(new Parcelable[0]));
            daily.startActivity(chooserIntent);
        }
    }
}
