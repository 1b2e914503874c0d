/*
 * Reacts to theme-related switches. Kinds 0 and 1 write the longShortcut or vibratorEnabled flag
 * in AppSettings and reapply the SettingsActivity theme colour. Any other kind, which the
 * ThemeActivity constructor sets, toggles whether the custom colour checkbox is used and restyles
 * it. target is cast according to kind, so a SettingsActivity built with a kind other than 0 or 1
 * would throw ClassCastException.
 */
package app.ui.listener;

import android.widget.CompoundButton;

import com.example.calculate.R;
import com.example.simplecalculate.ui.activity.SettingsActivity;
import com.example.simplecalculate.ui.activity.ThemeActivity;

import log.LogUtil;
import config.AppSettings;
import util.ThemeUtil;

/**
 * 状态改变监听器
 */
public final class ThemeSwitchListener implements CompoundButton.OnCheckedChangeListener {
    /** 标记，0、1为SettingsActivity，其他为ThemeActivity */
    public final int kind;
    public final Object target;

    /**
     * 普通的SettingsActivity的状态改变监听器
     *
     * @param target SettingsActivity
     * @param kind   标记
     */

    public ThemeSwitchListener(SettingsActivity target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * ThemeActivity上的状态改变监听器
     *
     * @param target ThemeActivity
     */
    public ThemeSwitchListener(ThemeActivity target) {
        this.kind = 2;
        this.target = target;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        switch (this.kind) {
            // Listed first but still matched only when kind is not 0 or 1, because in a Java
            // switch the position of default does not change which label matches.
            default: {
                ThemeActivity activity = (ThemeActivity) target;
                // 填充控件
                LogUtil.logger.log("填充主题控制开关%s", isChecked);
                if (isChecked) {
                    int color = ThemeUtil.getThemeColor(activity.themeType, activity.customColor, activity);
                    // A theme colour of 0 means none is set, so the app's primary colour tints the
                    // checkbox instead.
                    if (color == 0) {
                        color = activity.getColor(R.color.colorPrimary);
                    }
                    activity.setCheckBoxTint(activity.selectCheckBox, color);
                    activity.selectCheckBox.setTextColor(activity.getColor(R.color.font_black));
                } else {
                    activity.selectCheckBox.setTextColor(activity.getColor(R.color.font_hint_gray));
                }
                // Set after restyling in both states, so useCustomColor always mirrors the switch.
                activity.useCustomColor = isChecked;
                break;
            }
            case 0: {
                SettingsActivity activity = (SettingsActivity) target;
                AppSettings.longShortcut = isChecked;
                activity.applyThemeColor(activity.themeColor);
                break;
            }
            case 1: {
                SettingsActivity activity = (SettingsActivity) target;
                AppSettings.vibratorEnabled = isChecked;
                activity.applyThemeColor(activity.themeColor);
                break;
            }
        }
    }
}
