/*
 * Animation listener that clears a finished animation off the view it was built with. Start and
 * repeat events are ignored.
 */
package com;

import android.view.View;
import android.view.animation.Animation;

class ClearAnimationListener implements Animation.AnimationListener {
    final SignsCompat compat;
    final View view;

    ClearAnimationListener(SignsCompat compat, View view) {
        this.compat = compat;
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // This detaches the completed animation from the view it ran on.
        view.clearAnimation();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
