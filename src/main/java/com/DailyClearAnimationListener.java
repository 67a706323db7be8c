/*
 * Animation listener that clears the finished animation from the view it was built with; start and
 * repeat events do nothing, and the stored Daily is not read here.
 */
package com;

import android.view.View;
import android.view.animation.Animation;

class DailyClearAnimationListener implements Animation.AnimationListener{
    final Daily daily;
    final View view;

    DailyClearAnimationListener(Daily daily, View view) {
        this.daily=daily;
        this.view=view;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        //reset this view
        view.clearAnimation();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
