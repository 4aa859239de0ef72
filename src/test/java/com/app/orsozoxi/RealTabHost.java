package com.app.orsozoxi;

import android.app.TabActivity;
import android.app.sdksandbox.sandboxactivity.SdkSandboxActivityAuthority;
import android.content.Context;
import android.content.Intent;
import android.widget.TabHost;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Test-side shadows that let Android's own TabHost, TabHost.TabSpec, TabActivity and
 * LocalActivityManager code run (Robolectric's built-in shadows keep tab specs in a list and make
 * no tab views). Register all four: {@code @Config(shadows = {RealTabHost.class,
 * RealTabHost.RealTabSpec.class, RealTabHost.RealTabActivity.class, RealTabHost.NoSdkSandbox.class})}.
 */
@Implements(TabHost.class)
public class RealTabHost extends ShadowViewGroup {
    /** Replaces Robolectric's TabSpec shadow, so setIndicator/setContent are TabHost's own. */
    @Implements(TabHost.TabSpec.class)
    public static class RealTabSpec {
    }

    /**
     * Robolectric's TabActivity shadow answers getTabHost with a second TabHost made by the
     * one-argument constructor (no tab layout id, not set up); TabActivity's own returns the
     * content view's.
     */
    @Implements(TabActivity.class)
    public static class RealTabActivity extends ShadowActivity {
    }

    /** The host runs no SDK sandbox; ActivityThread's check needs a system context it lacks. */
    @Implements(value = SdkSandboxActivityAuthority.class, isInAndroidSdk = false)
    public static class NoSdkSandbox {
        @Implementation
        protected static boolean isSdkSandboxActivityIntent(Context context, Intent intent) {
            return false;
        }
    }
}
