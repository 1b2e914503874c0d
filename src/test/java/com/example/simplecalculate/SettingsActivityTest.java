/*
 * Opens SettingsActivity with known values in the static AppSettings fields, changes its controls
 * as a user would, and checks where each change lands. The targets are the static fields, the
 * SharedPreferences file named by AppSettings, and the controls of a later instance. The spinners
 * here are views whose click opens an AlertDialog list, so each choice is a click followed by
 * performItemClick on the latest dialog's list. Tests set the static fields at their start because
 * those values stay alive between tests in the same process.
 */
package com.example.simplecalculate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatDelegate;

import com.example.calculate.R;
import com.example.simplecalculate.ui.activity.MainActivity;
import com.example.simplecalculate.ui.activity.SettingsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import config.AppSettings;

/** Settings screen. */
@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    private static SettingsActivity open() {
        return Robolectric.buildActivity(SettingsActivity.class).setup().get();
    }

    @Test
    public void changesAreSavedOnBackAndComeBackAtTheNextStart() {
        // Known starting values, so each later click flips the setting from a fixed state.
        AppSettings.scale = 10;
        AppSettings.voiceEnabled = false;
        AppSettings.longShortcut = false;
        SettingsActivity activity = open();
        activity.scaleSpinner.performClick();
        ListView entries = ShadowAlertDialog.getLatestAlertDialog().getListView();
        // Entry 4 of the scale list is stored as 19, as the saved int below shows.
        shadowOf(entries).performItemClick(4);
        activity.voiceSwitch.performClick();
        activity.longShortcutSwitch.performClick();
        // The back button saves the preferences, starts MainActivity and finishes this screen.
        activity.findViewById(R.id.setting_back_Btn).performClick();

        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
        SharedPreferences saved = activity.getSharedPreferences(AppSettings.settingsName, AppSettings.settingsMode);
        assertEquals(19, saved.getInt("scale", 0));
        assertTrue(saved.getBoolean("voiceEnabled", false));
        assertTrue(saved.getBoolean("longShortcut", false));

        // The static fields are reset and MainActivity is started again, so the values the next
        // settings screen shows can only come from what was saved, not from memory.
        AppSettings.scale = 10;
        AppSettings.voiceEnabled = false;
        AppSettings.longShortcut = false;
        Robolectric.buildActivity(MainActivity.class).setup();
        SettingsActivity again = open();
        assertEquals("精度：19", again.scaleSpinner.getText().toString());
        assertTrue(again.voiceSwitch.isChecked());
        assertTrue(again.longShortcutSwitch.isChecked());
        assertEquals("数字空格：开启", again.spaceSpinner.getText().toString());
    }

    @Test
    public void eachSwitchAndSpinnerSetsItsOwnField() {
        // The chained assignment sets all four switch fields to false.
        AppSettings.statisticalMoreEnabled = AppSettings.antiTrigonometric = AppSettings.statisticalEnabled = AppSettings.vibratorEnabled = false;
        SettingsActivity activity = open();
        activity.statisticalMoreSwitch.performClick();
        activity.antiTrigonometricSwitch.performClick();
        activity.statisticalSwitch.performClick();
        activity.vibratorSwitch.performClick();
        assertTrue(AppSettings.statisticalMoreEnabled && AppSettings.antiTrigonometric && AppSettings.statisticalEnabled && AppSettings.vibratorEnabled);

        activity.trigonometricSpinner.performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog().getListView()).performItemClick(1);
        activity.keyHeightSpinner.performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog().getListView()).performItemClick(2);
        activity.themeSpinner.performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog().getListView()).performItemClick(1);
        // The spinner choices are asserted only after onPause; the switch changes above were
        // checked before it.
        activity.onPause();
        // Item 1 of the trigonometric list gives false, while the key height and theme indices
        // equal the clicked item numbers.
        assertEquals(false, AppSettings.trigonometricMode);
        assertEquals(2, AppSettings.keyHeightIndex);
        assertEquals(1, AppSettings.themeIndex);
    }

    @Test
    public void nightModeChangeIsAppliedToTheScreen() {
        ActivityController<SettingsActivity> controller = Robolectric.buildActivity(SettingsActivity.class).setup();
        Configuration night = new Configuration(controller.get().getResources().getConfiguration());
        night.uiMode = Configuration.UI_MODE_NIGHT_YES | Configuration.UI_MODE_TYPE_NORMAL;
        // Delivers a copy of the current configuration with only uiMode switched to night; the
        // screen must answer by setting its delegate's local night mode to MODE_NIGHT_YES.
        controller.configurationChange(night);
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, controller.get().getDelegate().getLocalNightMode());
    }

    @Test
    public void storedScaleOutsideTheListShowsTheFourthEntry() {
        // 10 is not one of the list's values, so the label falls back to the fourth entry, 11.
        AppSettings.scale = 10;
        assertEquals("精度：11", open().scaleSpinner.getText().toString());
    }
}
