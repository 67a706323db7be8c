/*
 * On a click, closes the dialog and then applies the language code "de" through LanguageUtils with
 * the stored context and preferences.
 */
package tools;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

/** Listener for switching the app language to German. */
final class GermanLanguageListener implements View.OnClickListener {
    final Dialog dlg;
    final Context ctx;
    final SharedPreferences prefs;

    GermanLanguageListener(Dialog dialog, Context context, SharedPreferences sharedPrefs) {
        dlg = dialog;
        ctx = context;
        prefs = sharedPrefs;
    }

    @Override
    public void onClick(View v) {
        dlg.dismiss();
        // Runs after dismiss, so the dialog is already closed when the language change is applied.
        LanguageUtils.applyLanguage(ctx, prefs, "de");
    }
}
