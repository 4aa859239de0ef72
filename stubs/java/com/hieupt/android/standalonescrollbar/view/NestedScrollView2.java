// Stand-in for the android-standalone-scroll-bar library (not served by the registries here): the
// scroll view that a StandaloneScrollBar follows; a plain androidx NestedScrollView.
package com.hieupt.android.standalonescrollbar.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

public class NestedScrollView2 extends NestedScrollView {

    public NestedScrollView2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
