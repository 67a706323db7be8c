// Stand-in for the logger of the SDK in sdk.kits.platform.core: it writes to the log.
package sdk.kits.platform.core;

import android.util.Log;

public class Logger {
    public void debug(String tag, String message) {
        Log.d(tag, message);
    }

    public void error(String tag, String message, Throwable throwable) {
        Log.e(tag, message, throwable);
    }
}
