/*
 * Shows the calculator's settings screen: a set of spinners and switches, each wired in onCreate
 * to a listener, and each set from the global AppSettings values every time onResume runs. The
 * theme type and custom color are copied from AppSettings into public fields once in onCreate;
 * onResume resolves them to a color through ThemeUtil and recolors the tracks of checked switches.
 * The back key and the back button both save settings through SettingsStorage before starting
 * MainActivity and finishing. A result launcher registered at creation hands returned results to
 * SettingsResultCallback.
 */
package com.example.simplecalculate.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.SwitchCompat;

import com.example.calculate.R;

import base.BaseActivity;

import action.ThemeButtonListener;

import app.ui.listener.SettingsSwitchListener;
import app.ui.listener.ThemeSwitchListener;

import org.angmarch.views.NiceSpinner;

import callback.DisplaySpinnerListener;
import callback.KeySpinnerListener;
import callback.SettingsResultCallback;
import callback.ThemeOptionListener;

import config.AppSettings;

import storage.SettingsStorage;

import util.ThemeUtil;

public class SettingsActivity extends BaseActivity implements View.OnClickListener
{
    /**
     * Sentinel that ThemeUtil.getThemeColor is compared against; a result equal to it is replaced
     * by the colorPrimary resource.
     */
    public static final int NO_VALUE = 0;
    /**
     * Public so outside listeners and callbacks can read or replace them; onResume resolves the
     * color from themeType and themeCustomColor, not from AppSettings.
     */
    public int themeColor, themeType, themeCustomColor, themeIndex;

    public NiceSpinner keyHeightSpinner, spaceSpinner, scaleSpinner, themeSpinner, trigonometricSpinner;

    public SwitchCompat antiTrigonometricSwitch, longShortcutSwitch, voiceSwitch, vibratorSwitch,
            statisticalSwitch, statisticalMoreSwitch;

    public ActivityResultLauncher<Intent> activityLauncher;

    @Override
    public void onBackPressed()
    {
        // Same save-then-leave sequence as the back button in onClick, so the system back key does
        // not skip persisting settings.
        SettingsStorage.Holder.INSTANCE.save(this, AppSettings.settingsName, AppSettings.settingsMode);
        startActivity(new Intent(this, MainActivity.class));
        this.finish();
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v)
    {
        // Only the back button is registered with this listener; clicks from any other view fall
        // through and do nothing.
        if (v.getId() == R.id.setting_back_Btn)
        {
            SettingsStorage.Holder.INSTANCE.save(this, AppSettings.settingsName, AppSettings.settingsMode); // 先进行存储，再跳转
            startActivity(new Intent(this, MainActivity.class));
            this.finish();
        }
    }
    
    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); // 设置竖屏

        if ((getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK)
                == Configuration.UI_MODE_NIGHT_NO) // 设置浅色模式
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        setContentView(R.layout.activity_settings);

        themeType = AppSettings.themeType;
        themeCustomColor = AppSettings.themeCustomColor;

        // Resolved here for the first draw; onResume repeats the same lookup with the same fields.
        themeColor = ThemeUtil.getThemeColor(themeType, themeCustomColor, this);
        if (themeColor == NO_VALUE)
            themeColor = getColor(R.color.colorPrimary);

        themeIndex = AppSettings.themeIndex;

        // The back and theme-color buttons stay local because nothing after onCreate touches them.
        Button back = findViewById(R.id.setting_back_Btn);
        Button themeColorButton = findViewById(R.id.setting_theme_color_btn);

        keyHeightSpinner = findViewById(R.id.setting_key_height_sp);
        spaceSpinner = findViewById(R.id.setting_space_sp);
        scaleSpinner = findViewById(R.id.setting_scale_sp);
        themeSpinner = findViewById(R.id.setting_theme_sp);
        trigonometricSpinner = findViewById(R.id.setting_trigonometric_sp);


        antiTrigonometricSwitch = findViewById(R.id.setting_anti_trigonometric_sw);
        longShortcutSwitch = findViewById(R.id.setting_long_shortcut_sw);
        voiceSwitch = findViewById(R.id.setting_voice_sw);
        vibratorSwitch = findViewById(R.id.setting_vibrator_sw);
        statisticalSwitch = findViewById(R.id.setting_statistical_sw);
        statisticalMoreSwitch = findViewById(R.id.setting_statistical_more_sw);

        back.setOnClickListener(this);

        keyHeightSpinner.setTextColor(getColor(R.color.font_black));
        spaceSpinner.setTextColor(getColor(R.color.font_black));
        trigonometricSpinner.setTextColor(getColor(R.color.font_black));

        // Listener constants are shared instances, while the theme spinner and the switches get
        // new objects bound to this activity.
        keyHeightSpinner.setOnSpinnerItemSelectedListener(KeySpinnerListener.KEY_HEIGHT);
        spaceSpinner.setOnSpinnerItemSelectedListener(DisplaySpinnerListener.SPACE);
        trigonometricSpinner.setOnSpinnerItemSelectedListener(KeySpinnerListener.TRIGONOMETRIC);
        themeSpinner.setOnSpinnerItemSelectedListener(new ThemeOptionListener(this));
        scaleSpinner.setOnSpinnerItemSelectedListener(DisplaySpinnerListener.SCALE);
        antiTrigonometricSwitch.setOnCheckedChangeListener(new SettingsSwitchListener(this, 1));
        longShortcutSwitch.setOnCheckedChangeListener(new ThemeSwitchListener(this, 0));
        voiceSwitch.setOnCheckedChangeListener(new SettingsSwitchListener(this, 2));
        vibratorSwitch.setOnCheckedChangeListener(new ThemeSwitchListener(this, 1));
        statisticalSwitch.setOnCheckedChangeListener(new SettingsSwitchListener(this, 3));
        statisticalMoreSwitch.setOnCheckedChangeListener(new SettingsSwitchListener(this, 0));

        // This callback is registered here because registerForActivityResult must be called before
        // the activity reaches the STARTED state; registering it later throws.
        themeColorButton.setOnClickListener(new ThemeButtonListener(this));

        // 注册 Activity 返回结果的回调
        activityLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new SettingsResultCallback(this));
    }

    @Override
    public void onPause()
    {
        super.onPause();
        // Hands the current index back to AppSettings so it survives leaving the screen; the field
        // holds the value read in onCreate unless something assigned it since.
        AppSettings.themeIndex = themeIndex;
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Every control is re-set from AppSettings on each resume, so values changed elsewhere
        // while paused show up on return.
        keyHeightSpinner.setSelectedIndex(AppSettings.keyHeightIndex);
        // Boolean settings map to spinner positions with true at 0 and false at 1.
        spaceSpinner.setSelectedIndex(AppSettings.spaceEnabled ? 0 : 1);
        trigonometricSpinner.setSelectedIndex(AppSettings.trigonometricMode ? 0 : 1);
        antiTrigonometricSwitch.setChecked(AppSettings.antiTrigonometric);
        longShortcutSwitch.setChecked(AppSettings.longShortcut);
        themeSpinner.setSelectedIndex(themeIndex);

        int index;
        // Maps the stored scale value to its spinner position: 2→0, 5→1, 7→2, 11→3, 19→4; any
        // other value, including 0, falls back to position 3, the same as 11.
        switch (AppSettings.scale)
        {
            case 2:
                index = 0;
                break;
            case 11:
                index = 3;
                break;
            case 7:
                index = 2;
                break;
            case 19:
                index = 4;
                break;
            case 5:
                index = 1;
                break;
            default:
                index = 3;
        }

        scaleSpinner.setSelectedIndex(index);

        vibratorSwitch.setChecked(AppSettings.vibratorEnabled);
        voiceSwitch.setChecked(AppSettings.voiceEnabled);

        statisticalSwitch.setChecked(AppSettings.statisticalEnabled);
        statisticalMoreSwitch.setChecked(AppSettings.statisticalMoreEnabled);

        // Uses the fields, not AppSettings, so a new theme reaches this screen only if it is
        // written into themeType and themeCustomColor first.
        themeColor = ThemeUtil.getThemeColor(themeType, themeCustomColor, this);
        if (themeColor == NO_VALUE)
            themeColor = getColor(R.color.colorPrimary);
        // 颜色更改
        if (themeColor != NO_VALUE)
            applyThemeColor(themeColor);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);
        // Only the two defined night states set a local night mode; any other mask value leaves it
        // untouched, but the activity is recreated in every case.
        switch (newConfig.uiMode & Configuration.UI_MODE_NIGHT_MASK)
        {
            case Configuration.UI_MODE_NIGHT_NO: // 浅色模式
                getDelegate().setLocalNightMode(AppCompatDelegate.MODE_NIGHT_NO);
                break;
            case Configuration.UI_MODE_NIGHT_YES: // 深色模式
                getDelegate().setLocalNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                break;
        }
        recreate();
    }

    // 6个Switch切换颜色时
    public final void applyThemeColor(int themeColor)
    {
        // All six switches go through setSwitchTrackColor, which recolors only the ones currently
        // checked.
        setSwitchTrackColor(themeColor, antiTrigonometricSwitch);
        setSwitchTrackColor(themeColor, statisticalSwitch);
        setSwitchTrackColor(themeColor, statisticalMoreSwitch);
        setSwitchTrackColor(themeColor, vibratorSwitch);
        setSwitchTrackColor(themeColor, voiceSwitch);
        setSwitchTrackColor(themeColor, longShortcutSwitch);
    }

    // 设置跟踪颜色
    public final void setSwitchTrackColor(int themeColor, SwitchCompat switchCompat)
    {
        // Unchecked switches keep their existing track color. A checked switch's track must be a
        // StateListDrawable whose current state is a GradientDrawable, or these casts throw
        // ClassCastException.
        if (switchCompat.isChecked())
        {
            StateListDrawable listDrawable = (StateListDrawable) switchCompat.getTrackDrawable();
            GradientDrawable indicatorDrawable = (GradientDrawable) listDrawable.getCurrent();
            indicatorDrawable.setColor(themeColor);
        }
    }
}
