/*
 * Frame callback for the background animation: keeps two image views exactly one width apart so
 * the pair scrolls as one continuous strip.
 */
package tools;

import android.animation.ValueAnimator;
import android.widget.ImageView;

final class BackgroundSlideListener implements ValueAnimator.AnimatorUpdateListener
{
    final ImageView background1;
    final ImageView background2;

    BackgroundSlideListener(ImageView background1, ImageView background2)
    {
        this.background1 = background1;
        this.background2 = background2;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator)
    {
        // At value 0.5 on a 1080-pixel-wide view, the first image moves to 540 and the second to
        // -540, so together they cover the screen.
        float value = (float) valueAnimator.getAnimatedValue();
        int deviceWidth = background1.getWidth();
        background1.setTranslationX(value * deviceWidth);
        background2.setTranslationX((value * deviceWidth) - deviceWidth);
    }
}
