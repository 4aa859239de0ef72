/*
 * Drives a flake generator on the main looper: startSnowing records a deadline and posts a
 * runnable that adds one animated ImageView per tick and reposts itself until the deadline passes.
 * Each flake falls from above the top edge to below the bottom and removes itself when its
 * animation completes, so flakes already falling finish after generation stops. stopSnowing, also
 * run on detach, ends the generator, cancels every flake animation and removes all flakes at once.
 * Flake settings are read as each flake is made; the whole timing is read only when snowing
 * starts.
 */
package com.app.orsozoxi.Views;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.Random;

/**
 * Lets snow flakes fall over its area: a new flake every generate timing, each falling for the
 * animate duration, for the whole animate timing after startSnowing.
 */
public class SnowFlakesLayout extends FrameLayout {
    /**
     * Main-looper handler, so flakes are added and animated on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Random random = new Random();
    private long wholeAnimateTiming = 60000;
    private long animateDuration = 10000;
    private long generateSnowTiming = 500;
    /**
     * Flake sizes in dp.
     */
    private int maxSize = 40, minSize = 10;
    private int imageResourceID;
    private boolean randomCurving, alphaFade, snowing;
    /**
     * Deadline in uptimeMillis, the same clock postDelayed uses.
     */
    private long stopAt;

    private final Runnable generator = new Runnable() {
        @Override
        public void run() {
            // Checked before adding, so a whole timing of 0 adds no flake at all.
            if (SystemClock.uptimeMillis() >= stopAt) {
                snowing = false;
                return;
            }
            addFlake();
            // With the defaults, 60000 / 500 gives about 120 flakes per run.
            handler.postDelayed(this, generateSnowTiming);
        }
    };

    public SnowFlakesLayout(Context context) {
        super(context);
    }

    public SnowFlakesLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Snow falls behind the layout's other children and takes no touches. */
    public void init() {
        setClickable(false);
        setFocusable(false);
    }

    public void setWholeAnimateTiming(long ms) {
        wholeAnimateTiming = ms;
    }

    public void setAnimateDuration(long ms) {
        animateDuration = ms;
    }

    public void setGenerateSnowTiming(long ms) {
        generateSnowTiming = ms;
    }

    /** Flake sizes in dp, picked at random between min and max. */
    public void setRandomSnowSizeRange(int max, int min) {
        maxSize = Math.max(max, min);
        minSize = Math.min(max, min);
    }

    public void setImageResourceID(int id) {
        imageResourceID = id;
    }

    public void setEnableRandomCurving(boolean enable) {
        randomCurving = enable;
    }

    public void setEnableAlphaFade(boolean enable) {
        alphaFade = enable;
    }

    public void startSnowing() {
        // Keeps a second call from starting a second generator chain, which would double the rate.
        if (snowing)
            return;
        snowing = true;
        stopAt = SystemClock.uptimeMillis() + wholeAnimateTiming;
        handler.post(generator);
    }

    public void stopSnowing() {
        snowing = false;
        handler.removeCallbacks(generator);
        // Cancel does not run withEndAction, so the flakes are removed together by removeAllViews
        // instead.
        for (int i = getChildCount() - 1; i >= 0; i--)
            getChildAt(i).animate().cancel();
        removeAllViews();
    }

    private void addFlake() {
        float density = getResources().getDisplayMetrics().density;
        // Range 10..40 at density 2 gives 20..80 px; Math.max keeps at least 1 px.
        int size = Math.max(1, (int) ((minSize + random.nextInt(maxSize - minSize + 1)) * density));
        final ImageView flake = new ImageView(getContext());
        flake.setImageResource(imageResourceID);
        addView(flake, new LayoutParams(size, size));
        // Math.max avoids nextInt(0), which throws, before the layout has a width.
        flake.setTranslationX(random.nextInt(Math.max(1, getWidth())));
        // Starts one flake height above the top edge so it enters from outside.
        flake.setTranslationY(-size);
        // Sideways drift of up to a sixth of the width either way.
        float drift = randomCurving ? (random.nextFloat() - 0.5f) * getWidth() / 3f : 0;
        // With fading off, alpha animates to 1, which leaves an opaque flake unchanged.
        flake.animate()
                .translationY(getHeight() + size)
                .translationXBy(drift)
                .rotation(randomCurving ? random.nextInt(360) : 0)
                .alpha(alphaFade ? 0f : 1f)
                .setDuration(animateDuration)
                .withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        // Runs only when the fall completes, so each finished flake frees its
                        // view.
                        removeView(flake);
                    }
                });
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removes the pending generator so it stops adding flakes to a detached view.
        stopSnowing();
        super.onDetachedFromWindow();
    }
}
