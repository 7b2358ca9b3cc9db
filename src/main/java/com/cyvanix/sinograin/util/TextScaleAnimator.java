/*
 * Animates a TextView's scale between 1 and 1.3 over 200 ms, with enlarge scaling up and shrink
 * scaling back down. Each direction keeps its own animator. A new call ends a still-running
 * animator of the same direction, which jumps it to its final scale, before starting a fresh one.
 */
package com.cyvanix.sinograin.util;

import android.animation.ValueAnimator;
import android.widget.TextView;

public class TextScaleAnimator {
    private ValueAnimator enlargeAnimator;
    private ValueAnimator shrinkAnimator;

    public void enlarge(final TextView view){
        if (view == null){
            return;
        }
        if (enlargeAnimator != null && enlargeAnimator.isRunning()) {
            enlargeAnimator.end();
        }
        // Always starts from 1, so enlarging a view that is already enlarged snaps it back to 1
        // first.
        enlargeAnimator = ValueAnimator.ofFloat(1f, 1.3f);
        enlargeAnimator.setDuration(200);
        enlargeAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Interpolated value; with the default interpolator it is 1.15 at the halfway
                // point.
                Float value = (Float) animation.getAnimatedValue();
                view.setScaleX(value);
                view.setScaleY(value);

            }
        });
        enlargeAnimator.start();
    }

    /**
     * view must not be null, because the update listener uses it on every frame.
     */
    public void shrink(final TextView view){
        if (shrinkAnimator != null && shrinkAnimator.isRunning()) {
            shrinkAnimator.end();
        }
        shrinkAnimator = ValueAnimator.ofFloat(1.3f, 1f);
        shrinkAnimator.setDuration(200);
        shrinkAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Float value = (Float) animation.getAnimatedValue();
                view.setScaleX(value);
                view.setScaleY(value);

            }
        });
        shrinkAnimator.start();
    }

}
