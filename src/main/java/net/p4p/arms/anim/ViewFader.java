/*
 * Fades any number of views in or out with one 500 ms alpha animation per call, shared by every
 * view passed.
 */
package net.p4p.arms.anim;

import android.view.View;
import android.view.animation.AlphaAnimation;

public class ViewFader {
    public static void fadeIn(boolean fillAfter, View ... views){
        AlphaAnimation mFadeInAnimation = new AlphaAnimation(0.0f, 1.0f);
        // With fillAfter false, the animation's final alpha is not kept once it ends, so a
        // faded-out view is drawn again as before.
        mFadeInAnimation.setFillAfter(fillAfter);
        mFadeInAnimation.setDuration(500);
        for(View view:views){
            view.startAnimation(mFadeInAnimation);
        }

    }

    public static void fadeOut(boolean fillAfter, View ... views){
        AlphaAnimation mFadeOutAnimation = new AlphaAnimation(1.0f, 0.0f);
        mFadeOutAnimation.setFillAfter(fillAfter);
        mFadeOutAnimation.setDuration(500);
        for(View view:views){
            view.startAnimation(mFadeOutAnimation);
        }
    }
}
