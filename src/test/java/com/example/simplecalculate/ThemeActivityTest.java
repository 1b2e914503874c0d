/*
 * Checks ThemeActivity's preset buttons, its colour picker and its result, both on its own and
 * when launched from SettingsActivity. previewColor reads the colour from the preview view's
 * PorterDuff filter, which is where each choice becomes visible. The chosen theme travels three
 * ways: the activity's themeType field, the result intent's extras on back or confirm, and
 * AppSettings.themeType after pause. The last test makes the full round trip: start from Settings,
 * pick green, deliver the result back, and check that Settings recolours a switch track.
 */
package com.example.simplecalculate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;

import androidx.appcompat.widget.SwitchCompat;

import com.example.calculate.R;
import com.example.simplecalculate.ui.activity.SettingsActivity;
import com.example.simplecalculate.ui.activity.ThemeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import config.AppSettings;
import util.ThemeUtil;

/** Theme screen, alone and reached from Settings. */
@RunWith(RobolectricTestRunner.class)
public class ThemeActivityTest {

    private static int previewColor(ThemeActivity activity) {
        // Expects the preview background to carry a PorterDuffColorFilter; the cast throws if it
        // does not.
        return ((PorterDuffColorFilter) activity.colorPreviewView.getBackground().getColorFilter()).getColor();
    }

    @Test
    public void presetButtonIsCheckedPreviewedAndReturned() {
        // 9 is the type the default button sets, as eachButtonSelectsItsPreset shows, so starting
        // there means no preset is selected yet.
        AppSettings.themeType = 9;
        ActivityController<ThemeActivity> controller = Robolectric.buildActivity(ThemeActivity.class).setup();
        ThemeActivity activity = controller.get();
        activity.findViewById(R.id.theme_color_red_btn6).performClick();
        int red = activity.getColor(R.color.theme_red);
        // Button red_btn6 sits at index 5 of colorButtons, so presets are numbered from 0.
        assertTrue(activity.colorButtons[5].isSelected());
        assertFalse(activity.colorButtons[0].isSelected());
        assertEquals(red, previewColor(activity));

        // Back returns RESULT_OK with themeType 5 in the result, but AppSettings takes the value
        // only once the activity pauses.
        activity.onBackPressed();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(5, shadowOf(activity).getResultIntent().getIntExtra("themeType", -1));
        controller.pause();
        assertEquals(5, AppSettings.themeType);
    }

    @Test
    public void eachButtonSelectsItsPreset() {
        AppSettings.themeType = 9;
        ThemeActivity activity = Robolectric.buildActivity(ThemeActivity.class).setup().get();
        // For the eight preset buttons, the preset index equals the button index and each preview
        // matches ThemeUtil.getPresetColor.
        for (int i = 0; i < 8; i++) {
            activity.colorButtons[i].performClick();
            assertEquals(i, activity.themeType);
            assertEquals(ThemeUtil.getPresetColor(i, activity), previewColor(activity));
        }
        activity.findViewById(R.id.theme_color_default_theme_btn).performClick();
        assertEquals(9, activity.themeType);
        // Type 9 resolves to 0 in ThemeUtil, and the preview then falls back to colorPrimary.
        assertEquals(0, ThemeUtil.getThemeColor(activity.themeType, activity.customColor, activity));
        assertEquals(activity.getColor(R.color.colorPrimary), previewColor(activity));
    }

    @Test
    public void pickedColourCountsOnlyWithTheCheckbox() {
        AppSettings.themeType = 2;
        AppSettings.useCustomColor = false;
        ThemeActivity activity = Robolectric.buildActivity(ThemeActivity.class).setup().get();
        // With the checkbox off, a picked colour changes nothing: themeType stays 2.
        activity.colorPickerView.fireColorListener(0xFF123456, true);
        assertEquals(2, activity.themeType);

        activity.selectCheckBox.setChecked(true);
        activity.colorPickerView.fireColorListener(0xFF123456, true);
        // The picker passes the colour through its brightness slider: the picked colour is what it reports.
        int picked = activity.colorPickerView.getColor();
        // With the checkbox on, a pick switches to the custom type 8, stores the colour, previews
        // it and deselects preset button 2.
        assertEquals(8, activity.themeType);
        assertEquals(picked, activity.customColor);
        assertEquals(picked, previewColor(activity));
        assertFalse(activity.colorButtons[2].isSelected());

        // The confirm menu item puts the custom colour into the result under themeCustomColor.
        activity.toolbar.getMenu().performIdentifierAction(R.id.theme_color_confirm, 0);
        assertEquals(picked, shadowOf(activity).getResultIntent().getIntExtra("themeCustomColor", 0));
    }

    @Test
    public void colourChosenFromSettingsRecoloursItsSwitches() {
        AppSettings.themeType = 9;
        AppSettings.voiceEnabled = true;
        ActivityController<SettingsActivity> settings = Robolectric.buildActivity(SettingsActivity.class).setup();
        settings.get().findViewById(R.id.setting_theme_color_btn).performClick();
        Intent request = shadowOf(settings.get()).getNextStartedActivity();
        assertEquals(ThemeActivity.class.getName(), request.getComponent().getClassName());

        ThemeActivity theme = Robolectric.buildActivity(ThemeActivity.class, request).setup().get();
        theme.findViewById(R.id.theme_color_green_btn3).performClick();
        // Clicks the toolbar's child at index 1; the result code and intent read below are the
        // ones set by this step.
        theme.toolbar.getChildAt(1).performClick();
        // Settings is paused and stopped before the result arrives, as it would be while
        // ThemeActivity covered it; the recolouring must be in place by the time it resumes.
        settings.pause().stop();
        shadowOf(settings.get()).receiveResult(request, shadowOf(theme).getResultCode(), shadowOf(theme).getResultIntent());
        settings.restart().start().resume();

        SwitchCompat voice = settings.get().voiceSwitch;
        // The voice switch track is a StateListDrawable whose current state is a GradientDrawable,
        // and its colour must now be the green theme colour.
        GradientDrawable track = (GradientDrawable) ((StateListDrawable) voice.getTrackDrawable()).getCurrent();
        assertEquals(settings.get().getColor(R.color.theme_green), track.getColor().getDefaultColor());
    }
}
