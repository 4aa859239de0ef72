// Stand-in for the android-standalone-scroll-bar library (not served by the registries here):
// the static form of its Kotlin extension that binds a bar to a scroll view.
package com.hieupt.android.standalonescrollbar;

import com.hieupt.android.standalonescrollbar.view.NestedScrollView2;

public final class ViewExtensionsKt {

    private ViewExtensionsKt() {
    }

    public static void attachTo(StandaloneScrollBar bar, NestedScrollView2 view) {
        bar.attach(view);
    }
}
