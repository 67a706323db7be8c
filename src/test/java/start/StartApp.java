/*
 * Runs the app's start path as a printed walkthrough rather than a check. After
 * StandInServer.start and PlayBillingStandIn.install it builds the launcher activity from the
 * manifest, advances the main looper by the splash delay, and builds whatever activity the splash
 * started. Each screen's visible text views are printed in tree order, one line each, with
 * newlines flattened to spaces.
 */
package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.AdConfig;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.StandInServer;
import tools.billing.PlayBillingStandIn;

/**
 * Starts the app as Android would, on Robolectric: the manifest's launcher activity, then the
 * screen it opens, printing what each screen shows. Run it with: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        StandInServer.start();
        PlayBillingStandIn.install();
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity screen = show(intent);
        // The splash's delayed start fires once the full splashDelay has passed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(AdConfig.splashDelay));
        // Null if the splash started nothing, in which case show fails on the missing component.
        show(shadowOf(screen).getNextStartedActivity());
    }

    @SuppressWarnings("unchecked")
    private static Activity show(Intent intent) throws Exception {
        Class<? extends Activity> type =
                (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // Built with the same intent, so its extras reach the screen.
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        // Runs posted work so the printed views reflect it.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("== " + type.getSimpleName());
        print(activity.getWindow().getDecorView());
        return activity;
    }

    private static void print(View view) {
        // isShown also requires visible ancestors, so a hidden view's whole subtree is skipped.
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText().toString().replace('\n', ' '));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
