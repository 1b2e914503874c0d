/*
 * Drives the remember-password switch of ConfigFragment inside a started MainActivity and checks
 * the result in three places: the config model's LiveData value, the latest Robolectric toast and
 * the shadow vibrator. Turning the switch on must store the flag with no toast and no vibration.
 * Turning it off must clear the flag, show the forgot-password hint and vibrate for 100 ms.
 */
package com.example.simplecalculate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Vibrator;

import com.example.calculate.R;
import com.example.simplecalculate.ui.account.ConfigFragment;
import com.example.simplecalculate.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Remember-password switch. */
@RunWith(RobolectricTestRunner.class)
public class ConfigFragmentTest {

    @Test
    public void switchStoresTheFlagAndSwitchingOffWarns() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ConfigFragment fragment = new ConfigFragment();
        // commitNow attaches the fragment at once, so its views, including rememberPasswordSwitch,
        // exist before the switch is touched.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);

        fragment.rememberPasswordSwitch.setChecked(true);
        assertTrue(fragment.configModel.getConfig().getValue().rememberPassword);
        // No toast and no vibration yet: the warning belongs only to the switch-off step.
        assertNull(ShadowToast.getLatestToast());
        assertFalse(shadowOf(vibrator).isVibrating());

        fragment.rememberPasswordSwitch.setChecked(false);
        assertFalse(fragment.configModel.getConfig().getValue().rememberPassword);
        assertEquals(activity.getString(R.string.account_hint_forgot_pssd), ShadowToast.getTextOfLatestToast());
        assertEquals(100, shadowOf(vibrator).getMilliseconds());
    }
}
