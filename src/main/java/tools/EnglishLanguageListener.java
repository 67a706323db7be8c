/*
 * Click handler for the English row of the language picker. It dismisses the picker first, then
 * passes "en" to LanguageUtils.applyLanguage, which saves the code, starts the data fetches and
 * restarts at Splash.
 */
package tools;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

/** Listener for switching the app language to English. */
final class EnglishLanguageListener implements View.OnClickListener {
    final Dialog dialog;
    final Context context;
    final SharedPreferences preferences;

    EnglishLanguageListener(Dialog d, Context c, SharedPreferences p) {
        dialog = d;
        context = c;
        preferences = p;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        LanguageUtils.applyLanguage(context, preferences, "en");
    }
}
