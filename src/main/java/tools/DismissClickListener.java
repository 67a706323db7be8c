package tools;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

/**
 * Click listener that dismisses the dialog and then applies the language setting
 */
final class DismissClickListener implements View.OnClickListener {
    final Dialog dlg;
    final Context ctx;
    final SharedPreferences prefs;

    DismissClickListener(Dialog dialog, Context context, SharedPreferences sharedPrefs) {
        dlg = dialog;
        ctx = context;
        prefs = sharedPrefs;
    }

    @Override
    public void onClick(View v) {
        dlg.dismiss();
        LanguageUtils.applyLanguage(ctx, prefs, "de");
    }
}
