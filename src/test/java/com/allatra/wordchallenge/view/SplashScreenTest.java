/*
 * Tests when and how the splash screen hands over to Home. waitForNextStarted polls the started
 * intents with real 50 ms sleeps until one appears or the deadline passes, and then returns it or
 * null. A normal player waits between 2 and 5 seconds, and a premium player is sent on within 1
 * second.
 */
package com.allatra.wordchallenge.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;

public class SplashScreenTest extends AppTest {

    private Intent waitForNextStarted(long millis) throws InterruptedException {
        // The deadline is real wall-clock time, so each call can block for up to millis.
        long deadline = System.currentTimeMillis() + millis;
        Intent next = nextStarted();
        while (next == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(50);
            next = nextStarted();
        }
        return next;
    }

    @Test
    public void theSplashOpensHomeAfterAboutThreeSeconds() throws Exception {
        SplashScreen splash = open(SplashScreen.class, null).get();
        // Nothing is started within 2 seconds, but Home opens within the next 3. This puts the
        // handover between 2 and 5 seconds.
        assertNull(waitForNextStarted(2000));
        Intent home = waitForNextStarted(3000);
        assertEquals(Home.class.getName(), home.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void aPremiumPlayerGoesHomeAtOnce() throws Exception {
        usePrefs();
        com.allatra.wordchallenge.util.PrefsManager.setPremium(true);
        open(SplashScreen.class, null);
        assertEquals(Home.class.getName(), waitForNextStarted(1000).getComponent().getClassName());
    }

    @Test
    public void fiveBacksCloseTheSplash() throws Exception {
        SplashScreen splash = open(SplashScreen.class, null).get();
        // Four backs leave the splash open, and the fifth closes it.
        for (int i = 0; i < 4; i++) splash.onBackPressed();
        assertFalse(splash.isFinishing());
        splash.onBackPressed();
        assertTrue(splash.isFinishing());
        // The splash still times out and opens Home; that happens within this test.
        waitForNextStarted(5000);
    }
}
