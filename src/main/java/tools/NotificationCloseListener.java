/*
 * Click handler for the notification dialog's close button. It only dismisses the dialog and does
 * not use the settings reference it holds.
 */
package tools;

import android.app.Dialog;
import android.view.View;

/** Closes the notification settings dialog. */
class NotificationCloseListener implements View.OnClickListener {
    final NotificationSettings settings;
    final Dialog dialog;

    NotificationCloseListener(NotificationSettings owner, Dialog d) {
        settings = owner;
        dialog = d;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
