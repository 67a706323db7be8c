// Stand-in for CommonUtils of the SDK in sdk.kits.platform.core: the app's icon resource.
package sdk.kits.platform.core.services.common;

import android.content.Context;

public class CommonUtils {
    // the icon that the app's own manifest names
    public static int getAppIconResourceId(Context context) {
        return context.getApplicationInfo().icon;
    }
}
