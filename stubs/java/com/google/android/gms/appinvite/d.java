// Stand-in for App Invites' AppInviteReferral under its obfuscated name d: a(intent) says whether the intent carries an invitation.
package com.google.android.gms.appinvite;

import android.content.Intent;

public class d {
    public static boolean a(Intent intent) {
        return intent != null && intent.getBundleExtra("invitation") != null;
    }
}
