/*
 * Handles the WhatsApp share button on the Daily screen. It logs a share event to Google Analytics
 * and to Firebase, then sends the daily text and a link as a plain-text SEND intent. The intent is
 * pinned to an installed package whose name contains whatsapp in any letter case; when no package
 * matches, it is sent unpinned and the system chooses the target.
 */
package com;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.view.View;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.List;

import love.compatibility.zodiac.sign.R;

class WhatsappShareListener implements View.OnClickListener {
    final Daily daily;

    WhatsappShareListener(final Daily daily) {
        this.daily = daily;
    }

    @Override
    public void onClick(View v) {
        Tracker tracker = GoogleAnalytics.getInstance(daily).newTracker(daily.getString(R.string.ga_api_key));
        HitBuilders.EventBuilder event = new HitBuilders.EventBuilder();
        event.setCategory("Action");
        event.setAction("Share Whatsapp Daily");
        tracker.send(event.build());
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(daily);
        Bundle params = new Bundle();
        params.putString("content_type", "Daily");
        // item_id 3 and method Whatsapp set this event apart from the generic share, which logs
        // item_id 1.
        params.putInt("item_id", 3);
        params.putString("method", "Whatsapp");
        params.putString("item_name", "share Daily Whatsapp");
        mFirebaseAnalytics.logEvent("share", params);
        Intent i = new Intent("android.intent.action.SEND");
        // The text is attached before the query, and the same intent is both matched and launched.
        i.putExtra("android.intent.extra.TEXT", daily.shareText() + "\n" + daily.getString(R.string.DynaLinkAstroguideWebsite2));
        i.setType("text/plain");
        List<ResolveInfo> resInfos = daily.getPackageManager().queryIntentActivities(i, 0);
        // Target WhatsApp directly when it is installed
        for (ResolveInfo info : resInfos) {
            // The name is lowercased before the check, so any case matches. If several packages
            // match, the last one in query order wins, since each match overwrites the package.
            if (info.activityInfo.packageName.toLowerCase().contains("whatsapp")) {
                i.setPackage(info.activityInfo.packageName);
            }
        }
        // When nothing matched, no package is set and no chooser is built, so the system resolves
        // the target.
        daily.startActivity(i);
    }
}
