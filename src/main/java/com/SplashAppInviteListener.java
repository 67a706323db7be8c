package com;

class SplashAppInviteListener implements com.google.android.gms.common.api.j<com.google.android.gms.appinvite.c> {
    final Splash splash;
    SplashAppInviteListener(Splash splash) {
        this.splash = splash;
    }

    @Override
    public void a(com.google.android.gms.appinvite.c result) {
        // result.b() reaches d.a only when result.a().e() is true. Otherwise the result is
        // ignored.
        if (result.a().e()) {
            com.google.android.gms.appinvite.d.a(result.b());
        }
    }
}
