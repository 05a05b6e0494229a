/*
 * Robolectric tests of the app start. Agreeing in the launcher's privacy dialog reaches
 * MainActivity with the game's configuration loaded. Refusing closes the launcher without starting
 * anything.
 */
package com.xy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;

import com.mu.update.ConfigInfo;
import com.xy.fusion.MainActivity;
import com.xy.mid_common.config.ChannelConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The launch from the manifest's launcher. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void agreeReachesMainActivityWithTheGamesConfiguration() {
        MainActivity main = StartApp.launch().get();

        assertFalse(main.isFinishing());
        assertEquals("1958", ConfigInfo.SDKGameID);
        assertEquals("67", ConfigInfo.Channel);
        assertEquals("67", ConfigInfo.pId);
        assertEquals("YiRuiXin_67", ChannelConfig.game_channel);
        // 0 is ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, so the game runs in landscape.
        assertEquals(0, ChannelConfig.screenOrientation);
    }

    @Test
    public void refuseClosesTheSplashAndOpensNothing() {
        Activity splash = StartApp.openLauncher();
        // The negative button is the refusal.
        StartApp.tapPrivacy(DialogInterface.BUTTON_NEGATIVE);

        assertTrue(splash.isFinishing());
        // Null means the splash started no activity.
        assertNull(shadowOf(splash).getNextStartedActivity());
    }
}
