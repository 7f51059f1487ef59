// Stand-in for the FlycoAnimation library (com.flyco.animation): base of the dialog enter/exit
// animations; a subclass fills the AnimatorSet for a view and playOn runs it.
package com.flyco.animation;

import android.animation.AnimatorSet;
import android.view.View;

public abstract class BaseAnimatorSet {

    protected long duration = 500;
    protected AnimatorSet animatorSet;

    /** Adds the animators for the view to animatorSet. */
    public abstract void setAnimation(View view);

    public void playOn(View view) {
        animatorSet = new AnimatorSet();
        setAnimation(view);
        animatorSet.setDuration(duration);
        animatorSet.start();
    }
}
