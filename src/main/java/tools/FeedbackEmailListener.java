/*
 * Click handler that builds an ACTION_SEND intent with one fixed recipient in EXTRA_EMAIL and the
 * app_name string as EXTRA_SUBJECT. It starts the intent directly from the stored context, with no
 * chooser.
 */
package tools;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import love.compatibility.zodiac.sign.R;

/** Opens a pre-filled email composer. */
final class FeedbackEmailListener implements View.OnClickListener {
    final Context context;

    FeedbackEmailListener(Context ctx) {
        context = ctx;
    }

    @Override
    public void onClick(View v) {
        Uri uri = Uri.parse("smsto:");
        Intent it = new Intent(Intent.ACTION_SEND, uri);
        it.setType("plain/text");
        it.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{"hello@apps-publisher.example"});
        it.putExtra(android.content.Intent.EXTRA_SUBJECT, context.getString(R.string.app_name));
        context.startActivity(it);
    }
}
