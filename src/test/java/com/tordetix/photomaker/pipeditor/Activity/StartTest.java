/*
 * Tests the launcher, the home screen's buttons and the exit flow. Setup builds the splash screen
 * and advances the main looper 2100 ms so its timed start of MainActivity runs. Home is then built
 * from that intent. The button test reads each started intent in turn. The second press waits for
 * an interstitial and only starts its screen after the looper has idled another 800 ms. Pressing
 * back shows an AlertDialog whose yes and no buttons are found by id.
 */
package com.tordetix.photomaker.pipeditor.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;

import com.tordetix.photomaker.pipeditor.R;
import com.tordetix.photomaker.pipeditor.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The launcher, the home screen and the exit screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /**
     * Rebuilt for every test by the setup method, so no test inherits another's clicks.
     */
    private MainActivity home;

    @Before
    public void startAtTheLauncher() {
        // Clearing the AdManager first means the ad steps start from the same state in every test.
        TestSupport.freshProcess();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        TestSupport.idleFor(2100);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The splash screen finishes itself once it has started the home screen.
        assertTrue(splash.isFinishing());
        home = Robolectric.buildActivity(MainActivity.class, next).setup().get();
    }

    @Test
    public void eachButtonEndsInItsScreenOnceTheAdStepHasRun() {
        home.findViewById(R.id.btnPipFrame).performClick();
        Intent option = shadowOf(home).getNextStartedActivity();
        assertEquals(OptionActivity.class.getName(), option.getComponent().getClassName());
        // The PIP frame button opens OptionActivity without any "ispip" extra.
        assertFalse(option.hasExtra("ispip"));

        // The second request shows the interstitial: the screen opens after its dismissal.
        home.findViewById(R.id.btnPhotoEditor).performClick();
        // Nothing has started yet, because the interstitial is showing.
        assertNull(shadowOf(home).getNextStartedActivity());
        TestSupport.idleFor(800);
        Intent pip = shadowOf(home).getNextStartedActivity();
        assertEquals(OptionActivity.class.getName(), pip.getComponent().getClassName());
        // The photo editor button opens the same screen as the PIP frame button, but with ispip
        // set to 1.
        assertEquals(1, pip.getIntExtra("ispip", 0));

        home.findViewById(R.id.btnMyCreation).performClick();
        // The third button starts its screen at once, with no idle needed.
        assertEquals(MyCreationActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backThenNoKeepsHomeOpen() {
        home.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btnNo).performClick();
        // Choosing no only dismisses the dialog: home keeps running and nothing new is started.
        assertFalse(dialog.isShowing());
        assertFalse(home.isFinishing());
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void backThenYesOpensTheExitScreenWhichEndsTheApp() {
        home.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btnYes).performClick();
        assertFalse(dialog.isShowing());
        Intent exit = shadowOf(home).getNextStartedActivity();
        assertEquals(ExitActivity.class.getName(), exit.getComponent().getClassName());

        ExitActivity exitActivity = Robolectric.buildActivity(ExitActivity.class, exit).setup().get();
        // The exit screen does not close straight away; it finishes on its own once 1500 ms of
        // looper time have run.
        assertFalse(exitActivity.isFinishing());
        TestSupport.idleFor(1500);
        assertTrue(exitActivity.isFinishing());
    }
}
