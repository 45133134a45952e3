/*
 * Drives the app's start: it opens the launcher activity, then keeps advancing the main looper and
 * opening each newly started activity until Home is in front or 20 seconds pass. open reuses a
 * live controller for reorder-to-front intents and otherwise builds one. Both paths end in show,
 * which prints the texts and saves a numbered screenshot.
 */
package com.allatra.wordchallenge;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The start: runs the app in Robolectric as a phone would, from the launcher activity that the
 * manifest names until Home shows. For each screen it prints the visible texts and writes a PNG
 * under target/screens. Run it with: mvn test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    /**
     * Every controller built so far, in order; it is searched when an intent asks for
     * reorder-to-front.
     */
    private final List<ActivityController<? extends Activity>> running = new ArrayList<>();
    /**
     * Feeds the two-digit prefix, so the first capture is 01-<name>.png and the files sort in the
     * order shown.
     */
    private int screens = 0;

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> launchers = app.getPackageManager().queryIntentActivities(launch, 0);
        // Takes the first launcher match and makes the intent explicit, because open loads the
        // activity class by name.
        launch.setClassName(app, launchers.get(0).activityInfo.name);

        Activity shown = open(launch);
        // Each pass sleeps 100 ms of real time and advances 100 ms of looper time, so delayed
        // posts can fire within the 20 seconds.
        long deadline = System.currentTimeMillis() + 20000;
        while (!shown.getClass().getSimpleName().equals("Home") && System.currentTimeMillis() < deadline) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
            // Takes the next start that Robolectric recorded; one screen opens per pass.
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) {
                shown = open(next);
            }
        }
        // The loop also stops on timeout, and this check turns a stalled start into a failure that
        // names the last screen.
        if (!shown.getClass().getSimpleName().equals("Home")) {
            throw new AssertionError("Home did not show; the last screen was " + shown.getClass().getSimpleName());
        }
    }

    @SuppressWarnings("unchecked")
    private Activity open(Intent intent) throws Exception {
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        ActivityController<? extends Activity> controller = null;
        // A reorder-to-front intent reuses the last live controller of that class, delivering the
        // intent through newIntent and resume instead of creating a second instance.
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_REORDER_TO_FRONT) != 0) {
            for (ActivityController<? extends Activity> c : running) {
                if (c.get().getClass() == type && !c.get().isFinishing()) {
                    controller = c;
                }
            }
        }
        if (controller != null) {
            controller.newIntent(intent).resume();
        } else {
            controller = Robolectric.buildActivity(type, intent).setup();
            running.add(controller);
        }
        // Runs queued main-thread work so the capture shows views set by posted callbacks.
        shadowOf(Looper.getMainLooper()).idle();
        show(controller.get());
        return controller.get();
    }

    private void show(Activity activity) throws Exception {
        String name = activity.getClass().getSimpleName();
        View root = activity.getWindow().getDecorView();
        System.out.println("=== Screen: " + name + " ===");
        printTexts(root);

        // Uses the decor view's laid-out size; createBitmap throws on a zero width or height.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        File file = new File(dir, String.format("%02d-%s.png", ++screens, name));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("=== PNG: " + file.getPath() + " ===");
    }

    private static void printTexts(View view) {
        // Hidden or gone views are skipped along with their whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
