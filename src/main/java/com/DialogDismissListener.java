/*
 * Click handler that only dismisses its dialog and leaves the SelectSign activity running.
 */
package com;

import android.app.Dialog;
import android.view.View;

class DialogDismissListener implements View.OnClickListener {
	DialogDismissListener(SelectSign sign, Dialog dialog) {
		this.sign = sign;
		this.dialog = dialog;
	}

	final SelectSign sign;
	final Dialog dialog;
	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
