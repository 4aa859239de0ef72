// Stand-in for the SimpleSideDrawer library (a plain jar, not served by the registries here): it
// inflates the "behind" menu layout into the activity's window, under the content and hidden at
// first; toggleLeftDrawer slides the content to the right to show the menu, and back to hide it.
package com.navdrawer;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SimpleSideDrawer {

    private static final float MENU_WIDTH = 0.8f;
    private static final int DURATION_MS = 250;

    private final Activity activity;
    private View behind;
    private boolean open;

    public SimpleSideDrawer(Activity activity) {
        this.activity = activity;
    }

    /** Inflates the menu into the window (hidden) and returns it; its views can then be found through the activity. */
    public View setLeftBehindContentView(int layout) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        if (behind != null) {
            decor.removeView(behind);
        }
        behind = activity.getLayoutInflater().inflate(layout, decor, false);
        int width = (int) (activity.getResources().getDisplayMetrics().widthPixels * MENU_WIDTH);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width,
                ViewGroup.LayoutParams.MATCH_PARENT, Gravity.LEFT);
        behind.setVisibility(View.INVISIBLE);
        decor.addView(behind, 0, params);
        open = false;
        return behind;
    }

    public void toggleLeftDrawer() {
        if (behind == null) {
            return;
        }
        open = !open;
        if (open) {
            behind.setVisibility(View.VISIBLE);
        }
        ViewGroup decor = (ViewGroup) behind.getParent();
        float shift = open ? behind.getLayoutParams().width : 0f;
        for (int i = 0; i < decor.getChildCount(); i++) {
            View child = decor.getChildAt(i);
            if (child != behind) {
                child.animate().translationX(shift).setDuration(DURATION_MS).withEndAction(() -> {
                    if (!open) {
                        behind.setVisibility(View.INVISIBLE);
                    }
                });
            }
        }
    }
}
