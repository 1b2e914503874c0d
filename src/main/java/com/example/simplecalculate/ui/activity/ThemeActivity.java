/*
 * Lets the user pick a theme color from eight preset buttons, a color picker with brightness
 * slider, and a custom-color checkbox, then returns the choice to the calling activity. The
 * working state lives in themeType, customColor and useCustomColor: loadThemeSettings copies them
 * from AppSettings in onCreate and again in every onResume, and onPause writes them back. onResume
 * turns themeType and customColor into a color through ThemeUtil to tint the preview and checkbox.
 * The back key calls returnResult, which sends themeType and customColor to the caller in a
 * RESULT_OK intent and finishes.
 */
package com.example.simplecalculate.ui.activity;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;

import com.example.calculate.R;
import com.skydoves.colorpickerview.ColorPickerView;
import com.skydoves.colorpickerview.sliders.BrightnessSlideBar;

import base.BaseActivity;

import app.ui.listener.ThemeSwitchListener;
import listener.ColorButtonListener;
import listener.ToolbarActionListener;
import listener.ColorPickedListener;

import callback.ThemeOptionListener;

import config.AppSettings;

import log.LogUtil;

import util.ThemeUtil;

public class ThemeActivity extends BaseActivity
{
    /**
     * Color value that means ThemeUtil found no color; with it onResume leaves the preview and
     * checkbox unchanged.
     */
    public static final int DEFAULT_VALUE = 0;
    public int themeType, customColor;
    public boolean loaded, useCustomColor, colorInitialized, resetToDefault;
    public CheckBox selectCheckBox;
    public ImageButton[] colorButtons;
    public ColorPickerView colorPickerView;
    public Toolbar toolbar;
    public View colorPreviewView;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        if ((getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK)
                == Configuration.UI_MODE_NIGHT_NO) // 设置浅色模式
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        loadThemeSettings();

        setContentView(R.layout.activity_theme);

        toolbar = findViewById(R.id.theme_color_bar);
        colorPickerView = findViewById(R.id.theme_color_colorPickerView);
        selectCheckBox = findViewById(R.id.theme_color_select_checkBox);

        Button defaultThemeBtn = findViewById(R.id.theme_color_default_theme_btn);
        BrightnessSlideBar brightnessSlideBar = findViewById(R.id.theme_color_brightnessSlide);

        // Array positions 0–7 are the indices selectColorButton compares themeColorType against,
        // so this order must match the preset order used by ThemeUtil.getPresetColor.
        colorButtons = new ImageButton[8];
        colorButtons[0] = findViewById(R.id.theme_color_blue_btn1);
        colorButtons[1] = findViewById(R.id.theme_color_yellow_btn2);
        colorButtons[2] = findViewById(R.id.theme_color_green_btn3);
        colorButtons[3] = findViewById(R.id.theme_color_orange_btn4);
        colorButtons[4] = findViewById(R.id.theme_color_violet_btn5);
        colorButtons[5] = findViewById(R.id.theme_color_red_btn6);
        colorButtons[6] = findViewById(R.id.theme_color_cyan_btn7);
        colorButtons[7] = findViewById(R.id.theme_color_gary_btn8);

        colorPreviewView = findViewById(R.id.theme_color_view);

        setSupportActionBar(toolbar);

        selectCheckBox.setOnCheckedChangeListener(new ThemeSwitchListener(this));

        colorPickerView.attachBrightnessSlider(brightnessSlideBar);

        // Lets the slider share the picker's preference name only when the picker has one.
        if (colorPickerView.getPreferenceName() != null)
        {
            brightnessSlideBar.setPreferenceName(colorPickerView.getPreferenceName());
        }
        // Binds the picker to this activity's lifecycle.
        colorPickerView.setLifecycleOwner(this);

        colorPickerView.setColorListener(new ColorPickedListener(this));
        // 按钮点击逻辑交给自定义监听器
        toolbar.setNavigationOnClickListener(new ToolbarActionListener(this, 2));
        toolbar.setOnMenuItemClickListener(new ThemeOptionListener(this));
        colorButtons[0].setOnClickListener(new ToolbarActionListener(this, 3));
        colorButtons[1].setOnClickListener(new ColorButtonListener(this, 1));
        colorButtons[2].setOnClickListener(new ToolbarActionListener(this, 4));
        colorButtons[3].setOnClickListener(new ColorButtonListener(this, 2));
        colorButtons[4].setOnClickListener(new ToolbarActionListener(this, 5));
        colorButtons[5].setOnClickListener(new ColorButtonListener(this, 3));
        colorButtons[6].setOnClickListener(new ToolbarActionListener(this, 0));
        colorButtons[7].setOnClickListener(new ColorButtonListener(this, 0));
        defaultThemeBtn.setOnClickListener(new ToolbarActionListener(this, 1));
    }

    @Override
    public void onPause()
    {
        super.onPause();
        AppSettings.themeType = themeType;
        AppSettings.themeCustomColor = customColor;
        AppSettings.useCustomColor = useCustomColor;
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Because onPause stores the three fields into AppSettings, this reload reads back the
        // same values unless AppSettings changed elsewhere in between.
        loadThemeSettings();
        // 重置默认
        if (themeType == 9)
        {
            resetToDefault = true;
            colorPickerView.setInitialColorRes(R.color.colorPrimary);
            selectCheckBox.setChecked(false);
            useCustomColor = false;
        }
        int themeColor = ThemeUtil.getThemeColor(themeType, customColor, this);
        LogUtil.logger.debug("当前使用类型:%s,主题颜色:%s", themeType, Integer.toHexString(themeColor));
        if (themeColor != DEFAULT_VALUE)
        {
            colorPreviewView.getBackground()
                    .setColorFilter(themeColor, PorterDuff.Mode.SRC_OVER);
            // The checkbox state is set only when a color was resolved; with DEFAULT_VALUE it
            // keeps whatever state it had.
            selectCheckBox.setChecked(useCustomColor);
            setCheckBoxTint(selectCheckBox, themeColor);
        }
    }

    /**
     * Called before setContentView in onCreate, so the fields are ready before any listener
     * created there can read them.
     */
    public void loadThemeSettings()
    {
        themeType = AppSettings.themeType;
        customColor = AppSettings.themeCustomColor;
        loaded = true;
        useCustomColor = AppSettings.useCustomColor;
        LogUtil.logger.debug("当前主题类型:%s,自定义主题颜色:%s", themeType, Integer.toHexString(customColor));
    }

    // 根据 themeColorType 选中正确按钮
    // int themeColorType 为索引值
    public final void selectColorButton(int themeColorType)
    {
        // The loop covers only the eight buttons, so a themeColorType outside 0–7, such as 9,
        // leaves no button selected and shows no check mark. For example, 2 marks the third button
        // and sets the picker to preset 2.
        for (int i = 0; i < 8; i++)
        {
            colorButtons[i].setSelected(i == themeColorType);
            if (i == themeColorType)
            {
                colorButtons[i].setImageResource(R.drawable.ic_baseline_check_24);
                colorButtons[i].setColorFilter(getColor(R.color.font_white));
            }
            else
                colorButtons[i].setImageResource(R.color.transparent);
        }

        // Any type other than 0–7 or 9 leaves the picker color unchanged, but themeType is still
        // overwritten below.
        if (themeColorType >= 0 && themeColorType < 8)
        {
            colorInitialized = true;
            colorPickerView.setInitialColor(ThemeUtil.getPresetColor(themeColorType, this));
        }
        else if (themeColorType == 9)
        {
            colorInitialized = true;
            colorPickerView.setInitialColorRes(R.color.colorPrimary);
        }
        // Stored after the button and picker updates so the next onPause or returnResult carries
        // this choice.
        themeType = themeColorType;
    }

    public final void setCheckBoxTint(CheckBox checkBox, int color)
    {
        // 定义CheckBox的颜色状态列表
        int[][] states = new int[][]{
                new int[]{android.R.attr.state_checked}, // 选中状态
                new int[]{}                              // 未选中状态
        };
        // 根据每个状态提供相应的颜色值
        int[] colors = new int[]{
                color, // 选中时的颜色
                0xFFAFB0B1       // 未选中时的颜色
        };
        // 使用ColorStateList设置CheckBox的tint颜色
        checkBox.setButtonTintList(new ColorStateList(states, colors));
    }

    @Override
    public void onBackPressed()
    {
        // 返回键返回时触发
        returnResult();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);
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

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        getMenuInflater().inflate(R.menu.setting_theme_color_menu, menu);
        return true;
    }

    // 在活动销毁时释放资源
    @Override
    public void onDestroy()
    {
        super.onDestroy();
        toolbar = null; // 释放 Toolbar 引用
    }

    /**
     * Only themeType and customColor travel in the intent; useCustomColor reaches AppSettings only
     * through onPause, and the caller must read the same two extra keys.
     */
    public final void returnResult()
    {
        // 创建一个 Intent 来携带返回数据
        Intent resultIntent = new Intent();
        resultIntent.putExtra("themeType", themeType);
        resultIntent.putExtra("themeCustomColor", customColor);
        // 设置返回结果为 RESULT_OK，并传递 Intent 到父活动
        setResult(RESULT_OK, resultIntent);
        this.finish();
    }
}
