/*
 * Click handler that opens the feedback dialog through RateDialogs.showFeedbackDialog, handing on
 * the shared preference editor, and then dismisses the dialog it was built with. The new dialog is
 * shown before the old one closes.
 */
package tools;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

/** Shows the feedback dialog and dismisses the current one. */
final class FeedbackDialogListener implements View.OnClickListener {
    final Context context;
    final SharedPreferences.Editor editor;
    final Dialog dialog;

    FeedbackDialogListener(Context c, SharedPreferences.Editor e, Dialog d) {
        context = c;
        editor = e;
        dialog = d;
    }

    @Override
    public void onClick(View v) {
        RateDialogs.showFeedbackDialog(context, editor);
        dialog.dismiss();
    }
}
