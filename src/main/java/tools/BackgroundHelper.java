/*
 * Static helpers that style a screen's root ViewGroup. animateBackground slides two background
 * images side by side in an endless loop and hands the per-frame positioning to
 * BackgroundSlideListener, so the container's layout must hold the background_one and
 * background_two image views. The two gradient methods each paint the container with a three-color
 * diagonal gradient taken from resources and differ only in which colors they read.
 */
package tools;

import android.animation.ValueAnimator;
import android.content.res.Resources;
import android.graphics.drawable.GradientDrawable;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import love.compatibility.zodiac.sign.R;

/**
 * Class contains application`s background related helper functions: a sliding background
 * animation and gradient backgrounds.
 */
public class BackgroundHelper {
    /**
     * duration is the time in milliseconds for one full slide; the animator counts from 1 down to
     * 0 at constant speed and repeats without end.
     */
    public static void animateBackground(ViewGroup container, int duration)
    {
        ImageView background1 = container.findViewById(R.id.background_one);
        ImageView background2 = container.findViewById(R.id.background_two);
        // animate
        ValueAnimator backgroundMover = ValueAnimator.ofFloat(1.0f, 0.0f);
        backgroundMover.setRepeatCount(ValueAnimator.INFINITE);
        backgroundMover.setInterpolator(new LinearInterpolator());
        backgroundMover.setDuration(duration);
        backgroundMover.addUpdateListener(new BackgroundSlideListener(background1,background2));
        backgroundMover.start();
    }

    public static void applyGradientBackground(ViewGroup container,Resources resources)
    {
        // Colors run from the bottom-left corner to the top-right one because of the BL_TR
        // orientation, so background1 sits at the bottom-left.
        int[] gradientColors = { resources.getColor(R.color.background1),
                resources.getColor(R.color.background2), resources.getColor(R.color.background31) };
        GradientDrawable gradientBackground = new GradientDrawable(GradientDrawable.Orientation.BL_TR, gradientColors);
        gradientBackground.setShape(GradientDrawable.RECTANGLE);
        container.setBackgroundDrawable(gradientBackground);
    }
    /**
     * Same drawing as applyGradientBackground, but with the bg1, bg2 and bg3 colors.
     */
    public static void applyAlternateGradient(ViewGroup container,Resources resources)
    {
        int[] gradientColors = { resources.getColor(R.color.bg1),
                resources.getColor(R.color.bg2), resources.getColor(R.color.bg3) };
        GradientDrawable gradientBackground = new GradientDrawable(GradientDrawable.Orientation.BL_TR, gradientColors);
        gradientBackground.setShape(GradientDrawable.RECTANGLE);
        container.setBackgroundDrawable(gradientBackground);
    }
}
