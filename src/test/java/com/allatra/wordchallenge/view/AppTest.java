/*
 * Base class for the Robolectric tests. Before each test it takes the application and sets the
 * static prefs and ad slots to null, so no test sees state another test left behind. Helpers then
 * plant prefs, advance the main looper, read config ints, build activities and send drags to
 * Game's board. A test calls usePrefs itself when it needs state before a screen opens.
 */
package com.allatra.wordchallenge.view;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.allatra.wordchallenge.legacy.Word;
import com.allatra.wordchallenge.util.AppManager;
import com.allatra.wordchallenge.util.PrefsManager;
import com.allatra.wordchallenge.util.RemoteConfigManager;
import com.allatra.wordchallenge.util.SaveManager;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Shared steps of the screen tests: a fresh app state, the screens built as the app starts them,
 * and drags on Game's overlay.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected Application app;

    @Before
    public void freshApp() {
        app = RuntimeEnvironment.getApplication();
        // Null prefs let screens that check for null set their own, as ConsentDialog does.
        PrefsManager.prefs = null;
        SaveManager.prefs = null;
        AppManager.interstitialinit = null;
        AppManager.interstitial = null;
        AppManager.rewarded = null;
        AppManager.adView = null;
    }

    /** Prefs as the splash sets them, for arranging a state before a screen opens. */
    protected void usePrefs() {
        // Both managers then share one store, so a value written through either one is read by
        // both.
        PrefsManager.prefs = android.preference.PreferenceManager.getDefaultSharedPreferences(app);
        SaveManager.prefs = PrefsManager.prefs;
    }

    protected static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(millis, TimeUnit.MILLISECONDS);
    }

    /**
     * Config values come back as strings; a non-integer value makes parseInt throw
     * NumberFormatException.
     */
    protected static int config(String key) {
        return Integer.parseInt(RemoteConfigManager.getConstantValue(key));
    }

    protected Intent nextStarted() {
        return shadowOf(app).getNextStartedActivity();
    }

    protected static <T extends Activity> ActivityController<T> open(Class<T> type, Intent intent) {
        // setup runs create, start, post-create and resume and makes the window visible; the 10 ms
        // idle then runs short delayed work.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        idle(10);
        return controller;
    }

    protected static ActivityController<Game> openGame() {
        return open(Game.class, null);
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static List<Word> realWords(Game game) {
        List<Word> words = new ArrayList<>();
        for (Word w : game.gameData.getWords()) {
            // Drops the filler entries whose value is NO_DATA_FOUND.
            if (!w.getValue().equals("NO_DATA_FOUND")) words.add(w);
        }
        return words;
    }

    /** Sends one touch event to the overlay at the centre of cell (x, y). */
    protected static void touch(Game game, int action, int x, int y) {
        float cell = game.wl.getSizeCell();
        // Cell centre in pixels is margin + cell * index + cell / 2; with margin 10, cell 40 and x
        // 2 that gives 110.
        float px = game.wl.getMargen() + cell * x + cell / 2;
        float py = game.wl.getMargen() + cell * y + cell / 2;
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, px, py, 0);
        // The event goes straight to the overlay imageView1, bypassing the activity; recycle
        // returns it to the shared pool.
        game.findViewById(com.allatra.wordchallenge.R.id.imageView1).dispatchTouchEvent(event);
        event.recycle();
    }

    /** A finger put on (x0, y0), moved to (x1, y1) and lifted there. */
    protected static void drag(Game game, int x0, int y0, int x1, int y1) {
        touch(game, MotionEvent.ACTION_DOWN, x0, y0);
        // A single MOVE jumps from the start cell to the end cell, so no cells in between are
        // visited.
        touch(game, MotionEvent.ACTION_MOVE, x1, y1);
        touch(game, MotionEvent.ACTION_UP, x1, y1);
    }

    protected static void drag(Game game, Word word) {
        drag(game, word.getPosInitialX(), word.getPosInitialY(), word.getPosFinalX(), word.getPosFinalY());
    }

    protected static boolean isVisible(Activity activity, int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }
}
