/*
 * Click handler that dismisses its dialog and then finishes the SelectSign activity passed to it.
 */
package com;

import android.app.Dialog;
import android.view.View;

class DialogDismissFinishListener implements View.OnClickListener {

	DialogDismissFinishListener(SelectSign sign, Dialog dialog) {
		this.sign = sign;
		this.dialog = dialog;
	}

	final SelectSign sign;
	final Dialog dialog;
	@Override
	public void onClick(View v) {
		dialog.dismiss();
		sign.finish();
	}
}
