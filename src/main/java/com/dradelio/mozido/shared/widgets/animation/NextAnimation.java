/*
 * Builds the two horizontal slide animations for moving forward between views. One brings a view
 * in from one parent-width to the right, and the other pushes a view out to one parent-width on
 * the left. Both run 250 ms at an accelerating pace, so they stay in step when started together,
 * and each call returns a new Animation.
 */
package com.dradelio.mozido.shared.widgets.animation;

import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

public final class NextAnimation
{
    private NextAnimation() {};
    
    public static Animation inFromRight()
    {
        Animation inFromRight = new TranslateAnimation(
            Animation.RELATIVE_TO_PARENT,  +1.0f, Animation.RELATIVE_TO_PARENT,  0.0f,
            Animation.RELATIVE_TO_PARENT,   0.0f, Animation.RELATIVE_TO_PARENT,  0.0f
            );
        inFromRight.setDuration(250);
        inFromRight.setInterpolator(new AccelerateInterpolator());
        return inFromRight;
    }

    public static Animation outToLeft()
    {
        Animation outToLeft = new TranslateAnimation(
            Animation.RELATIVE_TO_PARENT,  0.0f, Animation.RELATIVE_TO_PARENT,  -1.0f,
            Animation.RELATIVE_TO_PARENT,  0.0f, Animation.RELATIVE_TO_PARENT,   0.0f
            );
        outToLeft.setDuration(250);
        outToLeft.setInterpolator(new AccelerateInterpolator());
        return outToLeft;
    }
}
