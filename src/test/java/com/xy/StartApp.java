/*
 * Drives the app's start-up as a Robolectric test. openLauncher builds the launcher activity and
 * moves the main looper on by 2 s. tapPrivacy then clicks a button on the newest alert dialog, so
 * it must come after openLauncher has shown one. launch finally follows the intents of started
 * activities, building each with open, until one is a MainActivity.
 */
package com.xy;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import com.xy.fusion.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

/**
 * The start, with Robolectric as the host: opens the manifest's launcher, lets the splash time pass, taps agree on
 * the privacy prompt and opens each activity that the app starts, until com.xy.fusion.MainActivity is up.
 * Run: mvn -B -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        launch();
    }

    /** Opens the launcher, agrees, and answers the MainActivity that is then up. */
    @SuppressWarnings("unchecked")
    public static ActivityController<MainActivity> launch() {
        Activity activity = openLauncher();
        tapPrivacy(DialogInterface.BUTTON_POSITIVE);
        // Each pass asks only the activity opened last for its next started intent, so a chain of
        // screens is walked one step at a time. A null ends the chain without a MainActivity.
        for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null; ) {
            ActivityController<? extends Activity> controller = open(next);
            activity = controller.get();
            if (activity instanceof MainActivity) {
                return (ActivityController<MainActivity>) controller;
            }
        }
        throw new AssertionError("MainActivity did not open");
    }

    /** Opens the manifest's launcher activity and lets its splash time pass. */
    public static Activity openLauncher() {
        Context context = RuntimeEnvironment.getApplication();
        Activity splash = open(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName())).get();
        // Advancing the paused main looper's clock by 2 s runs tasks posted with a delay up to
        // that long, such as a 2000 ms splash task, before anything looks for the dialog.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return splash;
    }

    public static void tapPrivacy(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        // Runs what the click posted to the main thread, so that work is done before the caller
        // goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static ActivityController<? extends Activity> open(Intent intent) {
        try {
            // The intent must name a component, since a null one throws here. A class that is not
            // an Activity fails asSubclass with ClassCastException.
            Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            System.out.println("screen: " + screen.getName());
            // setup() takes the activity through create, start and resume, so it is visible when
            // returned.
            return Robolectric.buildActivity(screen, intent).setup();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }
}
