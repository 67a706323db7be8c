/*
 * Decides whether to offer a rating prompt and builds two dialogs from the same dialog_pleaserate
 * layout. The prompt check reads SharedPreferences flags that the mark methods write and commit.
 * Both dialogs size their panel and two buttons from ScreenUtils.getScreenWidth and hand their
 * clicks to separate listener classes. The rate dialog sends its first button to
 * FeedbackDialogListener and its second to FeedbackEmailListener. The feedback dialog uses
 * RateAppListener and a listener that is given the dialog itself.
 */
package tools;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import love.compatibility.zodiac.sign.R;

public class RateDialogs {

	/**
	 * Returns false when the global disable flag is set, on session 1, or once popratealreadyshown
	 * or alreadyrated is true; otherwise true, including when numsessions is missing and defaults
	 * to 0.
	 */
	public static Boolean shouldShowRatePrompt(SharedPreferences prefs) {
		int numSessions = prefs.getInt("numsessions", 0);
		if (com.AdConfig.ratePromptDisabled)
			return false;
		if (numSessions == 1)
			return false;
		if (prefs.getBoolean("popratealreadyshown", false)) {
			return false;
		}
		if (prefs.getBoolean("alreadyrated", false)) {
			return false;
		} else
			return true;
	}

	/**
	 * The checks run in order and the last match wins: "xlarge" also contains "large", so it ends
	 * at 0.63 rather than 0.68, while "normal" gives 0.78 and any other string keeps 0.75.
	 */
	public static float getDialogScale(String displayType) {
		float dialogScale = 0.75f;
		if (displayType.contains("normal"))
			dialogScale = 0.78f;
		if (displayType.contains("large"))
			dialogScale = 0.68f;
		if (displayType.contains("xlarge"))
			dialogScale = 0.63f;
		return dialogScale;
	}

	public static void markRated(SharedPreferences.Editor prefEditor) {
		prefEditor.putBoolean("alreadyrated", true);
		// commit writes synchronously, so the flag is stored before shouldShowRatePrompt next
		// reads it.
		prefEditor.commit();
	}

	public static void setRatePromptShown(Boolean shown,
			SharedPreferences.Editor prefEditor) {
		// Passing false clears this flag, so it no longer blocks the prompt.
		prefEditor.putBoolean("popratealreadyshown", shown);
		prefEditor.commit();
	}

	public static void showFeedbackDialog(Context context,
			SharedPreferences.Editor prefEditor) {
		// The panel is always 70% of the screen width, whatever the display type; for example,
		// 1080 px gives a 756 px panel and 540 px buttons.
		int displayWidth = ScreenUtils.getScreenWidth();
		final Dialog dialog = new Dialog(context, R.style.BasicDialog);
		dialog.setContentView(R.layout.dialog_pleaserate);
		// ColorDrawable(0) is fully transparent, so only the layout's own background is drawn.
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
		dialog.setCancelable(true);
		dialog.setCanceledOnTouchOutside(true);

		TextView tvdialograte = (TextView) dialog
				.findViewById(R.id.tvdialograte);
		// The three texts are replaced with feedback strings, whereas showRateDialog keeps the
		// layout's own text.
		tvdialograte.setText(context.getString(R.string.dialogratesubtitle1));

		TextView tvdialograte1 = (TextView) dialog
				.findViewById(R.id.tvdialograte1);
		tvdialograte1.setText(context.getString(R.string.dialogratetitle12));

		TextView tvdialograte2 = (TextView) dialog
				.findViewById(R.id.tvdialograte2);
		tvdialograte2.setText(context.getString(R.string.dialogratetitle22));

		// Layout size calculation
		LinearLayout lldialograte = (LinearLayout) dialog
				.findViewById(R.id.lldialograte);
		int dialogWidth = (int) (displayWidth * 0.7f);

		ViewGroup.LayoutParams params = lldialograte.getLayoutParams();
		params.width = dialogWidth;
		lldialograte.setLayoutParams(params);

		// size of the two buttons
		int smallBtnWidth = (int) (displayWidth * 0.5f);

		LinearLayout lldialograte1 = (LinearLayout) dialog
				.findViewById(R.id.lldialograte1);
		ViewGroup.LayoutParams layoutParams1 = lldialograte1.getLayoutParams();
		// The width is written into the existing params object before the dialog is shown, so it
		// is read when the dialog is first laid out.
		layoutParams1.width = smallBtnWidth;

		lldialograte1.setOnClickListener(new RateAppListener(prefEditor,
				context));

		LinearLayout lldialograte2 = (LinearLayout) dialog
				.findViewById(R.id.lldialograte2);
		ViewGroup.LayoutParams layoutParams2 = lldialograte2.getLayoutParams();
		layoutParams2.width = smallBtnWidth;

		lldialograte2.setOnClickListener(new CloseDialogListener(dialog));

		dialog.show();

	}

	public static void showRateDialog(Context context,
			SharedPreferences.Editor prefEditor) {

		int displayWidth = ScreenUtils.getScreenWidth();
		final Dialog dialog = new Dialog(context, R.style.BasicDialog);

		dialog.setContentView(R.layout.dialog_pleaserate);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
		dialog.setCancelable(true);

		dialog.setCanceledOnTouchOutside(true);

		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));

		TextView tvdialograte = (TextView) dialog
				.findViewById(R.id.tvdialograte);

		TextView tvdialograte1 = (TextView) dialog
				.findViewById(R.id.tvdialograte1);

		TextView tvdialograte2 = (TextView) dialog
				.findViewById(R.id.tvdialograte2);

		// Layout size calculation
		LinearLayout lldialograte = (LinearLayout) dialog
				.findViewById(R.id.lldialograte);
		int dialogWidth;

		// The width scales by display type; for example, a 1080 px "normal" screen gives
		// (int)(0.78 * 1080) = 842 px, while the buttons stay at half the screen, 540 px.
		dialogWidth = (int) (getDialogScale(ScreenUtils
				.getDisplayType(context)) * displayWidth);

		ViewGroup.LayoutParams params = lldialograte.getLayoutParams();
		params.width = dialogWidth;
		lldialograte.setLayoutParams(params);

		// size of the two buttons
		int smallBtnWidth = (int) (displayWidth * 0.5f);

		LinearLayout lldialograte1 = (LinearLayout) dialog
				.findViewById(R.id.lldialograte1);
		ViewGroup.LayoutParams layoutParams1 = lldialograte1.getLayoutParams();
		layoutParams1.width = smallBtnWidth;

		lldialograte1.setOnClickListener(new FeedbackDialogListener(context,
				prefEditor, dialog));

		LinearLayout lldialograte2 = (LinearLayout) dialog
				.findViewById(R.id.lldialograte2);
		ViewGroup.LayoutParams layoutParams2 = lldialograte2.getLayoutParams();
		layoutParams2.width = smallBtnWidth;

		lldialograte2
				.setOnClickListener(new FeedbackEmailListener(context));

		dialog.show();

	}
}
