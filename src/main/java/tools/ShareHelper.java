package tools;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import love.compatibility.zodiac.sign.R;

/**
 * Builds the intent that shares the app.
 */
public class ShareHelper {

    /**
     * The app's name and store link as plain text, or null when no app can take it.
     */
    public static Intent createShareIntent(Context context, SharedPreferences prefs) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, context.getString(R.string.app_name)
                + "\nhttps://play.google.com/store/apps/details?id=" + context.getPackageName());
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            return null;
        }
        return intent;
    }
}
