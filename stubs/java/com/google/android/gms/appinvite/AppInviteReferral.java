// Stand-in for App Invites' AppInviteReferral: hasReferral says whether the intent carries an invitation.
package com.google.android.gms.appinvite;

import android.content.Intent;

public class AppInviteReferral {
    public static boolean hasReferral(Intent intent) {
        return intent != null && intent.getBundleExtra("invitation") != null;
    }
}
