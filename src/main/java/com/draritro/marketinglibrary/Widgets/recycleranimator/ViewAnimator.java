package com.draritro.marketinglibrary.Widgets.recycleranimator;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.os.SystemClock;
import android.util.SparseBooleanArray;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

/**
 * Plays the entry animation of each list position once, the first time it is shown. Items that
 * come in together start one after the other; the very first one waits the initial delay.
 */
public class ViewAnimator {

    private static final long ANIMATION_DURATION_MILLIS = 300;
    private static final long ANIMATION_STAGGER_MILLIS = 100;

    /**
     * Positions are only ever added here, so a position that has animated once stays still on
     * every later bind.
     */
    private final SparseBooleanArray mAnimatedPositions = new SparseBooleanArray();
    /**
     * Keyed by view, not position, because a recycled view can still carry a running animation
     * from its old position.
     */
    private final Map<View, Animator> mRunningAnimators = new HashMap<>();
    private long mInitialDelayMillis;
    // Uptime at which the last animation was set to start; -1 until the first one.
    private long mLastStartMillis = -1;

    /**
     * Holds back the first animation by this many milliseconds.
     */
    public void setInitialDelayMillis(long delayMillis) {
        mInitialDelayMillis = delayMillis;
    }

    /**
     * Plays animators on view if position has not been animated before. A recycled view may still
     * be animating for its old position; that animation is ended first, which leaves the view in
     * its resting state.
     */
    public void animateViewIfNecessary(int position, final View view, Animator[] animators) {
        // Ended before the position check, so an already animated position still comes back to its
        // resting state.
        Animator running = mRunningAnimators.remove(view);
        if (running != null) {
            running.end();
        }
        if (mAnimatedPositions.get(position)) {
            return;
        }
        // Marked before the animation starts, so a rebind during the start delay does not play it
        // a second time.
        mAnimatedPositions.put(position, true);

        // Shows the first frame now, so the view does not appear in its resting state while the
        // start delay runs.
        for (Animator animator : animators) {
            if (animator instanceof ValueAnimator) {
                ((ValueAnimator) animator).setCurrentPlayTime(0);
            }
        }

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(animators);
        animatorSet.setDuration(ANIMATION_DURATION_MILLIS);
        animatorSet.setStartDelay(calculateStartDelay());
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Removes only its own entry, so a newer animation on the same view stays tracked;
                // end() above also lands here after the remove.
                if (mRunningAnimators.get(view) == animation) {
                    mRunningAnimators.remove(view);
                }
            }
        });
        mRunningAnimators.put(view, animatorSet);
        animatorSet.start();
    }

    /**
     * The first animation starts after the initial delay. Each later one starts a stagger step
     * after the previous start, or at once if that moment has passed.
     */
    private long calculateStartDelay() {
        long now = SystemClock.uptimeMillis();
        long start;
        if (mLastStartMillis < 0) {
            // The initial delay applies to the first animation only, not after a pause in
            // scrolling.
            start = now + mInitialDelayMillis;
        } else {
            // e.g. last start 1000 and now 1050 give start 1100 and a delay of 50; at now 1300 the
            // delay is 0.
            start = Math.max(now, mLastStartMillis + ANIMATION_STAGGER_MILLIS);
        }
        mLastStartMillis = start;
        // Never negative, since start is at least now.
        return start - now;
    }
}
