package tools;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;

/** Marks the app as rated and opens its store page. */
final class RateAppListener implements View.OnClickListener {
    /**
     * Holds the editor passed to markRated and the context used to launch the store page.
     */
    final SharedPreferences.Editor editor;
    final Context context;

    RateAppListener(SharedPreferences.Editor e, Context c) {
        editor = e;
        context = c;
    }

    @Override
    public void onClick(View v) {
        // Marks the app as rated before launching. Without a store app for market URIs the
        // store's web page opens instead.
        RateDialogs.markRated(editor);
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + context.getPackageName()));
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            intent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + context.getPackageName()));
        }
        context.startActivity(intent);
    }
}
