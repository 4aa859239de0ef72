/*
 * Runs app screens for Start and records what they show. It launches either the package's launcher
 * activity or an activity named in start.args, which it gives string extras. It then idles the
 * main looper until that screen starts another activity or its wait runs out, prints the visible
 * texts and, when start.draw is set, saves a PNG. Finally it follows the started intent, for at
 * most two screens in all. The Config sets a 360x640 dp xhdpi screen and registers the RealTabHost
 * shadows.
 */
package com.app.orsozoxi;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Not a test of its own (no *Test name): Start runs it through JUnitCore. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi",
        shadows = {RealTabHost.class, RealTabHost.RealTabSpec.class, RealTabHost.RealTabActivity.class,
                RealTabHost.NoSdkSandbox.class})
public class StartScreen {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("Application: " + app.getClass().getName());
        // Both the granted permission and the Settings flag are set, so an overlay check by either
        // route passes.
        shadowOf(app).grantPermissions(android.Manifest.permission.SYSTEM_ALERT_WINDOW);
        org.robolectric.shadows.ShadowSettings.setCanDrawOverlays(true);
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Splitting an empty string gives [""], so an empty args[0] means no screen was named.
        String[] args = System.getProperty("start.args", "").trim().split("\\s+");
        if (!args[0].isEmpty()) {
            String name = args[0].contains(".") ? args[0] : "com.app.orsozoxi." + args[0];
            intent = new Intent().setClassName(app, name);
            for (int i = 1; i < args.length; i++) {
                // The limit of 2 keeps any further '=' inside the value. A key with no '=' gets an
                // empty string.
                String[] kv = args[i].split("=", 2);
                intent.putExtra(kv[0], kv.length > 1 ? kv[1] : "");
            }
        }
        String shot = System.getProperty("start.shot", "target/screen.png");
        for (int screen = 0; intent != null && screen < 2; screen++) {
            Class<? extends Activity> cls =
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity a = Robolectric.buildActivity(cls, intent).setup().get();
            // let the screen's own timers and background loads run (the splash hands over after
            // about four seconds; a named screen gets three seconds to load)
            Intent next = null;
            // The launcher waits 8000 ms, a named first screen 3000 ms, and the second screen 0
            // ms. The looper is still idled once before the loop's deadline check.
            long wait = screen == 0 && args[0].isEmpty() ? 8000 : screen == 0 ? 3000 : 0;
            for (long end = System.currentTimeMillis() + wait; next == null; ) {
                shadowOf(Looper.getMainLooper()).idle();
                next = shadowOf(a).getNextStartedActivity();
                if (next != null || System.currentTimeMillis() >= end) break;
                Thread.sleep(100);
            }
            System.out.println("== " + cls.getSimpleName());
            View root = a.getWindow().getDecorView();
            printTexts(root);
            if (Boolean.getBoolean("start.draw")) {
                // For the second screen, "target/screen.png" becomes "target/screen-1.png", and a
                // name without ".png" gets "-1.png" appended.
                String path = screen == 0 ? shot : shot.replaceFirst("(\\.png)?$", "-" + screen + ".png");
                save(root, new File(path));
                System.out.println("screenshot: " + new File(path).getAbsolutePath());
            }
            intent = next;
        }
    }

    private static void printTexts(View v) {
        // isShown is false when the view or any of its ancestors is not visible, so whole hidden
        // subtrees are skipped.
        if (!v.isShown()) return;
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t != null && t.length() > 0) System.out.println("  " + v.getClass().getSimpleName() + ": " + t);
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) printTexts(g.getChildAt(i));
        }
    }

    private static void save(View root, File file) throws Exception {
        // These are the fallback sizes used when the root has not been laid out. 360x640 dp at
        // xhdpi, which is twice mdpi, comes to 720x1280 pixels.
        int w = root.getWidth() > 0 ? root.getWidth() : 720;
        int h = root.getHeight() > 0 ? root.getHeight() : 1280;
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(b));
        // The file is made absolute first, so a bare file name still yields its directory.
        File dir = file.getAbsoluteFile().getParentFile();
        if (dir != null) dir.mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument of 100 has no effect on the output.
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
