/*
 * Checks on Robolectric that AppIcon.load reports the launcher icon's pixel size and resource id
 * and returns null for a null argument, and that AppSettings.isExpired still counts its bound as
 * valid.
 */
package app.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import java.io.DataInputStream;
import java.io.InputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import love.compatibility.zodiac.sign.R;

@RunWith(RobolectricTestRunner.class)
public class AppSettingsTest {

    @Test
    public void appIconLoadGivesIconSize() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        AppIcon icon = AppIcon.load(context, "hash");
        // width and height from the PNG's IHDR chunk
        try (InputStream in = context.getResources().openRawResource(R.mipmap.icon_launcher)) {
            DataInputStream data = new DataInputStream(in);
            // A PNG starts with an 8-byte signature, then the IHDR chunk's 4-byte length and
            // 4-byte type, so the width begins at offset 16 and the height follows it.
            data.skipBytes(16);
            assertEquals(data.readInt(), icon.width);
            assertEquals(data.readInt(), icon.height);
        }
        assertEquals(R.mipmap.icon_launcher, icon.resourceId);
        assertNull(AppIcon.load(context, null));
    }

    @Test
    public void isExpiredCountsItsLastSecondValid() {
        // With 100 as the first argument, isExpired(100) is false and isExpired(101) is true, so
        // the comparison is strict and the bound itself is not expired.
        AppSettings settings = new AppSettings(100, null, null, null, null, null, null, 0, 0);
        assertFalse(settings.isExpired(100));
        assertTrue(settings.isExpired(101));
    }
}
