package tools;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

/**
 * Screen size class and screen size in pixels.
 */
public class ScreenUtils {

    /**
     * The screen's size class: "small", "normal", "large" or "xlarge" (undefined counts as
     * "normal").
     */
    public static String getDisplayType(Context context) {
        int size = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        if (size == Configuration.SCREENLAYOUT_SIZE_SMALL) return "small";
        if (size == Configuration.SCREENLAYOUT_SIZE_LARGE) return "large";
        if (size == Configuration.SCREENLAYOUT_SIZE_XLARGE) return "xlarge";
        return "normal";
    }

    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    // a hundredth of the screen width
    public static float getPaddingUnit() {
        return getScreenWidth() / 100f;
    }
}
