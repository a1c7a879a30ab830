/*
 * Checks that zsye_exit on a HeadActivity screen starts TabHostActivity with
 * FLAG_ACTIVITY_CLEAR_TOP and finishes that screen, and that the main screen, once it receives
 * this intent and resumes, finishes as well and leaves TabHostModel._command at 0.
 */
package com.dranevel.zatoufadaquan.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.dranevel.zatoufadaquan.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** zsye_exit brings the main screen forward and closes the app. */
@RunWith(RobolectricTestRunner.class)
public class TabHostActivityTest {

    @Test
    public void exitCommandBringsTheMainScreenForwardAndClosesIt() {
        TestServer.get();
        ActivityController<TabHostActivity> main = Robolectric.buildActivity(TabHostActivity.class).setup();
        // Paused so the main screen sits in the background, as when another screen is on top of
        // it.
        main.pause();
        HeadActivity screen = Robolectric.buildActivity(HeadActivity.class).setup().get();

        screen.zsye_exit();

        Intent forward = shadowOf(screen).getNextStartedActivity();
        assertEquals(TabHostActivity.class.getName(), forward.getComponent().getClassName());
        assertTrue((forward.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(screen.isFinishing());
        // The intent reaches the existing main screen through onNewIntent, and resume then carries
        // out the exit.
        main.newIntent(forward).resume();
        assertTrue(main.get().isFinishing());
        assertEquals(0, TabHostModel._command);
    }
}
