/*
 * Checks a first launch from the launcher intent: it seeds one notebook with an empty title, and
 * after idle(2000) the splash is finishing and its next activity is HomeActivityWrongSDK.
 */
package com.syritec.wrongtopicnotes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.syritec.wrongtopicnotes.start.SplashActivityWrongSDK;

import org.junit.Test;

public class StartTest extends AppTest {

    @Test
    public void firstStartSeedsThePlaceholderAndEndsOnHome() {
        SplashActivityWrongSDK splash = launch(launcherIntent());
        assertEquals(1, notebooks().size());
        assertEquals("", notebooks().get(0).getTitle());

        idle(2000);
        assertTrue(splash.isFinishing());
        assertTrue(next(splash) instanceof HomeActivityWrongSDK);
    }
}
