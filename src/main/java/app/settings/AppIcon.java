/*
 * Builds an AppIcon holding the application icon's resource id and pixel size, read from the
 * bitmap header and tagged with a caller-supplied string. load returns null instead of throwing
 * when that string is null or reading fails.
 */
package app.settings;

import android.content.Context;
import android.graphics.BitmapFactory;

import sdk.kits.platform.core.Sdk;
import sdk.kits.platform.core.services.common.CommonUtils;

public class AppIcon {
  public final String hash;
  public final int resourceId;
  public final int width;
  public final int height;

  public AppIcon(String hash, int resourceId, int width, int height) {
    this.hash = hash;
    this.resourceId = resourceId;
    this.width = width;
    this.height = height;
  }

  /**
   * The string only decides whether loading happens and is stored as hash. The id always comes
   * from CommonUtils, never from this argument.
   */
  public static AppIcon load(Context context, String resourceIdString) {
    if (resourceIdString != null) {
      try {
        int id = CommonUtils.getAppIconResourceId(context);

        Sdk.getLogger().debug("Fabric", "App icon resource ID is " + id);

        // only read the bitmap dimensions, do not decode the pixels
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;

        BitmapFactory.decodeResource(context.getResources(), id, opts);

        return new AppIcon(resourceIdString, id, opts.outWidth, opts.outHeight);
      } catch (Exception e) {
        Sdk.getLogger().error("Fabric", "Failed to load icon", e);
      }
    }

    return null;
  }
}
