/*
 * Builds the mirror of the forward slides, for moving back. One animation brings a view in from
 * one parent-width to the left, and the other pushes a view out to one parent-width on the right.
 * Both run 250 ms at an accelerating pace, like the forward pair, and each call returns a new
 * Animation.
 */
package com.dradelio.mozido.shared.widgets.animation;

import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

public final class PreviousAnimation
{
    private PreviousAnimation() {};
    
    public static Animation inFromLeft()
    {
        Animation inFromLeft = new TranslateAnimation(
            Animation.RELATIVE_TO_PARENT,  -1.0f, Animation.RELATIVE_TO_PARENT,  0.0f,
            Animation.RELATIVE_TO_PARENT,   0.0f, Animation.RELATIVE_TO_PARENT,  0.0f
            );
        inFromLeft.setDuration(250);
        inFromLeft.setInterpolator(new AccelerateInterpolator());
        return inFromLeft;
    }

    public static Animation outToRight()
    {
        Animation outToRight = new TranslateAnimation(
            Animation.RELATIVE_TO_PARENT,  0.0f, Animation.RELATIVE_TO_PARENT,  +1.0f,
            Animation.RELATIVE_TO_PARENT,  0.0f, Animation.RELATIVE_TO_PARENT,  0.0f
            );
        outToRight.setDuration(250);
        outToRight.setInterpolator(new AccelerateInterpolator());
        return outToRight;
    }
}
