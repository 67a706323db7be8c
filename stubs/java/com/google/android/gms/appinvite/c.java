// Stand-in for App Invites' AppInviteInvitationResult under its obfuscated name c: a() its status, b() the invitation intent.
package com.google.android.gms.appinvite;

import android.content.Intent;

import com.google.android.gms.common.api.CommonStatusCodes;

public class c {
    private final Status status;
    private final Intent intent;

    c(Status status, Intent intent) {
        this.status = status;
        this.intent = intent;
    }

    public Status a() {
        return status;
    }

    public Intent b() {
        return intent;
    }

    public static class Status {
        private final int code;

        Status(int code) {
            this.code = code;
        }

        // success?
        public boolean e() {
            return code == CommonStatusCodes.SUCCESS;
        }
    }
}
