/*
 * Click handler that closes the dialog it was built with and does nothing else.
 */
package tools;

import android.app.Dialog;
import android.view.View;

/** Dismisses the associated dialog. */
final class CloseDialogListener implements View.OnClickListener {
    final Dialog dialog;

    CloseDialogListener(Dialog d) {
        dialog = d;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
