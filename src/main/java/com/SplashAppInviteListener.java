package com;

import com.google.android.gms.appinvite.AppInviteInvitationResult;
import com.google.android.gms.appinvite.AppInviteReferral;
import com.google.android.gms.common.api.ResultCallback;

class SplashAppInviteListener implements ResultCallback<AppInviteInvitationResult> {
    final Splash splash;
    SplashAppInviteListener(Splash splash) {
        this.splash = splash;
    }

    @Override
    public void onResult(AppInviteInvitationResult result) {
        // The invitation intent reaches hasReferral only when the status is a success. Otherwise the
        // result is ignored.
        if (result.getStatus().isSuccess()) {
            AppInviteReferral.hasReferral(result.getInvitationIntent());
        }
    }
}
