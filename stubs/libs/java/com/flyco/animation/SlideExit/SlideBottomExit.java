// Stand-in for the FlycoAnimation library (com.flyco.animation.SlideExit): slides a view down out of
// sight while it fades.
package com.flyco.animation.SlideExit;

import android.animation.ObjectAnimator;
import android.view.View;

import com.flyco.animation.BaseAnimatorSet;

public class SlideBottomExit extends BaseAnimatorSet {

    @Override
    public void setAnimation(View view) {
        float distance = 250 * view.getResources().getDisplayMetrics().density;
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, 0f, distance),
                ObjectAnimator.ofFloat(view, View.ALPHA, 1f, 0f));
    }
}
