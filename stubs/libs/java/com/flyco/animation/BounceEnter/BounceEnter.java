// Stand-in for the FlycoAnimation library (com.flyco.animation.BounceEnter): fades a view in while it
// grows past its size and settles back.
package com.flyco.animation.BounceEnter;

import android.animation.ObjectAnimator;
import android.view.View;

import com.flyco.animation.BaseAnimatorSet;

public class BounceEnter extends BaseAnimatorSet {

    public BounceEnter() {
        duration = 700;
    }

    @Override
    public void setAnimation(View view) {
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(view, View.ALPHA, 0f, 1f, 1f, 1f),
                ObjectAnimator.ofFloat(view, View.SCALE_X, 0.5f, 1.05f, 0.95f, 1f),
                ObjectAnimator.ofFloat(view, View.SCALE_Y, 0.5f, 1.05f, 0.95f, 1f));
    }
}
